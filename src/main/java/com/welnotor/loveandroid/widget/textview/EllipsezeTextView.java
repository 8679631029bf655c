/*
 * Collapses long text to roughly two lines ending in an ellipsis and a pink, non-underlined
 * view_all link, and expands it when that link is tapped. setTextString stores the full text, caps
 * the view at two lines and clears mInit. Truncation runs in resetText, either at once if a layout
 * already exists or later from onLayout. mTextString keeps the full text so the click handler can
 * restore it.
 */
package com.welnotor.loveandroid.widget.textview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.welnotor.loveandroid.R;

/**
 * 文字过长时折叠为两行，末尾显示查看全部
 */

public class EllipsezeTextView extends AppCompatTextView {
    private boolean mInit;
    private String mTextString = "";
    private Context mContext;
    private View.OnClickListener mSpanClickListener;

    public EllipsezeTextView(Context context) {
        super(context);
        mContext = context;
    }

    public EllipsezeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public EllipsezeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resetText();
    }

    private void resetText() {
        Layout layout = getLayout();
        if (layout != null) {
            // mInit stops the layout that getFinalText's setText triggers from cutting the already
            // cut text again.
            if (!mInit) {
                mInit = true;
                // The text shown now is the full text, whether it came from setTextString, setText
                // or the layout.
                mTextString = getText().toString();
                getFinalText(layout, mTextString);
            }
        }
    }

    public void getFinalText(Layout layout, String text) {
        int tvWidth = layout.getWidth();
        TextPaint paint = getPaint();
        float textWidth = paint.measureText(text);
        // Compares the whole text's width with two full line widths and ignores word wrapping. For
        // example, with a 300 px layout, text measuring 900 px exceeds 600 and is cut, while text
        // measuring 550 px is set unchanged.
        if (textWidth > tvWidth * 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                sb.append(text.charAt(i));
                if (paint.measureText(sb.toString()) >= tvWidth * 2) {
                    sb.replace(sb.length() - 8, sb.length(), "..." + " " + mContext.getString(R.string.view_all));
                    String finalText = sb.toString();
                    SpannableString sps = new SpannableString(finalText);
                    // The span covers only the trailing view_all characters, so a tap on the
                    // ellipsis or on the cut text does nothing.
                    sps.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // mInit stays true, so the layout this causes leaves the full text
                            // alone, and the next line lifts the two-line cap.
                            setText(mTextString);
                            setMaxLines(Integer.MAX_VALUE);
                            if (mSpanClickListener != null) {
                                mSpanClickListener.onClick(widget);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.pink));
                            ds.setUnderlineText(false);
                        }
                    }, finalText.length() - mContext.getString(R.string.view_all).length(), finalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(sps);
                    // The ClickableSpan gets taps only when LinkMovementMethod is set.
                    setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
            }
        }
        setText(text);
    }

    public void setTextString(String textString) {
        mInit = false;
        mTextString = textString;
        setText(textString);
        // Truncates now if the view has a layout; otherwise onLayout does it.
        resetText();
        setMaxLines(2);
    }

    public EllipsezeTextView setSpanClickListener(View.OnClickListener spanClickListener) {
        mSpanClickListener = spanClickListener;
        return this;
    }

}

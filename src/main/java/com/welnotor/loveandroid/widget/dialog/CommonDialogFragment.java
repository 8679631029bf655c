/*
 * Configurable full-screen dialog with a background, a title, an optional action button and a
 * close icon. The chainable setters only record values. onCreateView applies them once to the
 * ButterKnife-bound views, so every setter must run before the dialog is shown. The action button
 * calls the optional listener and then dismisses, while the close icon only dismisses.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnotor.loveandroid.R;

public class CommonDialogFragment extends DialogFragment {

    @BindView(R.id.rl_dialog_container)
    RelativeLayout mDialogContainer;

    @BindView(R.id.btn_option)
    Button mOptionBtn;

    @BindView(R.id.tv_title)
    TextView mTitleTV;

    private Unbinder mUnbinder;

    /**
     * Drawable resource for the container. If it is left at 0, setBackgroundResource clears the
     * container's background.
     */
    private int mBackgroundResId;

    private String mTitle;

    /**
     * Colour int. If it is left at 0 the title is drawn fully transparent, so callers should set
     * it together with the title.
     */
    private int mTitleTextColor;

    private String mButtonText;

    private int mButtonTextColor;

    /**
     * Drawable resource for the button. A value of 0 also hides the button in onCreateView.
     */
    private int mButtonBackground;

    private OnOptionBtnClickListener mOnOptionBtnClickListener;

    public interface OnOptionBtnClickListener {
        void onOptionBtnClick();
    }

    public static CommonDialogFragment newInstance() {
        return new CommonDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();

            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_common, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);

        mDialogContainer.setBackgroundResource(mBackgroundResId);

        mTitleTV.setText(mTitle);
        mTitleTV.setTextColor(mTitleTextColor);

        // The button appears only when both a label and a background are supplied. Text "OK" with
        // background 0 hides it, and so does a set background with null or empty text.
        if (!TextUtils.isEmpty(mButtonText) && mButtonBackground != 0) {
            mOptionBtn.setVisibility(View.VISIBLE);
        } else {
            mOptionBtn.setVisibility(View.GONE);
        }

        // Text, colour and background are applied in either case. The visibility chosen above
        // decides whether the user sees them.
        mOptionBtn.setText(mButtonText);
        mOptionBtn.setTextColor(mButtonTextColor);
        mOptionBtn.setBackgroundResource(mButtonBackground);

        return contentView;
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        this.dismiss();
    }

    @OnClick(R.id.btn_option)
    public void onOptionBtnClick() {
        if (mOnOptionBtnClickListener != null) {
            mOnOptionBtnClickListener.onOptionBtnClick();
        }

        // Dismisses after the listener runs, and also when no listener was set.
        this.dismiss();
    }

    public CommonDialogFragment setWidgetBackground(int resId) {
        mBackgroundResId = resId;
        return this;
    }

    public CommonDialogFragment setWidgetTitle(String title) {
        mTitle = title;
        return this;
    }

    public CommonDialogFragment setWidgetTitleTextColor(@ColorInt int color) {
        mTitleTextColor = color;
        return this;
    }

    public CommonDialogFragment setWidgetButtonText(String text) {
        mButtonText = text;
        return this;
    }

    public CommonDialogFragment setWidgetButtonTextColor(@ColorInt int color) {
        mButtonTextColor = color;
        return this;
    }

    public CommonDialogFragment setWidgetButtonBackground(@DrawableRes int res) {
        mButtonBackground = res;
        return this;
    }

    public CommonDialogFragment setOnOptionBtnClickListener(OnOptionBtnClickListener optionBtnClickListener) {
        this.mOnOptionBtnClickListener = optionBtnClickListener;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView. The null check covers a fragment that was
        // destroyed without ever creating its view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

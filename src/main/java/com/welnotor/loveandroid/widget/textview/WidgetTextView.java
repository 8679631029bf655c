/*
 * Inflates layout_widget_textview into itself to build a row with a left label, an optional left
 * icon, a right text, a right icon and a divider line, plus two empty containers that callers can
 * fill. XML attributes are read once in the constructor. Resource ids fall back to -1, which means
 * "not set", and both booleans default to true. The constructor must run initView, then
 * readStyleParams, then initData, because initData reads the attribute fields and writes to the
 * inflated views.
 */
package com.welnotor.loveandroid.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnotor.loveandroid.R;

public class WidgetTextView extends FrameLayout {

    private TextView mTvLeft;
    private TextView mTvRight;
    private View mDividerLine;
    private ImageView mIvLeft;
    private ImageView mIvRight;

    /**
     * These hold resource ids from XML; -1 means the attribute was absent.
     */
    private int mItemName;
    private int mItemDesc;
    private int mLeftImg;
    private int mRightImg;
    private boolean mShowLine;
    private boolean mShowRightImage;
    private FrameLayout mFlLeftExtraContainer;
    private FrameLayout mFlRightExtraContainer;

    public WidgetTextView(@NonNull Context context) {
        this(context, null);
    }

    public WidgetTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
        readStyleParams(context, attrs);
        initData();
    }

    private void initData() {
        // A missing label or left icon hides that view instead of leaving it blank.
        if (mItemName != -1) {
            mTvLeft.setVisibility(VISIBLE);
            mTvLeft.setText(mItemName);
        } else {
            mTvLeft.setVisibility(GONE);
        }

        if (mLeftImg != -1) {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(mLeftImg);
        } else {
            mIvLeft.setVisibility(GONE);
        }

        // Without right_image the row falls back to R.mipmap.ic_enter. show_right_image still
        // decides whether the icon appears.
        if (mRightImg == -1) {
            mRightImg = R.mipmap.ic_enter;
        }

        mIvRight.setImageResource(mRightImg);
        mIvRight.setVisibility(mShowRightImage ? VISIBLE : GONE);
        // Goes through setText(int), so the XML description gets the same empty check and margin
        // handling as text set later by callers.
        if (mItemDesc != -1) {
            setText(mItemDesc);
        }
        mDividerLine.setVisibility(mShowLine ? VISIBLE : GONE);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.layout_widget_textview, this, true);
        mTvLeft = (TextView) root.findViewById(R.id.tv_left);
        mTvRight = (TextView) root.findViewById(R.id.tv_right);
        mIvLeft = (ImageView) root.findViewById(R.id.iv_left);
        mIvRight = (ImageView) root.findViewById(R.id.iv_right);
        mDividerLine = root.findViewById(R.id.divider_line);

        mFlLeftExtraContainer = (FrameLayout) root.findViewById(R.id.fl_left_extra_container);
        mFlRightExtraContainer = (FrameLayout) root.findViewById(R.id.fl_right_extra_container);
    }


    private void readStyleParams(Context context, AttributeSet attrs) {
        // The defStyleAttr passed to the constructor is not used here. The array is recycled in
        // finally even if a lookup throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WidgetTextView);
        try {
            int defaultValue = -1;
            mItemName = ta.getResourceId(R.styleable.WidgetTextView_item_name, defaultValue);
            mItemDesc = ta.getResourceId(R.styleable.WidgetTextView_item_desc, defaultValue);
            mLeftImg = ta.getResourceId(R.styleable.WidgetTextView_left_image, defaultValue);
            mRightImg = ta.getResourceId(R.styleable.WidgetTextView_right_image, defaultValue);
            mShowLine = ta.getBoolean(R.styleable.WidgetTextView_show_line, true);
            mShowRightImage = ta.getBoolean(R.styleable.WidgetTextView_show_right_image, true);
        } finally {
            ta.recycle();
        }
    }

    public void setText(int res) {
        // Resources.getString throws if res is not a string resource. The resolved text then
        // follows the String path.
        String content = getResources().getString(res);
        setText(content);
    }

    public void setText(String content) {
        // Null or empty content is ignored, and the previous right text stays.
        if (!TextUtils.isEmpty(content)) {
            /*当ImageView隐藏状态时，调整textView距离右边的margin*/
            if (!mShowRightImage) {
                // The cast requires tv_right's layout params to be RelativeLayout params. With the
                // right icon hidden, the text is pinned to the parent's right edge with every
                // margin set to zero.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvRight.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, 0, 0);
                mTvRight.setLayoutParams(layoutParams);
            }
            mTvRight.setText(content);
        }
    }

    /**
     * Both containers come from the inflated layout and are returned for callers to add their own
     * views to.
     */
    public FrameLayout getLeftExtraContainer() {
        return mFlLeftExtraContainer;
    }

    public FrameLayout getRightExtraContainer() {
        return mFlRightExtraContainer;
    }
}

/*
 * Inflates a fixed layout of an image and a tip text into this FrameLayout, then fills both from
 * the empty_image and empty_tips XML attributes. The constructor's order matters. The child views
 * must exist before initData sets resources on them, and the attributes must be read before
 * initData checks their values.
 */
package com.welnotor.loveandroid.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnotor.loveandroid.R;

public class EmptyView extends FrameLayout {

    private ImageView mEmptyImageIV;
    private TextView mEmptyTipsTV;

    private int mEmptyImage;
    private int mEmptyTips;

    /**
     * The shorter constructors chain down to the three-argument one, so every construction path
     * inflates the layout and reads the attributes.
     */
    public EmptyView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        readStyleParams(context, attrs);
        initData();
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the layout is added under this view and the returned view
        // is this FrameLayout, so the lookups search its children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        mEmptyImageIV = (ImageView) contentView.findViewById(R.id.iv_empty_image);
        mEmptyTipsTV = (TextView) contentView.findViewById(R.id.tv_empty_tips);
    }


    private void readStyleParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        try {
            // getResourceId returns -1 when an attribute is absent, and initData treats -1 as
            // keeping the layout's own default.
            mEmptyImage = typedArray.getResourceId(R.styleable.EmptyView_empty_image, -1);
            mEmptyTips = typedArray.getResourceId(R.styleable.EmptyView_empty_tips, -1);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            typedArray.recycle();
        }
    }

    private void initData() {
        if (mEmptyImage != -1) {
            mEmptyImageIV.setImageResource(mEmptyImage);
        }
        if (mEmptyTips != -1) {
            mEmptyTipsTV.setText(mEmptyTips);
        }
    }


}

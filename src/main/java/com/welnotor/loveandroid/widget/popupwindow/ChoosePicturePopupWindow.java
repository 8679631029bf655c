/*
 * Shows a full-screen popup offering take-photo, choose-photo and cancel over a transparent
 * backdrop layer. Both photo options hand the stored Activity to ImageUtils and then dismiss the
 * popup. The cancel text and the backdrop only dismiss it. The Context passed in must be an
 * Activity, because initView casts it.
 */
package com.welnotor.loveandroid.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.util.ImageUtils;

public class ChoosePicturePopupWindow extends PopupWindow {

    private Activity mActivity;

    public ChoosePicturePopupWindow(Context context) {
        this(context, null);
    }

    public ChoosePicturePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChoosePicturePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException if the popup is built from a context that is not an
        // Activity.
        mActivity = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_choose_picture_popupwindow, null);
        setContentView(contentView);

        // Matching the parent in both directions lets the transparent view_layer cover the screen,
        // so a tap anywhere outside the options reaches its dismiss handler.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);

        // A background drawable is set along with outside-touchable, because PopupWindow relies on
        // a background to close on outside touches in older Android versions.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        contentView.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.takePhoto(mActivity);
                dismiss();
            }
        });
        // The backdrop layer and the cancel text share the same plain dismiss.
        contentView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_choose_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.choosePhoto(mActivity);
                dismiss();
            }
        });


    }


}

/*
 * Shows a full-screen share sheet with two targets, a WeChat chat and the WeChat timeline, over a
 * transparent backdrop that dismisses the sheet when tapped. bindShareData builds the
 * SocialShareScene that the click handlers pass to SocialSDK, so it must be called before a target
 * is tapped. Each handler sets the scene's type, shares through the stored Activity, tells the
 * optional listener which type was used, and then dismisses the sheet.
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

import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.welnotor.loveandroid.R;

public class SharePopupWindow extends PopupWindow {

    private Activity mActivity;
    private SocialShareScene mSocialShareScene;
    private OnShareClickListener mOnShareClickListener;

    public SharePopupWindow(Context context) {
        this(context, null);
    }

    public SharePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        // The context must be an Activity; bindShareData also reads the app name through it.
        mActivity = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_popupwindow, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

        contentView.findViewById(R.id.view_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat target sets type 2 on the scene and reports 2 to the listener, while
                // the timeline target below uses 3 for both.
                mSocialShareScene.setType(2);
                SocialSDK.shareToWeChat(mActivity, "YOUR_WECHAT_APP_ID", mSocialShareScene);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick(2);
                }
                dismiss();
            }
        });
        // Taps on the backdrop layer only dismiss the popup.
        contentView.findViewById(R.id.view_layer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.view_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSocialShareScene.setType(3);
                SocialSDK.shareToWeChatTimeline(mActivity, "YOUR_WECHAT_APP_ID", mSocialShareScene);
                if (mOnShareClickListener != null) {
                    mOnShareClickListener.onShareClick(3);
                }
                dismiss();
            }
        });


    }

    /**
     * Each call builds a new scene that replaces the previous one. The app name becomes the
     * source, and the type starts at 2 until a click handler overwrites it.
     */
    public void bindShareData(String title, String desc, String thumbnail, String targetUrl) {
        String source = mActivity.getString(R.string.app_name);
        int type = 2;
        mSocialShareScene = new SocialShareScene(0, source, type, title, desc, thumbnail, targetUrl);
    }

    /**
     * The listener is optional; with none set, a tap still shares and dismisses, just without a
     * callback.
     */
    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShareClick(int shareType);
    }

}

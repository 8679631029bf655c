/*
 * Shows a "continue watching" prompt as a FrameLayout. All three constructors funnel into
 * initView, which inflates the popup layout, wires the close and continue buttons and keeps the
 * title view. bindData stores the MediaLogBean that the continue click reads, so until it has been
 * called a click on continue does nothing. Both buttons hide the view with GONE rather than
 * removing it, so the same view can be bound and shown again.
 */
package com.welnotor.loveandroid.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.MediaLogBean;

public class ContinuePlayView extends FrameLayout {

    private Context mContext;

    private TextView mTitleTV;

    private MediaLogBean mMediaLogBean;

    public ContinuePlayView(@NonNull Context context) {
        this(context, null);
    }

    public ContinuePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContinuePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with a null root and then added as the only child, so this view's content is
        // exactly the layout's root view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_continue_play_popupwindow, null);
        addView(contentView);

        contentView.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
            }
        });

        contentView.findViewById(R.id.tv_continue_watch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before bindData has run there is nothing to open, so the click is ignored and
                // the view stays visible.
                if (mMediaLogBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEDIA_DETAIL_ID", mMediaLogBean.getMediaId());
                    bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mMediaLogBean.getPageType());
                    bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", mMediaLogBean.getMediaType());
                    bundle.putLong("MEDIA_DETAIL_PLAY_PROGRESS", mMediaLogBean.getPlayPos());
                    // The detail route receives the media id, page type, media type and saved play
                    // position, so playback can resume where the log left off. The view hides only
                    // after navigation has been requested.
                    ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                            .with(bundle)
                            .navigation();

                    setVisibility(View.GONE);
                }
            }
        });

        mTitleTV = (TextView) contentView.findViewById(R.id.tv_title);
    }

    public void bindData(MediaLogBean mediaLogBean) {
        mMediaLogBean = mediaLogBean;

        // mediaLogBean must not be null, because its title is read at once. A new bean replaces
        // any earlier one, and its title fills the format string's placeholder.
        String titleFormat = mContext.getResources().getString(R.string.continue_watch_title_format);
        mTitleTV.setText(String.format(titleFormat, mediaLogBean.getTitle()));
    }
}

/*
 * Binds HomeItemFragment's two tab labels from the inflated view and sends their clicks to
 * onVideoTypeClicked and onAudioTypeClicked, using Butter Knife's binding helpers. The constructor
 * sets the target's fields and listeners, and unbind undoes both and may be called only once.
 */
package com.welnotor.loveandroid.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
    private HomeItemFragment target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View viewVideoType;
    private View viewAudioType;

    @UiThread
    public HomeItemFragment_ViewBinding(final HomeItemFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.tv_video_type, "field 'mTvVideoType' and method 'onVideoTypeClicked'");
        target.mTvVideoType = Utils.castView(view, R.id.tv_video_type, "field 'mTvVideoType'", TextView.class);
        viewVideoType = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_audio_type, "field 'mTvAudioType' and method 'onAudioTypeClicked'");
        target.mTvAudioType = Utils.castView(view, R.id.tv_audio_type, "field 'mTvAudioType'", TextView.class);
        viewAudioType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAudioTypeClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeItemFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvVideoType = null;
        target.mTvAudioType = null;

        viewVideoType.setOnClickListener(null);
        viewVideoType = null;
        viewAudioType.setOnClickListener(null);
        viewAudioType = null;
    }
}

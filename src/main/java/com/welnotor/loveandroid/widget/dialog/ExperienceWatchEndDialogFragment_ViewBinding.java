/*
 * Connects ExperienceWatchEndDialogFragment to its layout. The constructor looks up the close icon
 * and passes its debounced clicks to the fragment's onCloseClick. unbind removes that listener and
 * may be called only once.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class ExperienceWatchEndDialogFragment_ViewBinding implements Unbinder {

    private ExperienceWatchEndDialogFragment target;

    /**
     * The close icon is kept here because unbind has to reach it again.
     */
    private View view2131755310;

    @UiThread
    public ExperienceWatchEndDialogFragment_ViewBinding(ExperienceWatchEndDialogFragment target, View source) {
        this.target = target;
        // Fails with an exception naming onCloseClick if the close icon id is absent.
        View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        view2131755310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceWatchEndDialogFragment target = this.target;
        // A repeated unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131755310.setOnClickListener(null);
        view2131755310 = null;
    }
}

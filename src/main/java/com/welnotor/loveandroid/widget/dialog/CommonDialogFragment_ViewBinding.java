/*
 * Connects CommonDialogFragment to its inflated layout. The constructor looks up the container,
 * the title and the option button, stores them in the fragment's fields, and sends clicks on the
 * option button and the close icon to the fragment's handler methods. unbind undoes both steps and
 * may run only once per instance.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnotor.loveandroid.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {

    private CommonDialogFragment target;

    /**
     * Kept so unbind can detach the option button's click listener.
     */
    private View view2131755309;

    private View view2131755310;

    @UiThread
    public CommonDialogFragment_ViewBinding(CommonDialogFragment target, View source) {
        this.target = target;
        target.mDialogContainer = Utils.findRequiredViewAsType(source, R.id.rl_dialog_container, "field 'mDialogContainer'", RelativeLayout.class);

        // One lookup serves both the field and the click handler. If the id is missing, the lookup
        // fails here and the quoted description appears in the error.
        View view = Utils.findRequiredView(source, R.id.btn_option, "field 'mOptionBtn' and method 'onOptionBtnClick'");
        target.mOptionBtn = Utils.castView(view, R.id.btn_option, "field 'mOptionBtn'", Button.class);
        view2131755309 = view;
        // A debouncing listener, so rapid repeat taps are filtered before onOptionBtnClick is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionBtnClick();
            }
        });
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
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
        CommonDialogFragment target = this.target;
        // A second unbind throws instead of running twice. target is cleared first, so the check
        // holds from this point on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so the fragment no longer holds on to the layout.
        target.mDialogContainer = null;
        target.mOptionBtn = null;
        target.mTitleTV = null;

        view2131755309.setOnClickListener(null);
        view2131755309 = null;
        view2131755310.setOnClickListener(null);
        view2131755310 = null;
    }
}

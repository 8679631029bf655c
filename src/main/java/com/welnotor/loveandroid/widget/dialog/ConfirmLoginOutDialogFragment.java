/*
 * Shows a full-screen dialog with no title bar, holding cancel and confirm buttons. ButterKnife
 * binds only the click handlers in onCreateView. Cancel just dismisses, while confirm first calls
 * the optional listener set through the chainable setter and then dismisses.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnotor.loveandroid.R;

public class ConfirmLoginOutDialogFragment extends DialogFragment {

    private OnConfirmListener mOnConfirmListener;

    private Unbinder mUnbinder;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static ConfirmLoginOutDialogFragment newInstance() {
        return new ConfirmLoginOutDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Sized in onStart because the window only exists by then, and the dialog fills
                // the screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_confirm_logout, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        // Cancel never notifies the listener.
        this.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        // The dialog dismisses even when there is no listener.
        this.dismiss();
    }

    public ConfirmLoginOutDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }
}

/*
 * Shows a full-screen, titleless upgrade prompt. The caller sets its text and force flag through
 * chained setters after newInstance() and before the view is created, because onCreateView reads
 * mDesc and mIsForceUpgrade while building the layout. ButterKnife binds the title and close
 * views. It also routes taps on the close icon, the backdrop layer and the confirm button to the
 * two click handlers, each of which calls an optional listener. In forced mode the close icon is
 * hidden and confirming leaves the dialog open; otherwise confirming dismisses it.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnotor.loveandroid.R;

/**
 * 升级弹框
 */
public class UpgradeDialogFragment extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.iv_close)
    View mCancelTV;

    private Unbinder mUnbinder;
    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;
    private boolean mIsForceUpgrade;

    private String mDesc;

    public static UpgradeDialogFragment newInstance() {
        return new UpgradeDialogFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and the DialogStyle theme supplies the
        // rest of the window's look.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both the dialog and its window are null-checked. Resizing here in onStart, once the
        // dialog exists, stretches the window to the whole screen, so the layout and its
        // tap-to-cancel layer fill it.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_upgrade, container, false);
        // Binding has to come before mTitleTV or mCancelTV is touched. The returned Unbinder is
        // kept so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this, contentView);
        // If setUpgradeDesc was never called, mDesc is null and the title shows no text.
        mTitleTV.setText(mDesc);
        if (mIsForceUpgrade) {
            mCancelTV.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            mCancelTV.setVisibility(View.VISIBLE);
            setCancelable(false);
        }
        return contentView;
    }

    /**
     * The close icon and the full-screen layer both lead here: the cancel listener runs first,
     * then the dialog is dismissed whatever the force flag says.
     */
    @OnClick({R.id.iv_close, R.id.ll_dialog_layer})
    public void onCancelClick() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancel();
        }
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        // In forced mode the dialog stays on screen after the confirm listener has run.
        if (!mIsForceUpgrade) {
            dismiss();
        }
    }

    /**
     * Each setter returns this so calls can be chained after newInstance(). A setter only affects
     * the view if it is called before onCreateView runs.
     */
    public UpgradeDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        mOnConfirmListener = onConfirmListener;
        return this;
    }

    public UpgradeDialogFragment setOnCancelListener(OnCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }

    public UpgradeDialogFragment setForceUpgrade(boolean forceUpgrade) {
        mIsForceUpgrade = forceUpgrade;
        return this;
    }

    public UpgradeDialogFragment setUpgradeDesc(String desc) {
        mDesc = desc;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}

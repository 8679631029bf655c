/*
 * Presents a full-screen dialog with no title bar, holding a content line and cancel and confirm
 * buttons. Callers configure it through the chainable setters before it is shown. The setters only
 * store values, and onCreateView copies the non-empty ones onto the views bound by ButterKnife, so
 * a setter called after the view exists has no visible effect. Each button reports to the optional
 * listener and then dismisses, and the binder is released in onDestroyView.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnotor.loveandroid.R;

public class AnotherAccountLoginDialogFragment extends DialogFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and cleared again by unbind, so it is null
     * outside the view's lifetime.
     */
    @BindView(R.id.tv_content)
    TextView mContentTV;

    @BindView(R.id.tv_confirm)
    TextView mConfirmTV;

    private String mContentText;

    private String mConfirmText;

    private OnConfirmListener mOnConfirmListener;

    private Unbinder mUnbinder;

    /**
     * Callbacks for the two buttons. Each fires once per click, just before the dialog dismisses.
     */
    public interface OnConfirmListener {
        void onCancel();
        void onConfirm();
    }

    public static AnotherAccountLoginDialogFragment newInstance() {
        return new AnotherAccountLoginDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, before the dialog is built, so the window takes the project dialog
        // style without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Set in onStart, once the dialog window exists, so the dialog covers the whole
                // screen instead of wrapping its content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_another_account_login, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);

        // Null or empty text leaves the layout's own wording in place; for example, setContent("")
        // still shows the text from the layout.
        if (!TextUtils.isEmpty(mContentText)) {
            mContentTV.setText(mContentText);
        }

        if (!TextUtils.isEmpty(mConfirmText)) {
            mConfirmTV.setText(mConfirmText);
        }

        return contentView;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onCancel();
        }
        // Dismisses whether or not a listener was set.
        this.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm();
        }
        this.dismiss();
    }

    public AnotherAccountLoginDialogFragment setContent(String content) {
        mContentText = content;
        return this;
    }

    public AnotherAccountLoginDialogFragment setConfirmText(String confirmText) {
        mConfirmText = confirmText;
        return this;
    }

    public AnotherAccountLoginDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created. Unbinding here drops the references to the destroyed
        // view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

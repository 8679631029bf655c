/*
 * Full-screen dialog for choosing between two payment types and confirming the choice.
 * onCreateView binds the views, resets the selection to PAY_TYPE_ALI and draws it. The two
 * selection handlers update mCurrentPayType and redraw through changeSelectState. Confirm passes
 * the current type to the optional listener before dismissing, while cancel dismisses without
 * notifying anyone.
 */
package com.welnotor.loveandroid.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welnotor.loveandroid.R;

public class PaySelectDialogFragment extends DialogFragment {

    /**
     * Type codes passed to OnConfirmListener.onConfirm.
     */
    public static final int PAY_TYPE_ALI = 0;

    public static final int PAY_TYPE_WECHAT = 1;

    @BindView(R.id.iv_alipay_select_option)
    ImageView mAlipaySelectOptionIV;

    @BindView(R.id.iv_wechat_pay_select_option)
    ImageView mWechatPaySelectOptionIV;

    private Unbinder mUnbinder;

    /**
     * Holds PAY_TYPE_ALI or PAY_TYPE_WECHAT. It is reset on every view creation, so a dialog shown
     * again starts on the first option.
     */
    private int mCurrentPayType;

    private OnConfirmListener mOnConfirmListener;

    public interface OnConfirmListener {
        /**
         * Receives the type selected at the moment confirm was tapped.
         */
        void onConfirm(int type);
    }

    public static PaySelectDialogFragment newInstance() {
        return new PaySelectDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            // Sized in onStart, once the dialog window exists, so the dialog fills the screen.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_pay_select, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);

        // Must come after ButterKnife.bind, because changeSelectState writes to the bound image
        // views.
        mCurrentPayType = PAY_TYPE_ALI;
        changeSelectState();

        return contentView;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        this.dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(mCurrentPayType);
        }
        this.dismiss();
    }

    /**
     * Both the radio icon and its container select this option, so tapping either one has the same
     * effect.
     */
    @OnClick({R.id.iv_alipay_select_option, R.id.ll_alipay_select_container})
    public void onAlipaySelect() {
        mCurrentPayType = PAY_TYPE_ALI;
        changeSelectState();
    }

    @OnClick({R.id.iv_wechat_pay_select_option, R.id.ll_wechat_pay_select_container})
    public void onWechatPaySelect() {
        mCurrentPayType = PAY_TYPE_WECHAT;
        changeSelectState();
    }

    /**
     * Exactly one icon shows the selected image. Type 0 marks the first option, and any other
     * value marks the second.
     */
    private void changeSelectState() {
        if (mCurrentPayType == PAY_TYPE_ALI) {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
        } else {
            mAlipaySelectOptionIV.setImageResource(R.mipmap.ic_circle_unselect);
            mWechatPaySelectOptionIV.setImageResource(R.mipmap.ic_circle_selected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the bound views. The null check covers a fragment destroyed before its view was
        // created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public PaySelectDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
        return this;
    }
}

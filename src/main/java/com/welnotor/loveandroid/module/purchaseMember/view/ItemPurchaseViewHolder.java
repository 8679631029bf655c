/*
 * Fills one purchase option row from a VipPurchaseInfo and starts checkout from its buy button.
 * The coupon price is the main amount. When a coupon id is present, the original price appears
 * beside it, struck through. The tag, slogan and remaining-time line each show only when their
 * text is non-empty. Tapping buy opens PaySelectDialogFragment, and the pay type chosen there goes
 * with the product id, token and coupon id to the presenter's order call.
 */
package com.welnotor.loveandroid.module.purchaseMember.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.entity.VipPurchaseInfo;
import com.welnotor.loveandroid.module.purchaseMember.contract.PurchaseContract;
import com.welnotor.loveandroid.widget.dialog.PaySelectDialogFragment;

public class ItemPurchaseViewHolder extends RecyclerView.ViewHolder {
    private TextView mMemberTitleTV;
    private TextView mMemberTagTV;
    private TextView mMemberMoneyTV;
    private TextView mMemberOriginMoneyTV;
    private TextView mMemberDescTV;
    private TextView mMemberValidDateTV;
    private Button mPayBTN;
    private TextView mDiscountTipsTV;

    public ItemPurchaseViewHolder(View itemView) {
        super(itemView);

        mMemberTitleTV = (TextView) itemView.findViewById(R.id.tv_member_title);
        mMemberTagTV = (TextView) itemView.findViewById(R.id.tv_member_tag);
        mMemberMoneyTV = (TextView) itemView.findViewById(R.id.tv_member_money);
        mMemberOriginMoneyTV = (TextView) itemView.findViewById(R.id.tv_member_origin_money);
        mMemberDescTV = (TextView) itemView.findViewById(R.id.tv_desc);
        mMemberValidDateTV = (TextView) itemView.findViewById(R.id.tv_member_valid_date);
        mPayBTN = (Button) itemView.findViewById(R.id.pay);
        mDiscountTipsTV = (TextView) itemView.findViewById(R.id.tv_discount_tips);
    }

    public void bindData(final VipPurchaseInfo vipPurchaseInfo, final PurchaseContract.Presenter presenter, final int mediaDetailPageType) {
        if (vipPurchaseInfo != null) {

            mMemberTitleTV.setText(vipPurchaseInfo.getTitle());
            String tagValue = vipPurchaseInfo.getTagValue();
            if (!TextUtils.isEmpty(tagValue)) {
                // Only a non-empty tag is written, wrapped in full-width parentheses.
                mMemberTagTV.setText("（" + tagValue + "）");
            }
            // Taken from a view in this row, so it is the hosting context; the buy click later
            // casts it to BaseActivity and needs it to be one.
            final Context context = this.mMemberMoneyTV.getContext();
            String formatMoneyPrefix = context.getResources().getString(R.string.format_money_prefix);
            final String userCouponId = vipPurchaseInfo.getUserCouponId();
            // A null, empty or "0" coupon id means no coupon, so the original price is hidden; any
            // other id shows it.
            if (TextUtils.isEmpty(userCouponId) || "0".equalsIgnoreCase(userCouponId)) {
                mMemberOriginMoneyTV.setVisibility(View.GONE);
            } else {
                mMemberOriginMoneyTV.setVisibility(View.VISIBLE);
            }
            // 添加中划线
            mMemberOriginMoneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            //抗锯齿
            mMemberOriginMoneyTV.getPaint().setAntiAlias(true);
            // The setFlags call above replaces every paint flag with strike-through alone, which
            // is why anti-aliasing is switched back on after it. The struck text is the full
            // getPrice value in the shared money format.
            mMemberOriginMoneyTV.setText(String.format(formatMoneyPrefix, vipPurchaseInfo.getPrice()));
            String couponPrice = vipPurchaseInfo.getCouponPrice();
            // A missing coupon price is shown as 0 in the same money format rather than left
            // blank.
            if (TextUtils.isEmpty(couponPrice)) {
                couponPrice = "0";
            }
            String activitySlogan = vipPurchaseInfo.getActivitySlogan();
            if (!TextUtils.isEmpty(activitySlogan)) {
                mDiscountTipsTV.setText(activitySlogan);
                mDiscountTipsTV.setVisibility(View.VISIBLE);
            } else {
                mDiscountTipsTV.setVisibility(View.GONE);
            }
            mMemberMoneyTV.setText(String.format(formatMoneyPrefix, couponPrice));
            mMemberDescTV.setText(vipPurchaseInfo.getDescription());
            // getExpireTime() is checked for null before getRoleRemainTime() is read. The parent
            // view is toggled so the whole validity line, not only its text, shows or hides.
            if (vipPurchaseInfo.getExpireTime() != null && !TextUtils.isEmpty(vipPurchaseInfo.getExpireTime().getRoleRemainTime())) {
                ((View) mMemberValidDateTV.getParent()).setVisibility(View.VISIBLE);
                mMemberValidDateTV.setText(vipPurchaseInfo.getExpireTime().getRoleRemainTime());

            } else {
                ((View) mMemberValidDateTV.getParent()).setVisibility(View.GONE);
            }
            // The text and a fresh listener are set on each bind, so a recycled row orders the
            // product last bound to it.
            mPayBTN.setText(R.string.buy);
            mPayBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PaySelectDialogFragment.newInstance().setOnConfirmListener(new PaySelectDialogFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm(int payType) {
                            // payType comes from the dialog, and userCouponId is the value read at
                            // bind time, sent unchanged even when empty or "0".
                            presenter.order(vipPurchaseInfo.getProductId(), vipPurchaseInfo.getToken(), payType, userCouponId);
                        }
                    }).show(((BaseActivity) context).getSupportFragmentManager(), PaySelectDialogFragment.class.getSimpleName());
                }
            });
        }

    }
}

/*
 * Feeds the purchase list with one ItemPurchaseViewHolder row per VipPurchaseInfo, followed by a
 * single footer row. The item count and getItemViewType both come from the list size, and the
 * footer is always at the last position. Each purchase row gets the presenter, so its buy button
 * can place an order.
 */
package com.welnotor.loveandroid.module.purchaseMember.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.VipPurchaseInfo;
import com.welnotor.loveandroid.module.purchaseMember.contract.PurchaseContract;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private PurchaseContract.Presenter mPresenter;
    /**
     * Null until the first updateData, and while null the list shows no rows at all, not even the
     * footer.
     */
    private List<VipPurchaseInfo> mVipPurchaseInfoList;
    private int mMediaDetailPageType;

    private static final int ITEM_TYPE_PURCHASE = 0;
    private static final int ITEM_TYPE_FOOTER = ITEM_TYPE_PURCHASE + 1;

    public PurchaseAdapter(Context context, PurchaseContract.Presenter presenter, int mediaDetailPageType) {
        this.mContext = context;
        this.mPresenter = presenter;
        this.mMediaDetailPageType = mediaDetailPageType;
    }

    public void updateData(List<VipPurchaseInfo> vipPurchaseInfoList) {
        if (vipPurchaseInfoList != null) {
            // Created on the first non-null update and reused after that; a null argument leaves
            // the current rows untouched.
            if (mVipPurchaseInfoList == null) {
                mVipPurchaseInfoList = new ArrayList<>();
            }
            mVipPurchaseInfoList.clear();
            mVipPurchaseInfoList.addAll(vipPurchaseInfoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        switch (viewType) {
            case ITEM_TYPE_PURCHASE:
                viewHolder = new ItemPurchaseViewHolder(layoutInflater.inflate(R.layout.item_purchase, parent, false));
                break;
            case ITEM_TYPE_FOOTER:
                viewHolder = new ItemFooterViewHolder(layoutInflater.inflate(R.layout.item_purchase_footer, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped because their constructor already sets their content.
        if (holder instanceof ItemPurchaseViewHolder) {
            ((ItemPurchaseViewHolder) holder).bindData(mVipPurchaseInfoList.get(position), mPresenter, mMediaDetailPageType);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer, so 3 options give 4 rows, while a null list
        // gives 0.
        return mVipPurchaseInfoList == null ? 0 : mVipPurchaseInfoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 options the count is 4, so position 3 is the footer and positions 0 to 2 are
        // purchases. This keeps get(position) in onBindViewHolder within range.
        return position == getItemCount() - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_PURCHASE;
    }
}

/*
 * Feeds commission records to a RecyclerView and places one footer row after them. updateData
 * replaces the held list and redraws. getItemCount adds the footer to the list size, and
 * getItemViewType marks the last position as the footer. onCreateViewHolder and onBindViewHolder
 * pick the holder by that type. Only item holders are bound, so the footer position never reads
 * the list.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.MyCommissionVo;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 佣金列表适配器
 *
 */
public class MyCommissionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder>{

    /**
     * Stays null until the first non-null updateData, which keeps getItemCount at 0 and hides even
     * the footer.
     */
    private List<MyCommissionVo> mMyCommissionVoList;
    private Context mContext;

    public MyCommissionAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void updateData(List<MyCommissionVo> myCommissionVoList){
        // A null list is ignored, so the rows already shown stay. An empty list clears them and
        // leaves just the footer.
        if(myCommissionVoList != null){
            if(mMyCommissionVoList == null){
                mMyCommissionVoList = new ArrayList<>();
            }
            mMyCommissionVoList.clear();
            mMyCommissionVoList.addAll(myCommissionVoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any other type, here the footer type from getItemViewType, gets the shared footer
        // layout.
        if(viewType == ITEM_VIEW_TYPE_MY_COMMISSION){
            return new MyCommissionItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_commission,parent,false));
        }else{
            return new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MyCommissionItemViewHolder){
            MyCommissionItemViewHolder myCommissionItemViewHolder = (MyCommissionItemViewHolder) holder;
            myCommissionItemViewHolder.bindData(mMyCommissionVoList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 records the count is 4, so position 3 returns
        // the footer type.
        if (position == getItemCount() - 1) {
            return -233;
        }
        return ITEM_VIEW_TYPE_MY_COMMISSION;
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer once a list is held, so an empty list gives 1.
        return mMyCommissionVoList == null ? 0: mMyCommissionVoList.size() + 1;
    }

    public static final int ITEM_VIEW_TYPE_MY_COMMISSION = 1;
}

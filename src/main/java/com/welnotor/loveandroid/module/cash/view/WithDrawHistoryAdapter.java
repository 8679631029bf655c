/*
 * Feeds withdrawal records to a RecyclerView, with one view type and one row per record.
 * updateData replaces the held list and redraws, and onBindViewHolder hands each record to a
 * WithDrawHistoryViewHolder.
 */
package com.welnotor.loveandroid.module.cash.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.WithDrawHistoryVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录列表适配器
 *
 */
public class WithDrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Created once and only refilled in place, so it is never null and getItemCount starts at 0.
     */
    private List<WithDrawHistoryVo> mWithDrawHistoryVoList = new ArrayList<>();
    private Context mContext;

    public WithDrawHistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mWithDrawHistoryVoList == null ? 0 : mWithDrawHistoryVoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the item layout, since getItemViewType is not overridden and every row has
        // the default type 0.
        return new WithDrawHistoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_with_draw_history,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WithDrawHistoryViewHolder){
            WithDrawHistoryViewHolder withDrawHistoryViewHolder = (WithDrawHistoryViewHolder) holder;
            withDrawHistoryViewHolder.bindData(mWithDrawHistoryVoList.get(position));
        }
    }

    public void updateData(List<WithDrawHistoryVo> withDrawHistoryVoList) {
        // A null or empty list is ignored, so this method cannot empty the list. If 2 new records
        // arrive after 5 old ones, 2 rows remain.
        if(withDrawHistoryVoList != null && !withDrawHistoryVoList.isEmpty()){
            mWithDrawHistoryVoList.clear();
            mWithDrawHistoryVoList.addAll(withDrawHistoryVoList);
            notifyDataSetChanged();
        }
    }
}

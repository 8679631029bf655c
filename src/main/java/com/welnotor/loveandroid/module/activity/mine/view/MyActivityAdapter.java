/*
 * Supplies the rows of the joined-activities list from ActivityVo entries.
 * notifyDataSetChanged(List) replaces the whole list, and notifyItemAllRemoved empties it. Each
 * row is inflated from item_my_activity and filled by MyActivityViewHolder.bindData with the entry
 * at its position.
 */
package com.welnotor.loveandroid.module.activity.mine.view;

import android.content.Context;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.ActivityVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 我参与的活动 adapter
 */
public class MyActivityAdapter extends BaseRecyclerAdapter<MyActivityViewHolder> {

    /**
     * Owned by the adapter and never null. All refresh and clear methods act on this list before
     * telling RecyclerView.
     */
    private List<ActivityVo> mActivityList = new ArrayList<>();

    public MyActivityAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新列表, null 视为空列表
     */
    public void notifyDataSetChanged(List<ActivityVo> activityList) {
        // The caller's entries are copied in, so its list can change later without touching the
        // rows. For example, passing null gives getItemCount() == 0.
        mActivityList.clear();
        if (activityList != null) {
            mActivityList.addAll(activityList);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空列表
     */
    public void notifyItemAllRemoved() {
        // Has the same effect as notifyDataSetChanged(null): zero rows, then a full redraw.
        mActivityList.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent only gives layout params; RecyclerView attaches the row itself.
        return new MyActivityViewHolder(getLayoutInflater().inflate(R.layout.item_my_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyActivityViewHolder holder, int position) {
        // RecyclerView passes only positions below getItemCount(), so this get stays in range.
        holder.bindData(mActivityList.get(position));
    }

    @Override
    public int getItemCount() {
        return mActivityList.size();
    }
}

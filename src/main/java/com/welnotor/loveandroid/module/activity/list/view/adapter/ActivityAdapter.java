/*
 * Feeds ActivityVo entries into a RecyclerView. A caller hands over a whole list through
 * notifyDataSetChanged(List), and the adapter copies it into its own list. Each row is inflated
 * from item_activity and then filled by ActivityViewHolder.bindData with the entry at its
 * position.
 */
package com.welnotor.loveandroid.module.activity.list.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.ActivityVo;
import com.welnotor.loveandroid.module.activity.list.view.viewholder.ActivityViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 活动列表 adapter
 */
public class ActivityAdapter extends BaseRecyclerAdapter<ActivityViewHolder> {

    /**
     * Owned by the adapter and never null. Every refresh replaces all of its contents, so the row
     * count always matches its size.
     */
    private List<ActivityVo> mActivityList = new ArrayList<>();

    public ActivityAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新列表, null 视为空列表
     */
    public void notifyDataSetChanged(List<ActivityVo> activityList) {
        // clear then addAll copies the caller's entries, so later changes to the caller's list do
        // not reach the rows until the next call. For example, passing null leaves zero rows, and
        // passing three items gives getItemCount() == 3.
        mActivityList.clear();
        if (activityList != null) {
            mActivityList.addAll(activityList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot set to false, the parent only supplies layout params; RecyclerView
        // attaches the row itself.
        return new ActivityViewHolder(getLayoutInflater().inflate(R.layout.item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        // Under RecyclerView's contract, position lies in 0..getItemCount()-1, so get does not go
        // out of range.
        holder.bindData(mActivityList.get(position));
    }

    @Override
    public int getItemCount() {
        return mActivityList.size();
    }
}

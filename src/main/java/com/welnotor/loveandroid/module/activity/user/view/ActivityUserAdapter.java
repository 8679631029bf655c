/*
 * Supplies rows of signed-up users from ActivityUserVo entries. notifyDataSetChanged(List) copies
 * the whole list into the adapter. Each row is inflated from item_activity_user and filled by
 * ActivityUserViewHolder.bindData with the user at its position.
 */
package com.welnotor.loveandroid.module.activity.user.view;

import android.content.Context;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.ActivityUserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 活动报名用户 adapter
 */
public class ActivityUserAdapter extends BaseRecyclerAdapter<ActivityUserViewHolder> {

    /**
     * Owned by the adapter and never null, and its size is the row count.
     */
    private List<ActivityUserVo> mUserList = new ArrayList<>();

    public ActivityUserAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新列表, null 视为空列表
     */
    public void notifyDataSetChanged(List<ActivityUserVo> userList) {
        // Clearing first means each call replaces the rows rather than adding to them. For
        // example, two calls with three users each still leave three rows, and null leaves zero.
        mUserList.clear();
        if (userList != null) {
            mUserList.addAll(userList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ActivityUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the inflated row itself, so attachToRoot is false.
        return new ActivityUserViewHolder(getLayoutInflater().inflate(R.layout.item_activity_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityUserViewHolder holder, int position) {
        // RecyclerView asks only for positions below getItemCount().
        holder.bindData(mUserList.get(position));
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }
}

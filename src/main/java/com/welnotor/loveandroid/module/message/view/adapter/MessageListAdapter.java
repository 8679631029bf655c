/*
 * Keeps its own list of MessageVo rows for a RecyclerView and binds each one through an
 * ItemMessageViewHolder inflated from item_message. updateData replaces the whole list and
 * notifyItemAllRemoved empties it, and both redraw every row with notifyDataSetChanged.
 */
package com.welnotor.loveandroid.module.message.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.module.message.view.viewHolder.ItemMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list: updateData copies the caller's elements into it, so later
     * changes to the caller's list do not show until the next call.
     */
    private List<MessageVo> mMessageVoList = new ArrayList<>();
    private Context mContext;

    public MessageListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is ignored and the current rows stay, while an empty list clears all rows.
     */
    public void updateData(List<MessageVo> messageVoList) {
        if (messageVoList != null) {
            mMessageVoList.clear();
            mMessageVoList.addAll(messageVoList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemMessageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemMessageViewHolder) {
            ((ItemMessageViewHolder) holder).bindData(mMessageVoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mMessageVoList.size();
    }

    public void notifyItemAllRemoved() {
        if(mMessageVoList!=null){
            mMessageVoList.clear();
            notifyDataSetChanged();
        }
    }
}

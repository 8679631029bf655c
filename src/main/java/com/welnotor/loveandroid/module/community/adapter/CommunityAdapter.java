/*
 * Lists topics in a RecyclerView and appends one footer row after them whenever there is at least
 * one topic. updateData replaces the list and notifyItemAllRemoved empties it; getItemCount and
 * getItemViewType together make the last position the footer. Each content row is given the whole
 * list, its position and a flag that is true on the collection page type.
 */
package com.welnotor.loveandroid.module.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.community.CommunityFragment;
import com.welnotor.loveandroid.module.community.viewHolder.CommunityViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseRecyclerAdapter {

  private static final int ITEM_VIEW_TYPE_CONTENT = 1;

  private int mPageType;
  private List<TopicsVo> mTopicsVoList;

  public CommunityAdapter(Context context, int pageType) {
    super(context);
    mPageType = pageType;
  }

  public void updateData(List<TopicsVo> topicsVoList) {
    if (mTopicsVoList == null) {
      mTopicsVoList = new ArrayList<>();
    }
    if (topicsVoList != null) {
      // The incoming list is held directly rather than copied; a null argument keeps the current
      // data and redraws nothing.
      mTopicsVoList = topicsVoList;
      notifyDataSetChanged();
    }
  }

  public void notifyItemAllRemoved() {
    if (mTopicsVoList != null) {
      // This clears the list last passed to updateData, which is the caller's own list object.
      mTopicsVoList.clear();
      notifyDataSetChanged();
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case ITEM_VIEW_TYPE_CONTENT:
        holder = new CommunityViewHolder(getLayoutInflater().inflate(R.layout.community_item, parent, false));
        break;
      default:
        // Every view type other than content, including the footer's -233, gets a footer holder.
        holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
    }
    return holder;
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CommunityViewHolder) {
      ((CommunityViewHolder) holder).bindData(mTopicsVoList, position, (mPageType == CommunityFragment.PAGE_TYPE_COLLECTION));
    }
  }

  @Override
  public int getItemCount() {
    //无数据时不显示任何Item，否则在末尾追加一个FooterView
    return mTopicsVoList == null || mTopicsVoList.isEmpty() ? 0 : mTopicsVoList.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // With 3 topics the count is 4, so positions 0 to 2 are content and position 3 is the footer.
    return position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_CONTENT;
  }
}

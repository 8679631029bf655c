/*
 * Supplies the same-recommendation strip with one row per book in the list given at construction.
 * Each row is inflated from the recommendation item layout and bound with the book and the media
 * type. The list is held as passed, not copied, and a null list shows no rows.
 */
package com.welnotor.loveandroid.module.media.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.module.media.view.viewHolder.MediaSameRecommandViewHolder;

import java.util.List;

public class MediaSameRecommandAdapter extends RecyclerView.Adapter<MediaSameRecommandViewHolder> {

  private Context mContext;

  private List<BooksVo> mMediaRecommandList;

  private int mMediaType;

  public MediaSameRecommandAdapter(Context context, List<BooksVo> mediaRecommandList, int type) {
    this.mContext = context;
    this.mMediaRecommandList = mediaRecommandList;
    this.mMediaType = type;
  }

  @Override
  public MediaSameRecommandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_media_same_recommand, parent,
        false);
    return new MediaSameRecommandViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MediaSameRecommandViewHolder holder, int position) {
    // Position maps straight to the list index because this adapter has no header or footer.
    holder.bindData(mContext, mMediaRecommandList.get(position), mMediaType);
  }

  @Override
  public int getItemCount() {
    return mMediaRecommandList == null ? 0 : mMediaRecommandList.size();
  }
}

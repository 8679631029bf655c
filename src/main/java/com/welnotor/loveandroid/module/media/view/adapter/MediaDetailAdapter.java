/*
 * Shows one media item's detail page as a single list: a header at position 0, one row per
 * comment, and a footer at the last position. updateData swaps in a new detail object and takes
 * its comment list. The header receives the whole detail plus the presenter, page type, share
 * listener and whether any comments exist. Comment rows read the list at position minus one
 * because the header occupies slot 0.
 */
package com.welnotor.loveandroid.module.media.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.CommentVo;
import com.welnotor.loveandroid.entity.MediaDetailVo;
import com.welnotor.loveandroid.module.media.contract.MediaDetailContract;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.MediaCommentViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.MediaHeaderViewHolder;

import java.util.List;

public class MediaDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

  private static final int ITEM_VIEW_TYPE_HEADER = 0;

  private static final int ITEM_VIEW_TYPE_COMMENT = 1;

  private MediaDetailContract.Presenter mPresenter;

  private MediaDetailVo mMediaDetailVo;

  private List<CommentVo> mCommentVoList;

  /**
   * Chooses video or audio data for the header. setMediaDetailType only stores it, so the change
   * shows after the next bind or notify.
   */
  private int mMediaDetailType;

  private int mPageType;

  private Context mContext;

  private OnShareClickListener mOnShareClickListener;

  public MediaDetailAdapter(Context context, int mediaDetailType,
      MediaDetailContract.Presenter presenter, int pageType) {
    super(context);
    mContext = context;
    mMediaDetailType = mediaDetailType;
    mPresenter = presenter;
    mPageType = pageType;
  }

  public void setMediaDetailType(int mediaDetailType) {
    mMediaDetailType = mediaDetailType;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    switch (viewType) {
      case ITEM_VIEW_TYPE_HEADER:
        View headerView = getLayoutInflater().inflate(R.layout.item_media_header, parent, false);
        holder = new MediaHeaderViewHolder(headerView);
        break;
      case ITEM_VIEW_TYPE_COMMENT:
        View commentView = getLayoutInflater().inflate(R.layout.item_media_comment, parent, false);
        holder = new MediaCommentViewHolder(commentView);
        break;

      // Any view type other than header or comment, which in practice is the -233 footer type,
      // gets the shared footer layout with nothing bound.
      default:
        View footerView = getLayoutInflater().inflate(R.layout.item_common_footer, parent, false);
        holder = new CommonFooterViewHolder(footerView);
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MediaHeaderViewHolder) {
      MediaHeaderViewHolder headerViewHolder = (MediaHeaderViewHolder) holder;
      headerViewHolder.bindData(mContext, mMediaDetailVo, mMediaDetailType, mPresenter,
          mCommentVoList != null && !mCommentVoList.isEmpty(), mPageType, mOnShareClickListener);
    } else if (holder instanceof MediaCommentViewHolder) {
      MediaCommentViewHolder commentViewHolder = (MediaCommentViewHolder) holder;
      // With three comments, positions 1 to 3 read list indices 0 to 2.
      commentViewHolder.bindData(mCommentVoList.get(position - 1));
    }
  }

  @Override
  public int getItemCount() {
    // Header and footer are always present, so a null list still yields 2 rows and three comments
    // yield 5.
    return mCommentVoList == null ? 2 : mCommentVoList.size() + 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header and the final position is the footer. Every position in between is
    // a comment.
    return position == 0 ? ITEM_VIEW_TYPE_HEADER :
        position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_COMMENT;
  }

  public void updateData(MediaDetailVo vo) {
    // A null argument is ignored, so the previous detail and comments stay on screen.
    if (vo != null) {
      this.mMediaDetailVo = vo;
      this.mCommentVoList = mMediaDetailVo.getComments();
      notifyDataSetChanged();
    }
  }

  public void setOnShareClickListener(OnShareClickListener shareClickListener) {
    this.mOnShareClickListener = shareClickListener;
  }

  public interface OnShareClickListener {

    void onShareClick();

  }
}

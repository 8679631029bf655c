/*
 * Fills the top row of the media detail list: the chosen video or audio item's title and
 * collapsible description, the play count, the same-recommendation strip or its empty label, the
 * empty-comments label, and the collect and share controls. bindData does all of this and installs
 * fresh click listeners each time, so each listener acts on the detail object from the latest
 * bind. Collecting flips the flag on that detail object, reports it to the presenter and redraws
 * the button through updateCollectionView. Users without a stored token are sent to the
 * WechatActivity route instead.
 */
package com.welnotor.loveandroid.module.media.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.entity.MediaDetailVo;
import com.welnotor.loveandroid.entity.MediaItemVo;
import com.welnotor.loveandroid.module.media.contract.MediaDetailContract;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.module.media.view.adapter.MediaDetailAdapter;
import com.welnotor.loveandroid.module.media.view.adapter.MediaSameRecommandAdapter;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.textview.EllipsezeTextView;

import java.util.List;

public class MediaHeaderViewHolder extends RecyclerView.ViewHolder {

  TextView mMediaTitleTV;

  TextView mWatchCountTV;

  TextView mCollectionTV;

  TextView mShareTV;

  EllipsezeTextView mMediaSimpleIntroduceTV;

  TextView mMediaSameRecommandTitleTV;

  RecyclerView mRecommandMediaRV;

  TextView mRecommandMediaTV;

  TextView mRecommandCommentTV;

  /**
   * The collapse control is hidden at bind and shown when the user taps the expand span in the
   * description. Tapping it restores the shortened description.
   */
  View mViewPackup;

  private MediaSameRecommandAdapter mMediaSameRecommandAdapter;

  TextView mMediaSimpleIntroducetTitleTV;

  public MediaHeaderViewHolder(View itemView) {
    super(itemView);

    mMediaTitleTV = itemView.findViewById(R.id.tv_media_title);
    mWatchCountTV = itemView.findViewById(R.id.tv_watch_count);
    mCollectionTV = itemView.findViewById(R.id.tv_collection);
    mShareTV = itemView.findViewById(R.id.tv_share);
    mMediaSimpleIntroduceTV = itemView.findViewById(R.id.tv_media_simple_introduce);
    mMediaSameRecommandTitleTV = itemView.findViewById(R.id.tv_media_same_recommand);
    mRecommandMediaRV = itemView.findViewById(R.id.rv_recommand_media);
    mRecommandMediaTV = itemView.findViewById(R.id.tv_empty_recommand_media);
    mRecommandCommentTV = itemView.findViewById(R.id.tv_empty_recommand_comment);
    mViewPackup = itemView.findViewById(R.id.tv_packup);
    // Recommendations are laid out in a single horizontal row.
    LinearLayoutManager layoutManager = new LinearLayoutManager(mRecommandMediaRV.getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    mRecommandMediaRV.setLayoutManager(layoutManager);
    mMediaSimpleIntroducetTitleTV = itemView.findViewById(R.id.tv_media_simple_introduce_title);
  }

  public void bindData(Context context, MediaDetailVo mediaDetailVo, int mediaDetailType,
      MediaDetailContract.Presenter presenter, boolean hasComment, int pageType,
      MediaDetailAdapter.OnShareClickListener onShareClickListener) {
    // A null detail leaves the header exactly as the previous bind left it.
    if (mediaDetailVo != null) {
      Resources resources = mMediaTitleTV.getContext().getResources();
      final MediaItemVo mediaItemVo;
      // Any type other than the video constant takes the audio item.
      if (mediaDetailType == MediaDetailActivity.MEDIA_TYPE_VIDEO) {
        mediaItemVo = mediaDetailVo.getVideo();
      } else {
        mediaItemVo = mediaDetailVo.getAudio();
      }
      // If the chosen item is missing, the title and description keep their old text, but the rest
      // of the header is still refreshed.
      if (mediaItemVo != null) {
        mViewPackup.setVisibility(View.GONE);
        mMediaTitleTV.setText(mediaItemVo.getTitle());
        mMediaSimpleIntroduceTV.setSpanClickListener(v -> mViewPackup.setVisibility(View.VISIBLE))
            .setTextString(mediaItemVo.getDescription());
        this.mViewPackup.setOnClickListener(v -> {
          // Setting the description text again and hiding this control returns the intro to its
          // state at bind.
          mMediaSimpleIntroduceTV.setTextString(mediaItemVo.getDescription());
          mViewPackup.setVisibility(View.GONE);
        });
      }

      mMediaSimpleIntroducetTitleTV.setText(
          (mediaDetailType == MediaDetailActivity.MEDIA_TYPE_VIDEO) ? R.string.video_simple_introduce_title
              : R.string.audio_simple_introduce_title);
      // The same title string is used for both video and audio.
      mMediaSameRecommandTitleTV.setText(resources.getString(R.string.same_media_video_recommand));
      List<BooksVo> mediaRecommandList = mediaDetailVo.getRelativeRecommends();
      // A null list and an empty list both show the empty-recommendation label instead of the
      // strip.
      if (mediaRecommandList == null || mediaRecommandList.isEmpty()) {
        mRecommandMediaRV.setVisibility(View.GONE);
        mRecommandMediaTV.setVisibility(View.VISIBLE);
      } else {
        mRecommandMediaRV.setVisibility(View.VISIBLE);
        mRecommandMediaTV.setVisibility(View.GONE);
        // Each bind shows the list it is given.
        mMediaSameRecommandAdapter = new MediaSameRecommandAdapter(context, mediaRecommandList,
            mediaDetailType);
        mRecommandMediaRV.setAdapter(mMediaSameRecommandAdapter);
      }

      // hasComment comes from the adapter and is true only when the comment list is non-null and
      // non-empty.
      mRecommandCommentTV.setVisibility(hasComment ? View.GONE : View.VISIBLE);

      mWatchCountTV.setText(
          String.format(resources.getString(R.string.play_count_format), mediaDetailVo.getViews()));

      boolean isCollected = mediaDetailVo.isUserCollectionStatus();
      updateCollectionView(resources, isCollected);
      mCollectionTV.setOnClickListener(v -> {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
          ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
        } else {
          // The flag is toggled first and then read back. An uncollected detail becomes collected
          // and sends "like" to the presenter, and the reverse sends "dislike".
          mediaDetailVo.setUserCollectionStatus(!mediaDetailVo.isUserCollectionStatus());
          String collectionStatus =
              mediaDetailVo.isUserCollectionStatus() ? "like"
                  : "dislike";
          presenter.updateCollectionStatus(collectionStatus);
          // The button is redrawn locally right away, without waiting for any result from the
          // presenter.
          updateCollectionView(resources, mediaDetailVo.isUserCollectionStatus());
        }
      });

      mShareTV.setOnClickListener(v -> onShareClickListener.onShareClick());
    }
  }

  private void updateCollectionView(Resources resources, boolean isCollected) {
    if (isCollected) {
      Drawable drawable = resources.getDrawable(R.mipmap.ic_collected);
      // setCompoundDrawables draws using the drawable's bounds, so they must first be set to its
      // minimum size or the icon would not appear.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      mCollectionTV.setCompoundDrawables(drawable, null, null, null);
      mCollectionTV.setText(resources.getString(R.string.has_collected));
      mCollectionTV.setTextColor(resources.getColor(R.color.pink));
    } else {
      Drawable drawable = resources.getDrawable(R.mipmap.ic_uncollected);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      mCollectionTV.setCompoundDrawables(drawable, null, null, null);
      mCollectionTV.setText(resources.getString(R.string.collection));
      mCollectionTV.setTextColor(resources.getColor(R.color.text_color));
    }
  }
}

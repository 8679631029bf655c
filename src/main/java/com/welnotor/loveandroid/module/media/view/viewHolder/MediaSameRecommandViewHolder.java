/*
 * Shows one recommended book as a cover image and title, and opens that book's detail page when
 * the row is tapped. Glide fills the cover through a custom target that sets the loaded drawable
 * itself. Before navigating, the click destroys the media player of the hosting detail activity,
 * so playback stops before the new detail page opens.
 */
package com.welnotor.loveandroid.module.media.view.viewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;

public class MediaSameRecommandViewHolder extends RecyclerView.ViewHolder {

  private ImageView mItemSameRecommandIV;

  private TextView mItemTitleTV;

  private View mItemRootView;

  public MediaSameRecommandViewHolder(View root) {
    super(root);

    mItemSameRecommandIV = root.findViewById(R.id.iv_item_same_recommand);
    mItemTitleTV = root.findViewById(R.id.tv_item_title);
    mItemRootView = root.findViewById(R.id.ll_item_root);
  }

  public void bindData(Context context, BooksVo booksVo, int mediaType) {
    if (booksVo != null) {
      Glide.with(mItemSameRecommandIV.getContext())
          .load(booksVo.getCover())
          .placeholder(R.mipmap.ic_loading_course)
          .into(new GlideDrawableImageViewTarget(mItemSameRecommandIV) {
            @Override
            public void onResourceReady(GlideDrawable resource,
                GlideAnimation<? super GlideDrawable> glideAnimation) {
              // The loaded drawable is set directly, replacing the parent target's own ready
              // handling.
              mItemSameRecommandIV.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
              // Failures fall back to the parent target's handling.
              super.onLoadFailed(e, errorDrawable);
            }
          });
      mItemTitleTV.setText(booksVo.getTitle());
      mItemRootView.setOnClickListener(v -> {
        // Only a MediaDetailActivity host has a player to destroy, so other contexts skip this
        // step.
        if (context != null && context instanceof MediaDetailActivity) {
          ((MediaDetailActivity) context).destroyMediaPlayer();
        }
        // The bundle carries this book's id and the video media type for the route.
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", booksVo.getId());
        bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_VIDEO);
        ARouter.getInstance()
            .build("/sayxs/MediaDetailActivity")
            .with(bundle)
            .navigation();
      });
    }
  }
}

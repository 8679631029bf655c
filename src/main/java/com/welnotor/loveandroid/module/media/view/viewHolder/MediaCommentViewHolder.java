/*
 * Shows one comment row. The constructor looks up the avatar, nickname, time and content views
 * once, and bindData fills them from a comment object each time the row is reused.
 */
package com.welnotor.loveandroid.module.media.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.CommentVo;

import de.hdodenhof.circleimageview.CircleImageView;

public class MediaCommentViewHolder extends RecyclerView.ViewHolder {

  private CircleImageView mAvatarCIV;

  private TextView mUserNicknameTV;

  private TextView mCommentTimeTV;

  private TextView mCommentContentTV;

  public MediaCommentViewHolder(View itemView) {
    super(itemView);

    this.mAvatarCIV = itemView.findViewById(R.id.civ_avatar);
    this.mUserNicknameTV = itemView.findViewById(R.id.tv_user_nickname);
    this.mCommentTimeTV = itemView.findViewById(R.id.tv_comment_time);
    this.mCommentContentTV = itemView.findViewById(R.id.tv_comment_content);
  }

  public void bindData(CommentVo commentVo) {
    // A null comment leaves every view as the previous bind left it.
    if (commentVo != null) {
      // Glide loads the avatar asynchronously into the circular image and shows the default avatar
      // until the image arrives.
      Glide.with(mAvatarCIV.getContext())
          .load(commentVo.getAvatar())
          .placeholder(mAvatarCIV.getContext().getResources().getDrawable(R.mipmap
              .ic_default_avatar))
          .into(mAvatarCIV);
      mUserNicknameTV.setText(commentVo.getNickName());
      mCommentTimeTV.setText(commentVo.getCreatedAt());
      mCommentContentTV.setText(commentVo.getContent());
    }
  }
}

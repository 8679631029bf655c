/*
 * Fills the topic header row with the title, a formatted view count, a collapsible description and
 * a collection toggle. bindData sets every listener anew on each bind, capturing that bind's
 * TopicDetailVo and presenter. The toggle flips the collection flag on the object itself, sends
 * "like" or "dislike" to the presenter, and redraws through updateCollectionView without waiting
 * for any reply. A click on the description's span shows mViewPickup; clicking mViewPickup hides
 * it and sets the description text again.
 */
package com.welnotor.loveandroid.module.subject.view.viewHolder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.TopicDetailVo;
import com.welnotor.loveandroid.module.subject.contract.SubjectContract;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.textview.EllipsezeTextView;

public class SubjectDetailHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView mSubjectDetailTitleTV;
    private TextView mLearnedCountTV;
    private EllipsezeTextView mSubjectDetailSimpleIntroduceTV;
    private TextView mCollectionTV;
    private View mViewPickup;

    public SubjectDetailHeaderViewHolder(View itemView) {
        super(itemView);
        mSubjectDetailTitleTV = (TextView) itemView.findViewById(R.id.tv_subject_detail_title);
        mLearnedCountTV = (TextView) itemView.findViewById(R.id.tv_learned_count);
        mSubjectDetailSimpleIntroduceTV = (EllipsezeTextView) itemView.findViewById(R.id.tv_subject_detail_simple_introduce);
        mCollectionTV = (TextView) itemView.findViewById(R.id.tv_collection);
        // Kept as a plain View, because only its visibility and clicks are used.
        mViewPickup = itemView.findViewById(R.id.tv_packup);
    }

    public void bindData(TopicDetailVo topicDetailVo, SubjectContract.Presenter presenter) {
        // With null data nothing is bound or wired, so the views keep whatever they showed before.
        if (topicDetailVo != null) {
            // Hidden on each bind, so a rebound header starts without it; only the description's
            // span click shows it again.
            mViewPickup.setVisibility(View.GONE);
            Resources resources = mSubjectDetailTitleTV.getContext().getResources();
            mSubjectDetailTitleTV.setText(topicDetailVo.getTopicName());
            // The learn_count_format string is filled with getTopicViews through String.format,
            // using its placeholder.
            mLearnedCountTV.setText(String.format(resources.getString(R.string.learn_count_format), topicDetailVo.getTopicViews()));
            // setSpanClickListener returns an object whose setTextString call sets the text; the
            // listener is attached before the text.
            mSubjectDetailSimpleIntroduceTV.setSpanClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPickup.setVisibility(View.VISIBLE);
                }
            }).setTextString(topicDetailVo.getTopicDescription());

            mViewPickup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPickup.setVisibility(View.GONE);
                    mSubjectDetailSimpleIntroduceTV.setTextString(topicDetailVo.getTopicDescription());
                }
            });

            // The first state shown comes from the collection flag delivered with the topic.
            updateCollectionView(resources, topicDetailVo.isUserCollectionStatus());

            mCollectionTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a stored token the user is sent to the route, and the collection
                    // flag stays unchanged.
                    if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                        return;
                    }
                    // The flag is flipped first, so status names the new state: false becomes true
                    // and sends "like", true becomes false and sends "dislike".
                    topicDetailVo.setUserCollectionStatus(!topicDetailVo.isUserCollectionStatus());
                    String status;
                    if (topicDetailVo.isUserCollectionStatus()) {
                        status = "like";
                    } else {
                        status = "dislike";
                    }
                    presenter.updateCollectionStatus(status);
                    // Redrawn straight from the flipped flag, so the label changes immediately
                    // after the presenter call returns.
                    updateCollectionView(resources, topicDetailVo.isUserCollectionStatus());
                }
            });
        }
    }

    /**
     * setCompoundDrawables draws only within the bounds a drawable already has, so each icon gets
     * bounds at its minimum size first. The label, text color and icon are swapped together for
     * the collected or uncollected state.
     */
    private void updateCollectionView(Resources resources, boolean isUserCollected) {
        if (isUserCollected) {
            Drawable like = resources.getDrawable(R.mipmap.ic_collected);
            like.setBounds(0, 0, like.getMinimumWidth(), like.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(like, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.has_collected));
            mCollectionTV.setTextColor(resources.getColor(R.color.pink));
        } else {
            Drawable unlike = resources.getDrawable(R.mipmap.ic_uncollected);
            unlike.setBounds(0, 0, unlike.getMinimumWidth(), unlike.getMinimumHeight());
            mCollectionTV.setCompoundDrawables(unlike, null, null, null);
            mCollectionTV.setText(resources.getString(R.string.collection));
            mCollectionTV.setTextColor(resources.getColor(R.color.text_color));
        }
    }
}

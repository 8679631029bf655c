/*
 * Lays out the topic detail as one list: a header row, one row per course, and a trailing footer
 * row. The activity pushes a TopicDetailVo in through updateData. The adapter keeps the whole
 * object for the header and its course list for the middle rows, then redraws every row. View
 * types are picked from the position, and holders are told apart by instanceof when binding.
 */
package com.welnotor.loveandroid.module.subject.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.TopicDetailVo;
import com.welnotor.loveandroid.module.course.view.viewHolder.CourseViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;
import com.welnotor.loveandroid.module.subject.contract.SubjectContract;
import com.welnotor.loveandroid.module.subject.view.viewHolder.SubjectDetailHeaderViewHolder;

import java.util.List;

public class SubjectDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_SUBJECT = 1;
    private TopicDetailVo mTopicDetailVo;
    private SubjectContract.Presenter mPresenter;
    private List<CoursesVo> mTopicDetailVoCourses;

    public SubjectDetailAdapter(Context context, SubjectContract.Presenter presenter) {
        super(context);
        mPresenter = presenter;
    }

    /**
     * Null input is ignored and the earlier data stays shown. Otherwise every row is redrawn, not
     * only the changed ones.
     */
    public void updateData(TopicDetailVo topicDetailVo) {
        if (topicDetailVo != null) {
            mTopicDetailVo = topicDetailVo;
            mTopicDetailVoCourses = mTopicDetailVo.getCourses();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_HEADER:
                holder = new SubjectDetailHeaderViewHolder(getLayoutInflater().inflate(R.layout.item_subject_detail_header, parent, false));
                break;
            case ITEM_VIEW_TYPE_SUBJECT:
                holder = new CourseViewHolder(getLayoutInflater().inflate(R.layout.home_list_item, parent, false));
                break;
            // Any type other than header or course falls here, which in practice is the footer
            // type returned for the last position.
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither branch, so it is never bound.
        if (holder instanceof SubjectDetailHeaderViewHolder) {
            ((SubjectDetailHeaderViewHolder) holder).bindData(mTopicDetailVo, mPresenter);
        } else if (holder instanceof CourseViewHolder) {
            ((CourseViewHolder) holder).bindData(mTopicDetailVoCourses, position - 1, false, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // -233 marks the common footer
        return position == 0 ? ITEM_VIEW_TYPE_HEADER : (position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_SUBJECT);
    }

    @Override
    public int getItemCount() {
        // Even with no course list yet there are 2 rows, so header and footer appear before the
        // first load; the header is then bound with null and skips everything.
        return mTopicDetailVoCourses == null ? 2 : mTopicDetailVoCourses.size() + 2;
    }
}

/*
 * Feeds a RecyclerView with a list of courses followed by one footer row. updateData stores the
 * list, and onBindViewHolder passes the whole list and the position to CourseViewHolder.
 * getItemCount and getItemViewType together keep the last position for the footer. The page type
 * set at construction decides whether rows offer deletion, and setCourseType changes how every row
 * is labelled.
 */
package com.welnotor.loveandroid.module.course.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.module.course.view.CourseFragment;
import com.welnotor.loveandroid.module.course.view.viewHolder.CourseViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

public class CourseAdapter extends BaseRecyclerAdapter {

    /**
     * Any view type other than this one gets the footer holder in onCreateViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;

    private List<CoursesVo> mCourseVoList;

    /**
     * Compared with CourseFragment.PAGE_TYPE_COLLECTION when binding, so only that page's rows get
     * the long-press delete.
     */
    private int mPageType;
    private int mCourseType;

    public CourseAdapter(Context context, int pageType, int courseType) {
        super(context);
        this.mPageType = pageType;
        this.mCourseType = courseType;
    }

    /**
     * A null list is ignored and the previous rows stay; a non-null one is kept by reference, so
     * later changes to the caller's list show up on the next rebind.
     */
    public void updateData(List<CoursesVo> coursesVoList) {
        if (coursesVoList != null) {
            this.mCourseVoList = coursesVoList;
            this.notifyDataSetChanged();
        }
    }

    /**
     * 删除完操作
     */
    public void notifyItemAllRemoved() {
        // Clears the very list object passed to updateData, so the caller's list is emptied too;
        // getItemCount then returns zero, which removes the footer as well.
        if (mCourseVoList != null) {
            mCourseVoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 切换 视频/音频
     *
     * @param courseType 0表示视频 1表示音频
     */
    public void setCourseType(int courseType) {
        // Rebinds all rows only on a real change, because each row reads mCourseType for its label
        // and click extras at bind time.
        if (this.mCourseType != courseType) {
            this.mCourseType = courseType;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_VIEW_TYPE_CONTENT:
                holder = new CourseViewHolder(getLayoutInflater().inflate(R.layout.home_list_item, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            viewHolder.bindData(mCourseVoList, position, this.mPageType == CourseFragment.PAGE_TYPE_COLLECTION, mCourseType);
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives zero items, so no footer shows alone; otherwise one extra
        // slot is added, e.g. 3 courses give 4 items, with positions 0 to 2 as content and 3 as
        // the footer.
        return (mCourseVoList == null || mCourseVoList.isEmpty()) ? 0 : mCourseVoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部 footer
        return position == getItemCount() - 1 ? -233 : ITEM_VIEW_TYPE_CONTENT;
    }

    public void dismissDeletePopupWindow() {

    }
}

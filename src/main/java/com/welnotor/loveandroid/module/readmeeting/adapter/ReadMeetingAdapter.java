/*
 * Binds a list of BooksVo to rows and adds one footer row after them; a null or empty list gives
 * no rows, not even the footer. updateData keeps the given list itself, and notifyItemAllRemoved
 * clears that same object, which may belong to the caller. Each book row receives the whole list,
 * its position, the title flag and whether the page is the collection page.
 */
package com.welnotor.loveandroid.module.readmeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingFragment;
import com.welnotor.loveandroid.module.readmeeting.viewHolder.ReadMeetingViewHolder;

import java.util.List;

public class ReadMeetingAdapter extends BaseRecyclerAdapter {

    private static final int MAIN_TYPE = 1;//主要内容

    private List<BooksVo> mBooksVoList;
    private boolean showTitle;
    private int mPageType;

    public ReadMeetingAdapter(Context context, boolean showTitle, int pageType) {
        super(context);
        this.showTitle = showTitle;
        this.mPageType = pageType;
    }

    /**
     * A null list is ignored, so the current rows stay.
     */
    public void updateData(List<BooksVo> booksVoList) {
        if (booksVoList != null) {
            this.mBooksVoList = booksVoList;
            notifyDataSetChanged();
        }
    }

    public void notifyItemAllRemoved() {
        if (this.mBooksVoList != null) {
            this.mBooksVoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case MAIN_TYPE:
                holder = new ReadMeetingViewHolder(getLayoutInflater().inflate(R.layout.read_meeting_item, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Footer rows carry no data and are not bound.
        if (itemViewType == MAIN_TYPE) {
            ((ReadMeetingViewHolder) holder).bindData(mBooksVoList,position, showTitle, mPageType == ReadMeetingFragment.PAGE_TYPE_COLLECTION);
        }
    }

    /**
     * For 3 books getItemCount is 4, so position 3 returns -233 and gets the footer holder; -233
     * only has to differ from MAIN_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一项为尾部占位View
        if (position == getItemCount() - 1)
            return -233;
        else
            return MAIN_TYPE;
    }

    @Override
    public int getItemCount() {
        // The extra 1 reserves the footer slot, which appears only when there is at least one
        // book.
        return mBooksVoList == null || mBooksVoList.isEmpty() ? 0 : mBooksVoList.size() + 1;
    }

}

/*
 * Binds one book entry from a list into a row view, filling the cover, tag, dates and counts, and
 * wiring taps. The constructor looks up every child view once. bindData then runs on each bind, so
 * each branch sets visibility both ways and the listeners are reinstalled to capture the current
 * book. A tap opens the media detail route for the book's bookId. When deletion is allowed, a long
 * press instead shows a delete popup keyed by the book's id.
 */
package com.welnotor.loveandroid.module.readmeeting.viewHolder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.BookTagVo;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.widget.popupwindow.DeletePopupwindow;

import java.util.List;

public class ReadMeetingViewHolder extends RecyclerView.ViewHolder {
    private ImageView mIvBookCover;
    private TextView mTvBookTips;
    private TextView mTvQuestion;

    private TextView mTitleNameTV;
    private View mTitleContainer;
    private View mViewLine;

    private TextView mTvBookTitle;
    private TextView mTvBookDesc;
    private TextView mTvBookBrowserNum;

    // 问答更新时间
    private TextView mTvBookUpdateTime;

    private View mViewContainer;

    public ReadMeetingViewHolder(View itemView) {
        super(itemView);

        mIvBookCover = (ImageView) itemView.findViewById(R.id.iv_main_cover);
        mTvBookTips = (TextView) itemView.findViewById(R.id.tv_book_tips);
        mTvQuestion = (TextView) itemView.findViewById(R.id.tv_books_question);
        mTvBookTitle = (TextView) itemView.findViewById(R.id.tv_books_title);
        mTvBookDesc = (TextView) itemView.findViewById(R.id.tv_books_desc);
        mTvBookBrowserNum = (TextView) itemView.findViewById(R.id.tv_browser_num);
        mTvBookUpdateTime = (TextView) itemView.findViewById(R.id.tv_book_update_time);
        mViewContainer = itemView.findViewById(R.id.view_container);
        mViewLine = itemView.findViewById(R.id.view_line);
        mTitleContainer = itemView.findViewById(R.id.ll_title_container);
        mTitleNameTV = (TextView) itemView.findViewById(R.id.tv_title_name);
    }

    /**
     * Returns without touching the views when the list is null or empty or the entry at position
     * is null, so the views keep whatever they last showed. position must lie within the list, or
     * get throws.
     */
    public void bindData(List<BooksVo> booksVoList, int position, boolean showTitle, boolean needDelete) {
        if (booksVoList == null || booksVoList.isEmpty()) {
            return;
        }
        final BooksVo booksVo = booksVoList.get(position);
        if (booksVo == null) {
            return;
        }

        // The date header and its divider appear only when the caller asks for titles and the book
        // itself is flagged to show its date; every other case hides both.
        if (showTitle) {
            if (booksVo.isShowDate()) {
                mViewLine.setVisibility(View.VISIBLE);
                mTitleContainer.setVisibility(View.VISIBLE);
                mTitleNameTV.setText(String.format(mTitleNameTV.getContext().getResources().getString(R.string.read_meeting_title_format), booksVo.getDate()));
            } else {
                mViewLine.setVisibility(View.GONE);
                mTitleContainer.setVisibility(View.GONE);
            }
        } else {
            mViewLine.setVisibility(View.GONE);
            mTitleContainer.setVisibility(View.GONE);
        }

        Glide.with(mIvBookCover.getContext())
                .load(booksVo.getCover())
                .placeholder(R.mipmap.ic_loading_book)
                .into(mIvBookCover);

        // set tips
        BookTagVo bookTagVo = booksVo.getTag();
        if (bookTagVo != null) {
            mTvBookTips.setVisibility(View.VISIBLE);
            mTvBookTips.setText(bookTagVo.getTitle());
        } else {
            mTvBookTips.setVisibility(View.GONE);
        }

        // update date
        final String formatUpdateTime = mTvBookUpdateTime.getContext().getResources().getString(R.string.format_update_book_time);
        final String createdAt = booksVo.getCreatedAt();
        String updateTime = createdAt;
        // Keeps only the text before the first space, so a value like "day time" shows as "day". A
        // value with no space comes back whole from split and is shown unchanged.
        String[] split = createdAt.split(" ");
        if (split != null) {
            updateTime = split[0];
        }
        mTvBookUpdateTime.setText(String.format(formatUpdateTime, updateTime));

        mTvQuestion.setText(booksVo.getTitle());
        mTvBookTitle.setText(booksVo.getSummary());
        mTvBookDesc.setText(booksVo.getDescription());

        mTvBookBrowserNum.setText(booksVo.getViews());

        // Set on every bind so a reused holder opens the book it currently shows. The page type
        // tells the detail screen to render a book rather than other media.
        mViewContainer.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL);
            bundle.putString("MEDIA_DETAIL_ID", booksVo.getBookId());
            ARouter.getInstance().build("/sayxs/MediaDetailActivity").with(bundle).navigation();
        });

        if (needDelete) {
            mViewContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeletePopupwindow deletePopupwindow = new DeletePopupwindow(mViewContainer.getContext());
                    deletePopupwindow.setPageType(DeletePopupwindow.PAGE_TYPE_BOOK_DETAIL);
                    deletePopupwindow.setId(booksVo.getId());
                    // Centres the popup horizontally over the row; for example, a 600 px row and a
                    // 200 px popup give an x offset of 200.
                    int xOffset = (mViewContainer.getWidth() - deletePopupwindow.getWidth()) / 2;
                    // showAsDropDown places the popup below its anchor, so subtracting the row
                    // height and the popup height lifts it to sit just above the row; for example,
                    // heights of 150 and 80 give -230.
                    int yOffset = -mViewContainer.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow.showAsDropDown(mViewContainer, xOffset, yOffset);
                    // Returning true consumes the long press so the tap listener does not also
                    // fire.
                    return true;
                }
            });
        }
    }
}

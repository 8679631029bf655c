/*
 * Feeds the home recommendation list, with rows in this order: banner, indicator, course title,
 * courses, book title, books, topic title, topics and a footer. updateData stores the four lists
 * and caches the course and book counts. The position arithmetic in getItemViewType,
 * onBindViewHolder and getItemCount all rests on those counts. getItemViewType picks a type for
 * each position, onCreateViewHolder inflates the matching holder, and onBindViewHolder tells the
 * row kind by holder class and turns the position back into a list index. With 4 courses, 2 books
 * and 3 topics the rows are: 0 banner, 1 indicator, 2 title, 3–6 courses, 7 title, 8–9 books, 10
 * title, 11–13 topics and 14 footer.
 */
package com.welnotor.loveandroid.module.home.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.BannersVo;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.HomeRecommandVo;
import com.welnotor.loveandroid.entity.TopicsVo;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeBannerViewHolder;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeGridViewHolder;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeIndicatorViewHolder;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeSpecialViewHolder;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeTitleViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

/**
 * Description: 首页推荐列表适配器
 */

public class HomeRecommendAdapter extends BaseRecyclerAdapter {

    /**
     * These are null until updateData runs, and a null list counts as empty everywhere below.
     */
    private List<BannersVo> mBanners;
    private List<CoursesVo> mCourses;
    private List<BooksVo> mBooks;
    private List<TopicsVo> mTopics;

    /**
     * banner viewpager
     */
    public static final int BANNER_TYPE = 0;

    /**
     * 指示器条目
     */
    public static final int INDICATOR_TYPE = 1;

    /**
     * 课程、书会、专题标题条目
     */
    public static final int TITLE_TYPE = 2;

    /**
     * 专题条目
     */
    public static final int SPECIAL_TYPE = 3;

    /**
     * 课程、书会GridView条目
     */
    public static final int GRID_TYPE = 4;

    /**
     * 课程总数量
     */
    private int courseSize;

    /**
     * 书会总数量
     */
    private int bookSize;

    public HomeRecommendAdapter(Context context) {
        super(context);
    }

    public void updateData(HomeRecommandVo data) {
        this.mBanners = data.getBanners();
        this.mCourses = data.getCourses();
        this.mBooks = data.getBooks();
        this.mTopics = data.getTopics();
        // data itself must not be null, though its lists may be. The sizes are cached because the
        // offsets in getItemViewType and onBindViewHolder use them on every call, so they must
        // change together with the lists.
        courseSize = mCourses == null ? 0 : mCourses.size();
        bookSize = mBooks == null ? 0 : mBooks.size();
        // The whole list is refreshed because a size change in any list moves every row after it.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case BANNER_TYPE:
                viewHolder = new HomeBannerViewHolder(getLayoutInflater().inflate(R.layout.home_banner, parent, false));
                break;
            case INDICATOR_TYPE:
                viewHolder = new HomeIndicatorViewHolder(getLayoutInflater().inflate(R.layout.home_indicator, parent, false));
                break;
            case TITLE_TYPE:
                viewHolder = new HomeTitleViewHolder(getLayoutInflater().inflate(R.layout.home_title, parent, false));
                break;
            case SPECIAL_TYPE:
                viewHolder = new HomeSpecialViewHolder(getLayoutInflater().inflate(R.layout.home_special, parent, false));
                break;
            case GRID_TYPE:
                viewHolder = new HomeGridViewHolder(getLayoutInflater().inflate(R.layout.home_grid_item, parent, false));
                break;
            default:
                // This is reached for the -233 type that getItemViewType gives the last row, so
                // any unlisted type gets the footer.
                viewHolder = new CommonFooterViewHolder(getLayoutInflater().inflate(R.layout.item_common_footer, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, picks the branch, so this chain must stay in step
        // with onCreateViewHolder.
        if (holder instanceof HomeBannerViewHolder) {
            ((HomeBannerViewHolder) holder).bindData(mBanners);
        } else if (holder instanceof HomeIndicatorViewHolder) {
            ((HomeIndicatorViewHolder) holder).bindData();
        } else if (holder instanceof HomeTitleViewHolder) {
            // Title rows sit at 2, courseSize + 3 and courseSize + bookSize + 4, which is 2, 7 and
            // 10 for 4 courses and 2 books.
            int titleType = HomeTitleViewHolder.TITLE_TYPE_COURSE;
            if (position == 2) {
                titleType = HomeTitleViewHolder.TITLE_TYPE_COURSE;
            } else if (position == courseSize + 3) {
                titleType = HomeTitleViewHolder.TITLE_TYPE_BOOK;
            } else if (position == courseSize + bookSize + 4) {
                titleType = HomeTitleViewHolder.TITLE_TYPE_SUBJECT;
            }

            ((HomeTitleViewHolder) holder).bindData(titleType);
        } else if (holder instanceof HomeSpecialViewHolder) {
            ((HomeSpecialViewHolder) holder).bindData(mTopics.get(position - courseSize - bookSize - 5));
        } else if (holder instanceof HomeGridViewHolder) {
            // Grid rows map back to list indexes by subtracting the rows before them: courses
            // start at 3 and books at courseSize + 4, so position 8 in the example gives book 0.
            // Any other position leaves data null, and bindData then binds nothing.
            Object data = null;
            if (position > 2 && position < courseSize + 3) {
                data = mCourses.get(position - 3);
            } else if (position > courseSize + 3 && position < courseSize + bookSize + 4) {
                data = mBooks.get(position - courseSize - 4);
            }
            ((HomeGridViewHolder) holder).bindData(data);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Positions after 2 are tested in this order: book title, topic title, topic rows between
        // that title and the last row (only when topics exist), the last row as footer (-233), and
        // anything left as a grid cell. Topic rows use index position − courseSize − bookSize − 5,
        // so row 11 is topic 0. Before updateData all sizes are 0, so the six rows are banner,
        // indicator, three titles and the footer.
        int type = INDICATOR_TYPE;

        if (position == 0) {
            type = BANNER_TYPE;
        } else if (position == 1) {
            type = INDICATOR_TYPE;
        } else if (position == 2) {
            type = TITLE_TYPE;
        } else {
            type = position == courseSize + 3 ?
                    TITLE_TYPE :
                    position == courseSize + bookSize + 4 ?
                            TITLE_TYPE :
                            mTopics != null && position > courseSize + bookSize + 4 && position < getItemCount() - 1 ?
                                    SPECIAL_TYPE :
                                    position == getItemCount() - 1 ?
                                            -233 :
                                            GRID_TYPE;
        }

        return type;
    }

    @Override
    public int getItemCount() {

        // banner、指示器、三个标题和底部条目
        int itemCount = 6;

        // Each non-null list adds one row per element, which keeps the footer at itemCount − 1 as
        // getItemViewType expects.
        if (mCourses != null) {
            itemCount += mCourses.size();
        }

        if (mBooks != null) {
            itemCount += mBooks.size();
        }

        if (mTopics != null) {
            itemCount += mTopics.size();
        }

        return itemCount;
    }

}

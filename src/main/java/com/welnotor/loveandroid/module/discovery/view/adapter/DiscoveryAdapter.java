/*
 * Lays out the discovery list as one header row of navigation icons, one title row, a grid row per
 * course, and a closing footer row. updateData stores the two lists and redraws. getItemCount and
 * getItemViewType derive every row from the course count, and onCreateViewHolder maps each type to
 * a holder. onBindViewHolder gives the header the navigation list and each grid holder its course,
 * while title and footer rows get no data.
 */
package com.welnotor.loveandroid.module.discovery.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.adapter.BaseRecyclerAdapter;
import com.welnotor.loveandroid.entity.CoursesVo;
import com.welnotor.loveandroid.entity.DiscoveryNavigationVo;
import com.welnotor.loveandroid.module.discovery.view.viewHolder.DiscoveryHeaderViewHolder;
import com.welnotor.loveandroid.module.discovery.view.viewHolder.DiscoveryTitleViewHolder;
import com.welnotor.loveandroid.module.home.view.viewholder.HomeGridViewHolder;
import com.welnotor.loveandroid.module.media.view.viewHolder.CommonFooterViewHolder;

import java.util.List;

/**
 * 描述：发现页面的RecyclerViewAdapter
 */

public class DiscoveryAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Type ids for the fixed rows. The footer uses -233, which matches none of them and so reaches
     * the default branch of onCreateViewHolder.
     */
    public static final int HEADER_TYPE = 1;
    public static final int TITLE_TYPE = 2;
    public static final int GRID_TYPE = 3;

    private List<DiscoveryNavigationVo> mDiscoveryNavigationVoList;
    private List<CoursesVo> mCoursesVoList;

    public DiscoveryAdapter(Context context) {
        super(context);
    }

    /**
     * A null argument keeps the list already held, so either list can be refreshed alone. The
     * redraw runs in every case.
     */
    public void updateData(List<DiscoveryNavigationVo> discoveryNavigationVoList, List<CoursesVo> coursesVoList) {
        if (discoveryNavigationVoList != null) {
            this.mDiscoveryNavigationVoList = discoveryNavigationVoList;
        }

        if (coursesVoList != null) {
            this.mCoursesVoList = coursesVoList;
        }

        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = getLayoutInflater();
        switch (viewType) {
            case HEADER_TYPE:
                holder = new DiscoveryHeaderViewHolder(inflater, inflater.inflate(R.layout.item_discovery_header, parent, false));
                break;
            case TITLE_TYPE:
                holder = new DiscoveryTitleViewHolder(inflater.inflate(R.layout.item_discovery_title, parent, false));
                break;
            case GRID_TYPE:
                holder = new HomeGridViewHolder(inflater.inflate(R.layout.home_grid_item, parent, false));
                break;
            default:
                holder = new CommonFooterViewHolder(inflater.inflate(R.layout.item_common_footer, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Grid rows start at position 2, after header and title, so position 4 binds course index
        // 2.
        if (holder instanceof DiscoveryHeaderViewHolder) {
            ((DiscoveryHeaderViewHolder) holder).bindData(this.mDiscoveryNavigationVoList);
        } else if (holder instanceof HomeGridViewHolder) {
            ((HomeGridViewHolder) holder).bindData(mCoursesVoList.get(position - 2));
        }
    }


    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With 5 courses the count is 8: position 0 is the header, 1 the title, 2 to 6 grid rows
        // and 7 the footer. With no courses, position 2 is the footer.
        if (position == 0) {
            viewType = HEADER_TYPE;
        } else if (position == 1) {
            viewType = TITLE_TYPE;
        } else if (position == getItemCount() - 1) {
            // footer
            viewType = -233;
        } else {
            viewType = GRID_TYPE;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows (header, title, footer) plus one per course. A null course list still
        // yields those three rows.
        return mCoursesVoList == null ? 3 : mCoursesVoList.size() + 3;
    }


}

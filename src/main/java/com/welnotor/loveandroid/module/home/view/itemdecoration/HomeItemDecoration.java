/*
 * Adds horizontal gaps to the grid cells of a GridLayoutManager list. Only rows whose adapter view
 * type equals the constructor's type get offsets, and the cell's span index decides which side
 * gets the full offset.
 */
package com.welnotor.loveandroid.module.home.view.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private int mOffset;
    private int mGridItemType;

    public HomeItemDecoration(int offset, int gridItemType) {
        this.mOffset = offset;
        this.mGridItemType = gridItemType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        if (mGridItemType == parent.getAdapter().getItemViewType(position)) {
            // A first-column cell gets the full offset on its left and half on its right, and
            // every other column mirrors this. With an offset of 16 the two halves meet as 8 + 8
            // in the middle.
            if (layoutManager.getSpanSizeLookup().getSpanIndex(position, layoutManager.getSpanCount()) == 0) {
                outRect.left = mOffset;
                outRect.right = mOffset / 2;
            } else {
                outRect.left = mOffset / 2;
                outRect.right = mOffset;
            }

        }
    }
}

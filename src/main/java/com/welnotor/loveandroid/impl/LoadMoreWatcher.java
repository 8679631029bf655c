/*
 * Calls loadMore when a downward scroll leaves the last visible position within two of the end,
 * e.g. position 18 of 20 items. This works only with a LinearLayoutManager. Unless beginLoading is
 * called before the request and resetLoadingStatus after it, loadMore repeats on each scroll
 * event.
 */
package com.welnotor.loveandroid.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreWatcher extends RecyclerView.OnScrollListener {
    private boolean loading;
    private boolean end;

    public abstract void loadMore();

    public void beginLoading() {
        loading = true;
    }

    public void resetLoadingStatus(boolean loading, boolean end) {
        this.loading = loading;
        this.end = end;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Upward or zero scrolls, a request already in flight and a reached end all stop here.
        if (loading || end || dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 2) {
            loadMore();
        }
    }
}

package com.welnotor.loveandroid.readmeeting;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.host.Host;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The book list: paged by scrolling until the server's last page, with a header on the first book
 * of each month.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMeetingTest {

    @Test
    public void bookListLoadsEveryPageAndMarksMonths() {
        Host.server();
        ReadMeetingActivity activity = Robolectric.buildActivity(ReadMeetingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);

        // 9 books, 4 a page: scrolling to the end asks for page 2, then for the last page 3
        list.scrollBy(0, 100000);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 9);
        list.scrollBy(0, 100000);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            list.scrollToPosition(i);
            Host.idleUntil(() -> true);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.ll_title_container).getVisibility() == View.VISIBLE) {
                headers.add(i + " " + ((TextView) row.findViewById(R.id.tv_title_name)).getText());
            }
        }
        // May spans pages 1 and 2 (b1-b5) and gets one header; April starts at b6
        assertEquals(List.of("0 2025年05月", "5 2025年04月"), headers);
    }

    @Test
    public void refreshAfterTheFirstPageKeepsTheFirstMonthHeader() {
        Host.server();
        ReadMeetingActivity activity = Robolectric.buildActivity(ReadMeetingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 5);

        // page 1 holds May books only; the refreshed page 1 starts with May again
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        Host.pullToRefresh(refresh);
        Host.idleUntil(() -> !refresh.isRefreshing() && list.getAdapter().getItemCount() == 5);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_title_container).getVisibility());
        assertEquals("2025年05月", ((TextView) first.findViewById(R.id.tv_title_name)).getText().toString());
    }
}

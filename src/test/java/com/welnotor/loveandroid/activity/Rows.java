package com.welnotor.loveandroid.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotor.loveandroid.host.Host;

/**
 * Rows of a list. A row's height follows the screen width, so on the host's small screen only the
 * first rows would be laid out; the list is laid out tall enough to hold every row.
 */
final class Rows {

    private Rows() {
    }

    /** Waits until a row of the list shows the text and returns that row. */
    static View showing(RecyclerView list, String text) {
        View[] found = new View[1];
        Host.idleUntil(() -> {
            int width = Math.max(list.getWidth(), 480);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, 20_000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}

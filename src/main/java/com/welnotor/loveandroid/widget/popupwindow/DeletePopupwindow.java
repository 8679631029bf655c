/*
 * Shows a small popup, 98 by 45 dp, whose whole content acts as one delete button. A tap calls the
 * optional listener, posts a request that removes the item from the user's collections or deletes
 * a message, and then dismisses the popup. setPageType and setId must be called before the tap,
 * because the request reads both. The page type chooses the endpoint and the EventBus event posted
 * when the request returns.
 */
package com.welnotor.loveandroid.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.event.MessageListEvent;
import com.welnotor.loveandroid.util.UIUtils;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeletePopupwindow extends PopupWindow implements View.OnClickListener {

    /**
     * Page types choose both the request endpoint and the event posted after the request.
     */
    public static final int PAGE_TYPE_COURSE_DETAIL = 0;
    public static final int PAGE_TYPE_BOOK_DETAIL = 1;
    public static final int PAGE_TYPE_SUBJECT_DETAIL = 2;
    public static final int PAGE_TYPE_MESSAGE_LIST = 3;

    private OnDeleteListener mOnDeleteListener;
    private int mPageType;
    private String mId;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        mOnDeleteListener = onDeleteListener;
    }

    public DeletePopupwindow(Context context) {
        this(context, null);
    }

    public DeletePopupwindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletePopupwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_delete_popupwindow, null);
        // The click listener is set on the content root, so a tap anywhere inside the popup counts
        // as delete.
        contentView.setOnClickListener(this);
        setContentView(contentView);

        setWidth(UIUtils.dip2px(context, 98));
        setHeight(UIUtils.dip2px(context, 45));

        setBackgroundDrawable(new ColorDrawable(contentView.getResources().getColor(R.color.transparent)));
        setOutsideTouchable(true);

    }

    @Override
    public void onClick(View v) {
        if (mOnDeleteListener != null) {
            // The listener runs before the request is sent, so the caller can update its list
            // without waiting for the server.
            mOnDeleteListener.onDelete();
        }

        requestUpdateCollection();


        dismiss();
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public void setId(String id) {
        mId = id;
    }

    private void requestUpdateCollection() {
        String url = "";
        Map<String, String> requestParams = new LinkedHashMap<>();
        // Every page type sends the same three parameters; only the url differs.
        requestParams.put("api_token", UserUtils.readUserToken());
        requestParams.put("id", mId);
        requestParams.put("action", "dislike");

        // collectionType is the value that CollectionEvent carries: course 0, topic 1, book 2. The
        // message-list case leaves it at 0 and never posts a CollectionEvent.
        int collectionType = 0;
        if (mPageType == PAGE_TYPE_COURSE_DETAIL) {
            url = "/api/v1/user/collections/courses/update";
            collectionType = 0;
        } else if (mPageType == PAGE_TYPE_BOOK_DETAIL) {
            url = "/api/v1/user/collections/books/update";
            collectionType = 2;
        } else if (mPageType == PAGE_TYPE_SUBJECT_DETAIL) {
            url = "/api/v1/user/collections/topics/update";
            collectionType = 1;
        } else if (mPageType == PAGE_TYPE_MESSAGE_LIST) {
            // The id also goes into the path: an id of 42 gives /api/v1/message/42/delete.
            url = "/api/v1/message/{params}/delete".replace("{params}", mId);
        }
        // The value is copied into a final local so the anonymous callback can read it.
        final int type = collectionType;
        new BaseModel().doPost(url, null, requestParams, String.class, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Subscribers learn from the type which collection list changed; the message list
                // gets its own event.
                if (mPageType == PAGE_TYPE_COURSE_DETAIL || mPageType == PAGE_TYPE_BOOK_DETAIL || mPageType == PAGE_TYPE_SUBJECT_DETAIL) {
                    EventBus.getDefault().post(new CollectionEvent(type));
                } else if (mPageType == PAGE_TYPE_MESSAGE_LIST) {
                    EventBus.getDefault().post(new MessageListEvent());
                }
            }

            @Override
            public void onError(String message) {
                // The listener already removed the row: the error is shown and the same event
                // makes the list load again from the server.
                Toast.makeText(getContentView().getContext(), message, Toast.LENGTH_SHORT).show();
                onSuccess(message);
            }
        });
    }

    public interface OnDeleteListener {
        void onDelete();
    }

}

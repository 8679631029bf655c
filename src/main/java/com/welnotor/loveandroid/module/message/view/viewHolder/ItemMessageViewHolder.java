/*
 * Fills one message row from a MessageVo and wires its touches. A click hides the unread dot and
 * routes to the message detail screen with the message id. A long click opens a DeletePopupwindow
 * for that id just above the row. Each bind of a non-null message sets fresh listeners, so a
 * recycled row acts on the message last bound to it.
 */
package com.welnotor.loveandroid.module.message.view.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.widget.popupwindow.DeletePopupwindow;

public class ItemMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitleTV;
    private TextView mTimeTV;
    private TextView mDescTV;
    private View mViewDot;

    public ItemMessageViewHolder(View itemView) {
        super(itemView);

        mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
        mTimeTV = (TextView) itemView.findViewById(R.id.tv_time);
        mDescTV = (TextView) itemView.findViewById(R.id.tv_desc);
        mViewDot = itemView.findViewById(R.id.view_dot);
    }

    public void bindData(MessageVo messageVo) {
        if (messageVo != null) {

            mTitleTV.setText(messageVo.getTitle());
            mTimeTV.setText(messageVo.getUpdatedAt());
            mDescTV.setText(messageVo.getContent());
            // The unread dot shows only when getIsRead() is 0, and any other value hides it.
            mViewDot.setVisibility(0 == messageVo.getIsRead() ? View.VISIBLE : View.GONE);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewDot.setVisibility(View.GONE);
                    ARouter.getInstance().build("/sayxs/MessageDetailActivity").withInt("MESSAGE_ID", messageVo.getId()).navigation();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DeletePopupwindow deletePopupwindow = new DeletePopupwindow(itemView.getContext());
                    deletePopupwindow.setPageType(DeletePopupwindow.PAGE_TYPE_MESSAGE_LIST);
                    deletePopupwindow.setId(String.valueOf(messageVo.getId()));
                    // Centres the popup over the row: a 1080-wide row and a 300-wide popup give
                    // offX = (1080 - 300) / 2 = 390.
                    int offX = (itemView.getWidth() - deletePopupwindow.getWidth()) / 2;
                    // showAsDropDown anchors below the row's bottom edge, so moving up by the row
                    // height plus the popup height puts the popup just above the row, e.g. -200 -
                    // 150 = -350.
                    int offY = -itemView.getHeight() - deletePopupwindow.getHeight();
                    deletePopupwindow
                            .showAsDropDown(itemView, offX, offY);
                    // Returning true consumes the long press, so the click listener does not fire
                    // as well.
                    return true;
                }
            });

        }

    }
}

/*
 * Shows one message's title, time and content. initArgs reads MESSAGE_ID from the launching
 * intent, initView sets the page title, and initData passes the id to a new presenter. The
 * presenter answers through updateMessageDetailView, which writes into the TextViews that Butter
 * Knife binds.
 */
package com.welnotor.loveandroid.module.message.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.module.message.contract.MessageDetailContract;
import com.welnotor.loveandroid.module.message.presenter.MessageDetailPresenter;

/**
 * 消息详情页面
 */
@Route(path = "/sayxs/MessageDetailActivity")
public class MessageDetailActivity extends BaseActivity implements MessageDetailContract.View {

    @BindView(R.id.tv_title)
    TextView mTitleTV;

    @BindView(R.id.tv_time)
    TextView mTimeTV;

    @BindView(R.id.tv_content)
    TextView mContentTV;

    private int mMessageId;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initArgs() {
        // A missing extra yields 0, and that value is still sent to the presenter.
        mMessageId = getIntent().getIntExtra("MESSAGE_ID", 0);
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message_detail));
    }

    @Override
    protected void initData() {
        // The presenter is created and used in one step and is not stored in a field.
        new MessageDetailPresenter(this, new BaseModel()).getMessageDetail(mMessageId);
    }

    @Override
    public void updateMessageDetailView(MessageVo messageVo) {
        // The values are copied as received; the updated-at text is shown as the time without any
        // formatting.
        mTitleTV.setText(messageVo.getTitle());
        mTimeTV.setText(messageVo.getUpdatedAt());
        mContentTV.setText(messageVo.getContent());
    }
}

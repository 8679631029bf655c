/*
 * Shows the message list screen at the /sayxs/MessageListActivity route. initView wires
 * pull-to-refresh, registers with EventBus and gives the RecyclerView a linear layout and
 * MessageListAdapter. initData then creates MessageListPresenter and makes the first request. The
 * presenter answers through updateMessageListView, showEmptyView or showErrorView, and each of
 * these stops the refresh spinner. Pull-to-refresh and a MessageListEvent both rerun
 * getMessageList, and onDestroy undoes the EventBus registration.
 */
package com.welnotor.loveandroid.module.message.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.MessageVo;
import com.welnotor.loveandroid.event.MessageListEvent;
import com.welnotor.loveandroid.module.message.contract.MessageListContract;
import com.welnotor.loveandroid.module.message.presenter.MessageListPresenter;
import com.welnotor.loveandroid.module.message.view.adapter.MessageListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表页面
 */
@Route(path = "/sayxs/MessageListActivity")
public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageListContract.View {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_message_view)
    View mEmptyView;

    private MessageListAdapter mMessageListAdapter;
    
    /**
     * Stays null until initData runs, which is why onRefresh checks it.
     */
    private MessageListContract.Presenter mPresenter;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView(View contentView) {
        setPageTitle(getString(R.string.message));

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // This registration is matched by the unregister in onDestroy; without it, EventBus would
        // keep delivering to and referencing the destroyed activity.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMessageListAdapter = new MessageListAdapter(this);
        mRecyclerView.setAdapter(mMessageListAdapter);
    }

    @Override
    protected void initData() {
        mPresenter = new MessageListPresenter(this, new BaseModel());
        mPresenter.getMessageList();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getMessageList();
        }
    }

    @Override
    public void updateMessageListView(List<MessageVo> messageVoList) {
        // Hide the empty hint first, because an earlier empty result may have shown it.
        mEmptyView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mMessageListAdapter.updateData(messageVoList);
    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing the adapter keeps rows from a previous load from showing beside the empty hint.
        mMessageListAdapter.notifyItemAllRemoved();
    }

    /**
     * A message deleted from its row's popup leaves the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageListEvent(MessageListEvent messageListEvent) {
        // Reloads the whole list from the server instead of removing the row locally.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

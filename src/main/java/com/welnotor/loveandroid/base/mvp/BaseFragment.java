/*
 * Base fragment whose onCreateView inflates the layout named by getLayoutId, binds its views with
 * ButterKnife, then calls initArgs, initView and loadData in that order. loadData is
 * package-private and here only calls initData, so a subclass in this package can override it to
 * defer loading. Of the view callbacks, only showErrorView does anything: it toasts the message
 * when the fragment still has a context. The binding is released in onDestroyView.
 */
package com.welnotor.loveandroid.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * @Title: BaseFragment.java
 * @description: 基类Fragment
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    private Unbinder mUnbinder;

    /**
     * 获取布局资源文件Id
     */
    protected abstract Integer getLayoutId();

    /**
     * 页面初始化
     */
    protected abstract void initView(View contentView, Bundle savedInstanceState);

    /**
     * 数据初始化
     */
    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView, so subclasses find their bound views already set when
        // initView runs.
        mUnbinder = ButterKnife.bind(this, contentView);
        initArgs();
        initView(contentView, savedInstanceState);
        loadData();
        return contentView;
    }

    /**
     * 加载数据, 懒加载子类在页面可见时才加载
     */
    void loadData() {
        initData();
    }

    /**
     * init args
     */
    protected void initArgs() {
        // no op
    }

    public String getFragmentTitle() {
        return "";
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }

    @Override
    public void showErrorView(String errorMessage) {
        if (getContext() != null) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}

/*
 * Overrides loadData so initData runs only once the view exists and getUserVisibleHint is true.
 * Both view creation and each setUserVisibleHint call retry that check.
 */
package com.welnotor.loveandroid.base.mvp;

/**
 * 懒加载Fragment: 页面第一次可见时才加载数据, forceUpdate为true时每次可见都重新加载
 */
public abstract class BaseLazyContainerFragment extends BaseFragment {

    protected boolean forceUpdate;

    private boolean mViewCreated;
    private boolean mDataLoaded;

    @Override
    void loadData() {
        mViewCreated = true;
        // Cleared on each new view, so a recreated view loads its data again.
        mDataLoaded = false;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
    }

    private void lazyLoad() {
        if (mViewCreated && getUserVisibleHint() && (forceUpdate || !mDataLoaded)) {
            mDataLoaded = true;
            initData();
        }
    }
}

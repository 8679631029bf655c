/*
 * Hosts four bottom tabs, each an icon and label paired with a fragment in one shared container.
 * The tab list, the fragment list and both icon arrays are parallel, indexed 0 to 3 in home,
 * discovery, activity and user-center order, and each click handler passes one of those indexes to
 * selectNavigationBar. initData builds the lists, reuses fragments the manager restored, selects
 * tab 0, and shows a continue-play prompt for five seconds when the disk cache holds a media
 * entry. The activity also toggles an unread-message dot from NotReadMessageEvent and forwards
 * activity results to its fragments.
 */
package com.welnotor.loveandroid.module.main;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.common.DiskCache;
import com.welnotor.loveandroid.entity.MainTab;
import com.welnotor.loveandroid.entity.MediaLogBean;
import com.welnotor.loveandroid.event.NotReadMessageEvent;
import com.welnotor.loveandroid.module.activity.list.view.ActivityFragment;
import com.welnotor.loveandroid.module.discovery.view.DiscoveryFragment;
import com.welnotor.loveandroid.module.home.view.HomeFragment;
import com.welnotor.loveandroid.module.usercenter.view.UsercenterFragment;
import com.welnotor.loveandroid.util.UmengPushUtils;
import com.welnotor.loveandroid.widget.ContinuePlayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/sayxs/MainActivity")
public class MainActivity extends BaseActivity{

    /**
     * Unselected icons by tab index; selectIcon holds the selected ones, and both must keep the
     * same order and length as the tab list.
     */
    private static final int[] defaultIcon = {
        R.mipmap.ic_home_unselect,
        R.mipmap.ic_discovery_unselect,
        R.mipmap.ic_activity_unselect,
        R.mipmap.ic_mine_unselect,
    };

    private static final int[] selectIcon = {
        R.mipmap.ic_home_selected,
        R.mipmap.ic_discovery_selected,
        R.mipmap.ic_activity_selected,
        R.mipmap.ic_mine_selected,
    };

    @BindView(R.id.iv_home)
    ImageView mHomeIV;
    @BindView(R.id.iv_discovery)
    ImageView mDiscoveryIV;
    @BindView(R.id.iv_activity)
    ImageView mActivityIV;
    @BindView(R.id.iv_usercenter)
    ImageView mUsercenterIV;

    @BindView(R.id.tv_home)
    TextView mHomeTV;
    @BindView(R.id.tv_discovery)
    TextView mDiscoveryTV;
    @BindView(R.id.tv_activity)
    TextView mActivityTV;
    @BindView(R.id.tv_usercenter)
    TextView mUsercenterTV;
    @BindView(R.id.view_message)
    View mMessageView;
    @BindView(R.id.layout_cpv)
    ContinuePlayView mContinuePlayView;

    /**
     * Parallel to mainFragmentList: entry i of one belongs with entry i of the other.
     */
    private List<MainTab> mMainTabList;
    private List<BaseFragment> mainFragmentList;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    protected void initView(View view) {
        showTitleBar(false);
    }

    protected void initData() {
        UmengPushUtils.addUmengPushAlias();

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        mMainTabList = new ArrayList<>();

        mMainTabList.add(new MainTab(mHomeIV, mHomeTV));
        mMainTabList.add(new MainTab(mDiscoveryIV, mDiscoveryTV));
        mMainTabList.add(new MainTab(mActivityIV, mActivityTV));
        mMainTabList.add(new MainTab(mUsercenterIV, mUsercenterTV));

        mainFragmentList = new ArrayList<>();
        mainFragmentList.add(new HomeFragment());
        mainFragmentList.add(new DiscoveryFragment());
        mainFragmentList.add(new ActivityFragment());
        mainFragmentList.add(new UsercenterFragment());
        // After recreation the manager already holds the tabs it restored; those are used again.
        for (int i = 0; i < mainFragmentList.size(); i++) {
            // The tag format must match the one selectNavigationBar uses when adding. For example,
            // a restored "MainTab1" replaces the new DiscoveryFragment at index 1, so that
            // fragment is shown and hidden instead of a second copy being added.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("MainTab" + i);
            if (restored != null) {
                mainFragmentList.set(i, (BaseFragment) restored);
            }
        }

        // Home is shown first; only its fragment is added now, and the others are added on first
        // selection.
        selectNavigationBar(0);

        MediaLogBean mediaLogBean = DiskCache.getInstance().getMediaLogBean();
        if (mediaLogBean != null
                && !TextUtils.isEmpty(mediaLogBean.getMediaId())) {
            // The cached entry is replaced by a new MediaLogBean before it is shown, so this entry
            // is offered once.
            DiskCache.getInstance().setMediaLogBean(new MediaLogBean());
            mContinuePlayView.bindData(mediaLogBean);
            mContinuePlayView.setVisibility(View.VISIBLE);
            // Hide the continue-play prompt after a few seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContinuePlayView != null) {
                        mContinuePlayView.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }else {
            mContinuePlayView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.home_container)
    public void onHomeClick(){
        selectNavigationBar(0);
    }

    @OnClick(R.id.discovery_container)
    public void onDiscoveryClick(){
        selectNavigationBar(1);
    }

    @OnClick(R.id.has_look)
    public void onHasLookClick(){
        selectNavigationBar(2);
    }

    @OnClick(R.id.usercenter_container)
    public void onUsercenterClick(){
        selectNavigationBar(3);
    }

    /**
     * Builds one transaction over all tabs. The chosen tab gets the selected icon and pink text,
     * and its fragment is added under tag "MainTab" + i on first use and shown; every other tab is
     * reset and its fragment hidden if added. For example, going from 0 to 1 adds
     * DiscoveryFragment, shows it and hides HomeFragment, while ActivityFragment stays unadded.
     */
    private void selectNavigationBar(int position){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mMainTabList.size(); i++) {
            BaseFragment fragment = mainFragmentList.get(i);
            MainTab tab = mMainTabList.get(i);
            if (i == position) {
                tab.getIv().setImageResource(selectIcon[i]);
                tab.getTv().setTextColor(getResources().getColor(R.color.pink));
                if (!fragment.isAdded()){
                    fragmentTransaction.add(R.id.fragment_container, fragment, "MainTab" + i);
                }
                fragmentTransaction.show(fragment);
            } else {
                tab.getIv().setImageResource(defaultIcon[i]);
                tab.getTv().setTextColor(getResources().getColor(R.color.text_color));
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        // Lets a tab switch commit even after the state is saved; such a change may then not
        // survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the main thread, so view changes are allowed here whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotReadMessageEvent(NotReadMessageEvent notReadMessageEvent){
        if (notReadMessageEvent != null) {
            // Any nonzero count shows the dot; zero hides it.
            mMessageView.setVisibility(notReadMessageEvent.getNum() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the manager holds gets the result, hidden tabs included, so each must
        // ignore request codes it did not issue.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}

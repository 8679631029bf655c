/*
 * Shows the "mine" tab of MainActivity. It switches between a logged-out layout and a logged-in
 * layout depending on whether a user token is stored, and fills the logged-in layout from a
 * UserCenterVo that UserCenterPresenter delivers to updateUserProfileView. Every profile fetch
 * goes through mPresenter.getUserProfileInfo, triggered at start, by pull-to-refresh, by login,
 * and by collection, withdrawal, payment and message-list events received over EventBus. The swipe
 * spinner is stopped either by updateUserProfileView or by showErrorView, and logout, by event or
 * by an OK result from settings, resets the page through showUnLoginView. The host must be
 * MainActivity, because the navigation and title-bar calls cast it to that type.
 */
package com.welnotor.loveandroid.module.usercenter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseFragment;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.AppUser;
import com.welnotor.loveandroid.entity.UserCenterVo;
import com.welnotor.loveandroid.event.CollectionEvent;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.event.LogoutEvent;
import com.welnotor.loveandroid.event.MessageListEvent;
import com.welnotor.loveandroid.event.NotReadMessageEvent;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.event.UpdateUserInfoEvent;
import com.welnotor.loveandroid.event.WithDrawEvent;
import com.welnotor.loveandroid.module.main.MainActivity;
import com.welnotor.loveandroid.module.usercenter.contract.UserCenterContract;
import com.welnotor.loveandroid.module.usercenter.presenter.UserCenterPresenter;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.textview.WidgetTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of UserCenterContract; the presenter calls back into updateUserProfileView
 * on success and showErrorView on failure.
 */
public class UsercenterFragment extends BaseFragment implements UserCenterContract.View{

    @BindView(R.id.fl_header_container)
    View mHeaderContainer;

    @BindView(R.id.iv_user_avatar)
    CircleImageView mUserAvatarCIV;

    @BindView(R.id.tv_user_name)
    TextView mUserNameTV;

    @BindView(R.id.tv_user_id)
    TextView mUserIDTV;

    @BindView(R.id.tv_can_use_money)
    TextView mCanUseMoneyTV;

    @BindView(R.id.tv_collection_num)
    TextView mCollectionNumTV;

    @BindView(R.id.wtv_message)
    WidgetTextView mMessageWTV;

    @BindView(R.id.tv_vip_status)
    TextView mTvVipStatus;

    @BindView(R.id.tv_vip_status_1)
    TextView mTvVipStatus1;

    @BindView(R.id.tv_vip_valid_time)
    TextView mVipValidTimeTV;

    @BindView(R.id.tv_can_use_money_title)
    TextView mCanUseMoneyTitleTV;

    @BindView(R.id.tv_go_login)
    TextView mGoLoginTV;

    @BindView(R.id.rl_vip_end_time)
    View mRlVipEndTimeContainer;

    @BindView(R.id.wtv_user_share)
    TextView mTvUserShare;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in initView; the collection, withdrawal, payment and message-list handlers check it
     * for null, so those events do nothing before initView has run.
     */
    private UserCenterContract.Presenter mPresenter;

    /**
     * Holds the last profile received; showUnLoginView sets it back to null so the logged-out page
     * keeps no profile from the previous session.
     */
    private UserCenterVo mUserCenterVo;

    /**
     * Unread-message badge inside the message row; showUnLoginView and updateUserProfileView both
     * write to it, so it has to exist before either is called.
     */
    private TextView mTvMessageNewCount;

    /**
     * Request code for the settings screen; onActivityResult compares against it to recognise a
     * return from settings.
     */
    private static final int REQUEST_SETTING = 100;

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        setTitle();

        // Has to run before the branch below, because showUnLoginView hides the badge created
        // here.
        initMessageCountView();

        mPresenter = new UserCenterPresenter(this, new BaseModel());

        // A missing or empty token selects the logged-out layout; otherwise the spinner is shown
        // at once and a fetch starts, and the presenter's answer stops the spinner again.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            showUnLoginView();
        } else {
            showLoginView();
            mRefreshLayout.setRefreshing(true);
            mPresenter.getUserProfileInfo();
        }


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a token no request is made, so the spinner started by the pull gesture
                // is stopped here; nothing else would stop it.
                if (!TextUtils.isEmpty(UserUtils.readUserToken())) {
                    mPresenter.getUserProfileInfo();
                } else {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initMessageCountView() {
        // Inflated without a parent and then added to the row's right extra container; with a null
        // root the layout's own root layout params are not applied.
        View messageView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_num, null);
        mTvMessageNewCount = (TextView) messageView.findViewById(R.id.tv_system_message);
        mMessageWTV.getRightExtraContainer().addView(messageView);
    }

    /**
     * Only toggles visibility; the texts are filled later by updateUserProfileView.
     */
    private void showLoginView() {
        mUserNameTV.setVisibility(View.VISIBLE);
        mVipValidTimeTV.setVisibility(View.VISIBLE);
        mUserIDTV.setVisibility(View.VISIBLE);
        mCanUseMoneyTitleTV.setVisibility(View.VISIBLE);
        mGoLoginTV.setVisibility(View.GONE);
    }

    private void showUnLoginView() {
        // Besides hiding the user fields, resets every value a previous login could have left:
        // avatar, VIP label, balance, badge, end-time row, collection count and share text.
        mUserCenterVo = null;

        mUserAvatarCIV.setImageResource(R.mipmap.ic_default_avatar);

        mUserNameTV.setVisibility(View.GONE);
        mVipValidTimeTV.setVisibility(View.GONE);
        mUserIDTV.setVisibility(View.GONE);
        mCanUseMoneyTitleTV.setVisibility(View.GONE);
        mGoLoginTV.setVisibility(View.VISIBLE);

        mTvVipStatus.setText(getString(R.string.not_vip));
        mCanUseMoneyTV.setText("");
        mTvMessageNewCount.setVisibility(View.GONE);

        mRlVipEndTimeContainer.setVisibility(View.GONE);

        // Uses the same format string as updateUserProfileView, here with a count of 0.
        String formatCollectionNum = getActivity().getString(R.string.format_collection_num);
        mCollectionNumTV.setText(String.format(formatCollectionNum, 0));//显示0条

        mTvUserShare.setText(getString(R.string.share_make_money));
    }

    @Override
    protected void initData() {
        // Matched by the unregister in onDestroy; every @Subscribe method in this class depends on
        // this registration.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_user_avatar, R.id.tv_go_login})
    public void onUserAvatarClick() {
        // Logged-out users are sent to the WeChat login route instead of the profile editor; the
        // same token check guards the message, collection, wallet, watched-video and join-member
        // clicks.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            Bundle bundle = new Bundle();
            // If no cached AppUser exists the bundle is sent empty, so the next screen gets
            // neither AVATAR nor USER_NAME.
            AppUser userInfo = UserUtils.readAppUser();
            if (userInfo != null){
                bundle.putString("AVATAR", userInfo.getAvatar());
                bundle.putString("USER_NAME", userInfo.getNickName());
            }
            ((MainActivity) getActivity()).goNextActivity("/sayxs/UserInfoActivity", bundle);
        }
    }

    @OnClick(R.id.wtv_message)
    public void gotoMessage() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/MessageListActivity");
        }
    }

    /**
     * Opened for a result so onActivityResult can reset the page; unlike most rows there is no
     * token check, so it works while logged out.
     */
    @OnClick(R.id.wtv_setting)
    public void gotoSetting() {
        ((MainActivity) getActivity()).goNextActivityForResult("/sayxs/SettingActivity", REQUEST_SETTING);
    }

    @OnClick(R.id.wtv_my_collection)
    public void gotoCollection() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/CollectionActivity");
        }
    }

    /**
     * No token check here either, so the page opens for logged-out users too.
     */
    @OnClick(R.id.wtv_member_permission)
    public void gotoMemberPermission() {
        ((MainActivity) getActivity()).goNextActivity("/sayxs/MemberPermissionActivity");
    }

    @OnClick(R.id.wtv_my_wallet)
    public void gotoMyWallet() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/MyWalletActivity");
        }
    }

    @OnClick(R.id.wtv_haslook)
    public void gotoHasLookVideo() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/HasLookVideoActivity");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Reapplies the title bar each time the tab becomes visible, since the bar belongs to
        // MainActivity rather than to this fragment; when hidden, only handleStatusBarHint(true)
        // is called.
        if (!hidden) {
            setTitle();
        } else {
            ((MainActivity)getActivity()).handleStatusBarHint(true);
        }
    }

    private void setTitle() {
        // Styles the shared bar for this tab: no back button, white title text on a pink
        // background.
        MainActivity activity = ((MainActivity) getActivity());
        activity.showTitleBar(true);
        activity.showBackButton(false);
        activity.setPageTitle(getString(R.string.mine));
        activity.setPageTitleTextColor(ContextCompat.getColor(activity, R.color.white));
        activity.setTitleBarBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.round_pink_color)));
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread; it switches to the
     * logged-in layout and fetches, like initView's logged-in branch but without starting the
     * spinner.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        showLoginView();
        mPresenter.getUserProfileInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events keep updating this fragment while it is hidden
        // behind another tab.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateUserProfileView(UserCenterVo userCenterVo) {
        mUserCenterVo = userCenterVo;

        mRefreshLayout.setRefreshing(false);

        // Requires getUserInfo to be non-null; the avatar, name, id and VIP lines all read from
        // it.
        AppUser userInfo = userCenterVo.getUserInfo();

        showAvatarImage(userInfo.getAvatar());

        mUserNameTV.setText(userInfo.getNickName());

        String formatUserId = getActivity().getString(R.string.format_user_id);
        mUserIDTV.setText(String.format(formatUserId, userInfo.getUserId()));

        String formatCollectionNum = getActivity().getString(R.string.format_collection_num);
        mCollectionNumTV.setText(String.format(formatCollectionNum, userCenterVo.getUserCollectionsCount()));//设置收藏视频数量

        String formatCanUseMoney = getActivity().getString(R.string.format_can_use_money);
        mCanUseMoneyTV.setText(String.format(formatCanUseMoney, userCenterVo.getBalance()));

        String userVip = userCenterVo.getUserInfo().getUserVip();

        String formatVipEndTime = getActivity().getResources().getString(R.string.format_vip_end_time);

        mTvUserShare.setText(getString(R.string.share_make_money));

        // Cases: an empty userVip shows the not-vip label and hides the end-time row; "vip" puts
        // getVipExpiresTime into format_vip_end_time; "book_vip" and "free_vip" pass
        // getVipExpiresTime or getVipExpiresTimeFull straight through String.format. Any other
        // value matches no branch, leaving the labels and row as they were.
        if (TextUtils.isEmpty(userVip)) {
            mTvVipStatus.setText(getString(R.string.not_vip));
            mRlVipEndTimeContainer.setVisibility(View.GONE);
        } else if (TextUtils.equals(userVip, "vip")) {
            mTvVipStatus.setText(getString(R.string.vip_member));
            mTvVipStatus1.setText(getString(R.string.vip_member));
            mVipValidTimeTV.setText(String.format(formatVipEndTime, userInfo.getVipExpiresTime()));
            mRlVipEndTimeContainer.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(userVip, "book_vip")) {
            mTvVipStatus.setText(getString(R.string.book_vip_member));
            mTvVipStatus1.setText(getString(R.string.book_vip_member));
            mVipValidTimeTV.setText(String.format(userInfo.getVipExpiresTime()));
            mRlVipEndTimeContainer.setVisibility(View.VISIBLE);
        }else if (TextUtils.equals(userVip, "free_vip")) {
            mTvVipStatus.setText(getString(R.string.free_vip_member));
            mTvVipStatus1.setText(getString(R.string.free_vip_member));
            mVipValidTimeTV.setText(String.format(userInfo.getVipExpiresTimeFull()));
            mRlVipEndTimeContainer.setVisibility(View.VISIBLE);
        }

        int messageCount = userCenterVo.getMessageCount();

        //如果有新的消息
        if (messageCount > 0) {
            mTvMessageNewCount.setVisibility(View.VISIBLE);
            mTvMessageNewCount.setText(String.valueOf(messageCount));
        } else {
            mTvMessageNewCount.setVisibility(View.GONE);
        }

        // 未读消息EventBus
        EventBus.getDefault().post(new NotReadMessageEvent(messageCount));
    }

    @Override
    public void showErrorView(String errorMessage) {
        // Together with updateUserProfileView, one of the two places that end a fetch-started
        // refresh, here on failure.
        super.showErrorView(errorMessage);
        mRefreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent updateUserInfoEvent) {
        String username = updateUserInfoEvent.getUsername();
        // An empty field means unchanged: a rename without a new avatar keeps the current image,
        // and the reverse.
        if (!TextUtils.isEmpty(username)) {
            mUserNameTV.setText(username);
        }

        String avatar = updateUserInfoEvent.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            showAvatarImage(avatar);
        }
    }

    /**
     * Loads into a SimpleTarget rather than directly into the view; success sets the drawable on
     * the avatar, while failure only prints the stack trace and sets no image.
     */
    private void showAvatarImage(String path) {
        Glide
                .with(getActivity())
                .load(path)
                .placeholder(R.mipmap.ic_default_avatar)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mUserAvatarCIV.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (e != null) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick(R.id.wtv_customer_service)
    public void onContactCustomerClick() {
        // Opens the customer-service chat in the app's web screen via ARouter, passing the page
        // address under the H5_URL key; no login is needed.
        ARouter.getInstance().build("/sayxs/WebActivity")
                .withString("H5_URL", "http://hztk5.kuaishang.cn/bs/im.htm?cSource=1&cas=YOUR_CAS_ID&fi=YOUR_FI_ID&ri=YOUR_RI_ID&vi=YOUR_VI_ID&dp=http%3A%2F%2Fhztc5.kuaishang.cn%2FOnlineCore%2Fnversion%2Fgeneratecode%2Fpreview_jump.do%3Fpriview%3Dyes%26bgUrl%3D&_d=1476163737545&_tk=YOUR_TK")
                .navigation();
    }

    @OnClick(R.id.wtv_user_share)
    public void onUserShareClick() {
        // Reachable without login.
        ARouter.getInstance().build("/sayxs/ShareIntroduceActivity").navigation();
    }

    @OnClick(R.id.wtv_join_member)
    public void onJoinMemberClick() {
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ((MainActivity) getActivity()).goNextActivity("/sayxs/WechatActivity");
        } else {
            ARouter.getInstance().build("/sayxs/PurchaseMemberActivity").navigation();
        }
    }

    @OnClick(R.id.wtv_auto_fix)
    public void onAutoFixClick() {
        // Reachable without login.
        ARouter.getInstance().build("/sayxs/AutoFixActivity").navigation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCollectionEvent(CollectionEvent collectionEvent) {
        // Each of these four handlers reloads the whole profile instead of patching one field, so
        // collection count, balance, VIP state and badge refresh together; all are delivered on
        // the main thread.
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDrawEvent(WithDrawEvent withDrawEvent) {
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageListEvent(MessageListEvent messageListEvent) {
        if (mPresenter != null) {
            mPresenter.getUserProfileInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result from settings, leaves the page unchanged.
        if (requestCode == REQUEST_SETTING && resultCode == Activity.RESULT_OK) {
            showUnLoginView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        // Resets only the views and the cached profile; it neither reads nor clears the token.
        showUnLoginView();
    }
}

/*
 * Shows one course or book item as a video or audio player with a comment list below, loads its
 * detail through the presenter, and logs how far the user played it. The presenter reports back
 * through updateMediaDetail, which stores the detail, fills the adapter and sets up the player.
 * initMediaView builds a fresh player and requests the detail. It runs once in initView and again
 * for each new intent. A VIP overlay covers the player for users who have not paid. A Handler
 * chain sends a play-log report each minute once playback starts, and back or VIP clicks save the
 * last position to disk.
 */
package com.welnotor.loveandroid.module.media.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.video.GestureVideoPlayer;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.common.DiskCache;
import com.welnotor.loveandroid.entity.MediaDetailVo;
import com.welnotor.loveandroid.entity.MediaItemVo;
import com.welnotor.loveandroid.entity.MediaLogBean;
import com.welnotor.loveandroid.entity.ShareInfo;
import com.welnotor.loveandroid.entity.ShareVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.http.StaticsManager;
import com.welnotor.loveandroid.module.media.contract.MediaDetailContract;
import com.welnotor.loveandroid.module.media.presenter.MediaDetailPresenter;
import com.welnotor.loveandroid.module.media.view.adapter.MediaDetailAdapter;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UIUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.exoplayer.DataSource;
import com.welnotor.loveandroid.widget.imageview.CommentDialog;
import com.welnotor.loveandroid.widget.popupwindow.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reached through the router path below. One page serves two independent choices: the page type
 * (course or book) and the media type (video or audio).
 */
@Route(path = "/sayxs/MediaDetailActivity")
public class MediaDetailActivity extends BaseActivity implements MediaDetailContract.View {
    // 页面类型
    public static final int PAGE_TYPE_COURSE_DETAIL = 0;
    public static final int PAGE_TYPE_BOOK_DETAIL = 1;

    /**
     * 课程类型
     */
    public static final int MEDIA_TYPE_VIDEO = 0;   // 视频
    /**
     * These values travel in the MEDIA_DETAIL_MEDIA_TYPE extra and are toggled by
     * onChangeMediaTypeClick.
     */
    public static final int MEDIA_TYPE_AUDIO = 1;   // 音频

    // 当前页面类型
    private int mPageType;
    // 课程id
    private String mId;
    // 媒体类型
    private int mMediaDetailType;

    // Recyclerview适配器
    private MediaDetailAdapter mMediaDetailAdapter;
    // Presenter
    private MediaDetailContract.Presenter mPresenter;

    // 课程详情
    private MediaDetailVo mMediaDetailVo;
    // 是否第一次播放当前视频
    private boolean mIsFirstPlayCurrentMedia = true;

    // 加载中界面
    @BindView(R.id.view_loading)
    View mViewLoading;
    // 内容布局
    @BindView(R.id.fl_media_container)
    View mMediaContainer;

    // 列表控件
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    // 播放控件
    @BindView(R.id.player_view)
    VideoPlayerView mSAYXSExoPlayerView;
    @BindView(R.id.iv_audio_play_pause)
    ImageView mAudioPlayPauseIV;
    @BindView(R.id.rl_audio_container)
    View mAudioContainer;
    @BindView(R.id.iv_play)
    View mPlayIV;
    // 未开通会员
    @BindView(R.id.ll_to_be_vip_container)
    View mChargeForVipContainer;
    // 底部容器
    @BindView(R.id.ll_bottom_button_container)
    View mBottomContainer;

    // 引导升级会员字
    @BindView(R.id.tv_join_member_1)
    TextView mJoinMember1TV;
    @BindView(R.id.tv_join_member_2)
    TextView mJoinMember2TV;

    // 切换音视频类型
    @BindView(R.id.tv_change_media_type)
    TextView mChangeMediaTypeTV;

    @BindView(R.id.line1)
    View mLine;
    /**
     * 音视频
     */
    // ExoPlayer管理器
    private GestureVideoPlayer mExoPlayerManager;
    // 当前播放资源
    private String mCurrentPlayUrl;
    // 媒体详情播放进度
    private long mMediaDetailPlayProgress;

    // 分享
    private ShareVo mShareVo;
    // 正在分享
    private boolean isSharing = false;
    // 上报观看日志
    private static final int HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG = 1;
    /**
     * Runs on the main thread. It only acts on the play-log message, whose handling re-queues
     * itself inside updatePlayLog. Returning true marks every message as consumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG:
                    updatePlayLog();
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_media_detail;
    }

    @Override
    protected void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Missing extras fall back to an empty id, a course page, video and progress 0. If
                // the intent or its extras are null, the fields keep their Java defaults, which
                // equal those same constants (0) but leave mId null.
                mId = bundle.getString("MEDIA_DETAIL_ID", "");
                mPageType = bundle.getInt("MEDIA_DETAIL_PAGE_TYPE", PAGE_TYPE_COURSE_DETAIL);
                mMediaDetailType = bundle.getInt("MEDIA_DETAIL_MEDIA_TYPE", MEDIA_TYPE_VIDEO);
                mMediaDetailPlayProgress = bundle.getLong("MEDIA_DETAIL_PLAY_PROGRESS", 0);
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        showTitleBar(false);

        // 1. 创建Presenter
        mPresenter = new MediaDetailPresenter(this,
                new BaseModel(), mId, mPageType, mMediaDetailType);

        // 2. 创建RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the presenter, so the presenter must be built first. initMediaView
        // below also calls the presenter, so it has to come after both.
        mMediaDetailAdapter = new MediaDetailAdapter(this, mMediaDetailType, mPresenter, mPageType);
        mRecyclerView.setAdapter(mMediaDetailAdapter);

        // 3. 初始化课程视图
        initMediaView();

        // 4. 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void showLoadingView() {
        mViewLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mViewLoading.setVisibility(View.GONE);
    }

    // 初始化课程视图
    private void initMediaView() {
        // 数据初始化
        mIsFirstPlayCurrentMedia = true;
        // Drops any pending report from the previous media, so its one-minute chain stops before
        // the new media starts its own.
        mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
        changeMediaTypeText();

        // 显示加载中视图
        showLoadingView();

        // VIP_TAG 会员视图
        mJoinMember1TV.setVisibility(View.GONE);
        // Until the detail arrives, the overlay with the play button stays shown, and the join
        // text stays hidden because the pay status is still unknown.
        mPlayIV.setVisibility(View.VISIBLE);
        mChargeForVipContainer.setVisibility(View.VISIBLE);

        // 音视频类型设置
        mSAYXSExoPlayerView.setVisibility(View.VISIBLE);
        // Video uses the player's surface and hides the audio panel. Audio shows the panel and
        // hides the surface, but keeps the player view itself visible for its controls.
        if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
            mAudioContainer.setVisibility(View.GONE);
            mSAYXSExoPlayerView.setSurfaceViewVisibility(View.VISIBLE);
        } else {
            mAudioContainer.setVisibility(View.VISIBLE);
            mSAYXSExoPlayerView.setSurfaceViewVisibility(View.GONE);
        }

        // 加载详情
        mExoPlayerManager = new GestureVideoPlayer(this, mSAYXSExoPlayerView,
                new DataSource(this));
        // The presenter keeps its own media type, so it is set again before each fetch. The reply
        // comes back through updateMediaDetail or showErrorView.
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag is set on a share click and cleared here, so the player resumes only when
            // the user comes back from the share flow.
            if (isSharing) {
                isSharing = false;
                mExoPlayerManager.onResume();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Pauses only while a share is in progress. The pause view needs mMediaDetailVo, and
            // any exception is printed rather than thrown.
            if (isSharing) {
                // 播放器管理
                mExoPlayerManager.onPause();
                updatePauseAndResumeView(false);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    protected void initData() {
        // 分享按钮点击
        mMediaDetailAdapter.setOnShareClickListener(new MediaDetailAdapter.OnShareClickListener() {
            @Override
            public void onShareClick() {
                // The flag is set before the login check, so a trip to the login page also counts
                // as sharing for onStop and onResume.
                isSharing = true;
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    // 需要登录
                    goNextActivity("/sayxs/WechatActivity");
                    return;
                }
                if (mShareVo != null) {
                    ShareInfo share = mShareVo.getShareInfo();
                    if (share != null) {
                        SharePopupWindow sharePopupWindow = new SharePopupWindow(MediaDetailActivity.this);
                        // The share token is appended as the only query parameter. For example, a
                        // link L and a token T become L?share_token=T.
                        sharePopupWindow.bindShareData(
                                share.getTitle(),
                                share.getDescription(),
                                share.getImg(),
                                share.getLink() + "?share_token=" + mShareVo.getShareToken());
                        // Whatever share type the user picks, the presenter is told about the
                        // share, with the current token and media type.
                        sharePopupWindow.setOnShareClickListener(shareType -> {
                            if (mShareVo != null) {
                                mPresenter.shareSuccess(mShareVo.getShareToken(), mMediaDetailType);
                            }
                        });
                        sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    // 分享结果处理
    @Subscribe
    public void onShareResult(ShareBusEvent result) {
        // Failures and cancels are only logged. Success and any other type are ignored here.
        switch (result.getType()) {
            case ShareBusEvent.TYPE_FAILURE:
                Exception e = result.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + e.toString());
                break;
            case ShareBusEvent.TYPE_CANCEL:
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
            default:
                break;
        }
    }

    // 评论
    @OnClick(R.id.ll_comment_container)
    public void comment() {
        // Without a stored token the user is sent to login, and no dialog is shown.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            // 需要登录
            ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
            return;
        }
        CommentDialog.doComment(this, new CommentDialog.OnCommentListener() {
            @Override
            public void onComment(String content) {
                // Blank input is dropped. The media type is set again so the comment goes to the
                // item now shown.
                if (!TextUtils.isEmpty(content)) {
                    mPresenter.setMediaDetailType(mMediaDetailType);
                    mPresenter.submitComment(content);
                }
            }
        });
    }

    // 播放
    @OnClick(R.id.iv_play)
    public void play() {
        try {
            // Acts only while the overlay is up. Hiding it is what reveals the player's own
            // controls.
            if (mChargeForVipContainer.getVisibility() == View.VISIBLE) {
                mChargeForVipContainer.setVisibility(View.GONE);
                // A position of 0 means playback never began, so the player is started. Otherwise
                // a media PLAY key event resumes from where it paused.
                if (mSAYXSExoPlayerView.getPlay().getCurrentPosition() == 0) {
                    mExoPlayerManager.startPlayer();
                } else {
                    mSAYXSExoPlayerView.getPlaybackControlView().dispatchMediaKeyEvent(new KeyEvent(
                            KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    // 更新课程详情
    @Override
    public void updateMediaDetail(MediaDetailVo mediaDetailVo) {
        mMediaDetailVo = mediaDetailVo;
        hideLoadingView();

        mMediaDetailAdapter.updateData(mediaDetailVo);

        ImageView imageView = mSAYXSExoPlayerView.getPreviewImage();
        if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
            MediaItemVo video = mediaDetailVo.getVideo();
            String url;
            // Book pages use the video-specific cover field, and course pages use the general
            // cover.
            if (mPageType == PAGE_TYPE_BOOK_DETAIL) {
                url = video.getVideoCover();
            } else {
                url = video.getCover();
            }
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).centerCrop().into(imageView);
            mCurrentPlayUrl = video.getPlayUrl();
        } else {
            imageView.setVisibility(View.GONE);
            // Audio has no preview image, so it is hidden. Only the play url is taken.
            mCurrentPlayUrl = mediaDetailVo.getAudio().getPlayUrl();
        }

        // VIP_TAG 会员视图
        mJoinMember1TV.setVisibility(mediaDetailVo.isUserPayStatus() ? View.GONE : View.VISIBLE);
        mJoinMember2TV.setText(mediaDetailVo.getVipBanner());

        mShareVo = mediaDetailVo.getShare();
        // Must run last, because initializePlayer reads mCurrentPlayUrl set just above.
        initializePlayer();
    }

    @Override
    public void showSubmitCommentView() {
        // 提交评论成功的提示
        Toast.makeText(MediaDetailActivity.this, R.string.comment_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. After this, no login, pay or share events
        // reach this instance.
        EventBus.getDefault().unregister(this);

        // 清除消息
        if (mHandler != null)
            mHandler.removeMessages(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG);
        // The pending log message is removed first, so no report runs against a destroyed player.
        destroyMediaPlayer();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike initArgs, a missing id becomes null here, and a missing progress resets to 0.
        if (intent != null) {
            mId = intent.getStringExtra("MEDIA_DETAIL_ID");
            mMediaDetailType = intent.getIntExtra("MEDIA_DETAIL_MEDIA_TYPE", MEDIA_TYPE_VIDEO);
            mMediaDetailPlayProgress = intent.getLongExtra("MEDIA_DETAIL_PLAY_PROGRESS", 0);

            // 修改当前id和媒体类型
            if (mPresenter != null) {
                mPresenter.setId(mId);
                mPresenter.setMediaDetailType(mMediaDetailType);
            }

            // 修改Adapter的媒体类型
            if (mMediaDetailAdapter != null) {
                mMediaDetailAdapter.setMediaDetailType(mMediaDetailType);
            }
        }
        // The id, media type and starting play progress come from the new intent. The page type
        // keeps its previous value. initMediaView then builds a new player and reloads the detail.
        initMediaView();
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first requested permission is checked. An empty result or a denial closes the
        // page.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            finish();
        }
    }

    /**
     * The url must already be set by updateMediaDetail. Every call seeks to the progress passed in
     * with the latest intent.
     */
    private void initializePlayer() {
        mExoPlayerManager.setPlayUri(mCurrentPlayUrl);
        mExoPlayerManager.showSeekBar();
        mExoPlayerManager.setPosition(mMediaDetailPlayProgress);
        mExoPlayerManager.setVideoInfoListener(new VideoInfoListener() {
            @Override
            public void onPlayStart() {
                // The flag is reset in initMediaView, so only the first start of each media sends
                // the opening report and starts the minute chain. Later starts after a pause do
                // not.
                if (mIsFirstPlayCurrentMedia) {
                    // 第一次播放媒体，上报
                    updatePlayLog();
                    mIsFirstPlayCurrentMedia = false;
                }
            }

            @Override
            public void onLoadingChanged() {
                // 缓存中

            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // A toast is shown for every error. Only a behind-live-window error also reloads
                // the source.
                Toast.makeText(MediaDetailActivity.this, R.string.play_source_error, Toast.LENGTH_SHORT).show();

                if (isBehindLiveWindow(e)) {
                    // Rebuilding sets the same url again and seeks back to the intent's progress,
                    // not to the position where playback failed.
                    initializePlayer();
                }
            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void isPlaying(boolean playWhenReady) {
                // Keeps the overlay and the audio icon in step with the player's play/pause state.
                updatePauseAndResumeView(playWhenReady);
            }
        });
    }

    private void saveMediaLog() {
        try {
            String title;
            // If the detail has not arrived yet, mMediaDetailVo is null and this throws. The empty
            // catch means nothing is saved.
            if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
                title = mMediaDetailVo.getVideo().getTitle();
            } else {
                title = mMediaDetailVo.getAudio().getTitle();
            }

            // The position is the player's current position in milliseconds, unlike the seconds
            // sent by updatePlayLog.
            MediaLogBean logBean = new MediaLogBean(
                    mId,
                    mMediaDetailType,
                    mPageType,
                    mSAYXSExoPlayerView.getPlay().getCurrentPosition(),
                    title);
            DiskCache.getInstance().setMediaLogBean(logBean);
        } catch (Exception e) { }
    }

    /**
     * Needs mMediaDetailVo to be loaded, because the pause branch reads the pay status. Playing
     * hides the overlay. Pausing shows the join text and overlay again only for unpaid users, so
     * paid users never see it come back.
     */
    private void updatePauseAndResumeView(boolean isPlaying) {

        if (isPlaying) {
            // 已播放
            if (mChargeForVipContainer.getVisibility() == View.VISIBLE) {
                mChargeForVipContainer.setVisibility(View.GONE);
            }
            mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_play);
        } else {
            // 暂停
            // VIP_TAG 会员视图
            if (!mMediaDetailVo.isUserPayStatus()) {
                mJoinMember1TV.setVisibility(View.VISIBLE);
                mChargeForVipContainer.setVisibility(View.VISIBLE);
            }
            mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_pause);
        }
    }

    /**
     * Walks the whole cause chain of a source error. For example, a source exception whose cause's
     * cause is BehindLiveWindowException returns true. Any non-source error type returns false at
     * once.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = e.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player handles its own fullscreen change first. The layout below is then set from
        // the current resources configuration.
        mExoPlayerManager.onConfigurationChanged(newConfig);

        Configuration configuration = getResources().getConfiguration();
        // Portrait gives the container a fixed 211 dp height and shows the list, bottom bar,
        // switch text and divider. Landscape hides them and lets the container fill the screen.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    UIUtils.dip2px(this, 211));
            mMediaContainer.setLayoutParams(layoutParams);

            mBottomContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mChangeMediaTypeTV.setVisibility(View.VISIBLE);

            mLine.setVisibility(View.VISIBLE);
        } else {
            // 横屏
            mBottomContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mChangeMediaTypeTV.setVisibility(View.GONE);

            mLine.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            mMediaContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // The position is saved before the player can be destroyed below.
        saveMediaLog();
        // Only when the manager returns true is the player destroyed and the page finished.
        // Otherwise the back press stops here, and super is never called.
        if (mExoPlayerManager.onBackPressed()) {
            mExoPlayerManager.onDestroy();
            finish();
        }
    }

    @Override
    public void showErrorView(String errorStr) {
        super.showErrorView(errorStr);
        hideLoadingView();
        // An empty detail clears the adapter so stale content is not shown under the error.
        mMediaDetailAdapter.updateData(new MediaDetailVo());
    }

    // 观看更多会员会员
    @OnClick({R.id.tv_join_member_1, R.id.tv_join_member_2})
    public void onJoinMemberClick() {
        try {
            // Saves the position, then pauses and shows the paused view before leaving the page.
            saveMediaLog();
            if (mExoPlayerManager.getPlayer() != null)
                mExoPlayerManager.getPlayer().setPlayWhenReady(false);
            updatePauseAndResumeView(false);
            if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                goNextActivity("/sayxs/WechatActivity");
            } else {
                Bundle bundle = new Bundle();
                // The purchase page receives the page type and a fixed from-type of 1.
                bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mPageType);
                bundle.putInt("PAGE_FROM_TYPE", 1);
                goNextActivity("/sayxs/PurchaseMemberActivity", bundle);
            }
        } catch (Exception e) { }
    }

    // 登录成功
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // After login the detail is fetched again. updateMediaDetail then refreshes the pay status
        // and re-initializes the player.
        showLoadingView();
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail();
    }

    // 支付成功
    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // A purchase changes the pay status, so the detail is reloaded the same way as after
        // login.
        showLoadingView();
        mPresenter.setMediaDetailType(mMediaDetailType);
        mPresenter.getMediaDetail();
    }

    /**
     * 切换音视频类型
     */
    @OnClick(R.id.tv_change_media_type)
    public void onChangeMediaTypeClick() {
        // Flips between the two types. For example, audio (1) becomes video (0).
        int newMediaType = mMediaDetailType == MEDIA_TYPE_AUDIO ?
                MEDIA_TYPE_VIDEO : MEDIA_TYPE_AUDIO;

        // The current player is released before routing, so two players do not play at once.
        destroyMediaPlayer();

        // Only the id and the new type are sent. Through onNewIntent the page type stays the same
        // and the progress resets to 0.
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", mId);
        bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", newMediaType);

        ARouter.getInstance().build("/sayxs/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * Both calls are guarded against null. This runs from onDestroy and before a media type
     * switch.
     */
    public void destroyMediaPlayer() {
        // 销毁播放器
        if (mExoPlayerManager != null) {
            mExoPlayerManager.onDestroy();
        }
        // 销毁VideoPlayerView
        if (mSAYXSExoPlayerView != null) {
            mSAYXSExoPlayerView.onDestroy();
        }
    }

    private void changeMediaTypeText() {
        // The label offers the other type. Video shows the switch-to-audio text on blue, and audio
        // shows switch-to-video on pink.
        if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
            mChangeMediaTypeTV.setText(R.string.change_audio);

            mChangeMediaTypeTV.setBackgroundResource(R.drawable.shape_half_round_blue_8);
        } else {
            mChangeMediaTypeTV.setText(R.string.change_video);
            mChangeMediaTypeTV.setBackgroundResource(R.drawable.shape_half_round_pink_8);
        }
    }

    /**
     * Sends one play-log report and then queues the next one for 60000 ms later (one minute). Each
     * report therefore starts a chain that keeps repeating until onDestroy or the next
     * initMediaView removes the pending message. If anything here throws, such as a missing user,
     * the exception is swallowed and no further message is queued, so the chain stops.
     */
    private void updatePlayLog() {
        try {
            // If no app user is stored, this throws, and the catch ends the chain.
            int userId = UserUtils.readAppUser().getUserId();
            
            String contentId = mId;
            String contentType = mPageType == PAGE_TYPE_BOOK_DETAIL ?
                    "book" : "course";
            String resourceType = mMediaDetailType == MEDIA_TYPE_AUDIO ?
                    "audio" : "video";
            // The first report always sends position 0. Later ones send whole seconds, so 125430
            // ms becomes 125.
            int playPos = mIsFirstPlayCurrentMedia ? 0 :
                    (int) (mSAYXSExoPlayerView.getPlay().getCurrentPosition() / 1000);
            // Event 1 marks the opening report. Each repeat from the handler sends 0, because
            // onPlayStart clears the flag after this call returns.
            int event = mIsFirstPlayCurrentMedia ? 1 : 0;
            
            StaticsManager.getInstance().updatePlayLog(userId, contentId, contentType,
                    resourceType, playPos, event);

            mHandler.sendEmptyMessageDelayed(HANDLE_MESSAGE_TYPE_UPDATE_PLAY_LOG, 60000);
        } catch (Exception e) { }
    }
}

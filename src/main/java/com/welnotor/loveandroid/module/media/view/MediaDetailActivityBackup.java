/*
 * Shows the detail screen for one course or book item and plays its single video or audio stream
 * with ExoPlayer above a RecyclerView of detail content, with share, comment and membership
 * actions. initArgs reads the id, page type and media type from the launching intent. initView
 * builds the presenter and adapter, then initMediaView shows the loading view and asks the
 * presenter for the detail. The presenter answers through updateMediaDetail, which fills the
 * adapter, stores one play URI and calls initializePlayer; that method creates the player when
 * needed and prepares it, seeking to a saved resume point if there is one. mShouldAutoPlay is the
 * shared flag that the play button, lifecycle callbacks and player creation apply, and login and
 * payment EventBus events trigger a fresh detail request.
 */
package com.welnotor.loveandroid.module.media.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.elbbbird.android.socialsdk.event.ShareBusEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.base.mvp.BaseActivity;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.entity.MediaDetailVo;
import com.welnotor.loveandroid.entity.MediaItemVo;
import com.welnotor.loveandroid.entity.ShareInfo;
import com.welnotor.loveandroid.entity.ShareVo;
import com.welnotor.loveandroid.event.LoginSuccessEvent;
import com.welnotor.loveandroid.event.PaySuccessEvent;
import com.welnotor.loveandroid.module.media.contract.MediaDetailContract;
import com.welnotor.loveandroid.module.media.presenter.MediaDetailPresenter;
import com.welnotor.loveandroid.module.media.view.adapter.MediaDetailAdapter;
import com.welnotor.loveandroid.util.EventLogger;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.UIUtils;
import com.welnotor.loveandroid.util.UserUtils;
import com.welnotor.loveandroid.widget.exoplayer.SAYXSExoPlayerView;
import com.welnotor.loveandroid.widget.exoplayer.SAYXSPlaybackControlView;
import com.welnotor.loveandroid.widget.imageview.CommentDialog;
import com.welnotor.loveandroid.widget.popupwindow.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so navigation to that path opens this class.
 */
@Route(path = "/sayxs/MediaDetailActivity")
public class MediaDetailActivityBackup extends BaseActivity implements MediaDetailContract.View, SAYXSPlaybackControlView.VisibilityListener {
    /**
     * Media type values read from MEDIA_DETAIL_MEDIA_TYPE; they pick the video or audio branch in
     * layout, cover handling and stream format.
     */
    public static final int MEDIA_TYPE_VIDEO = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;
    /**
     * Page type values read from MEDIA_DETAIL_PAGE_TYPE; book pages take the video cover from
     * getVideoCover, course pages from getCover.
     */
    public static final int PAGE_TYPE_COURSE_DETAIL = 0;
    public static final int PAGE_TYPE_BOOK_DETAIL = 1;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.player_view)
    SAYXSExoPlayerView mSAYXSExoPlayerView;
    @BindView(R.id.fl_media_container)
    View mMediaContainer;
    @BindView(R.id.line1)
    View mLine;
    @BindView(R.id.ll_bottom_button_container)
    View mBottomContainer;
    @BindView(R.id.rl_audio_container)
    View mAudioContainer;
    @BindView(R.id.ll_to_be_vip_container)
    View mVideoPlayContainer;
    @BindView(R.id.iv_video_bg)
    ImageView mVideoBgIV;
    @BindView(R.id.view_loading)
    View mViewLoading;
    @BindView(R.id.tv_join_member_1)
    TextView mJoinMember1TV;
    @BindView(R.id.tv_join_member_2)
    TextView mJoinMember2TV;
    @BindView(R.id.iv_play)
    View mPlayIV;
    @BindView(R.id.iv_audio_play_pause)
    ImageView mAudioPlayPauseIV;
    /**
     * One static meter shared by every instance; it feeds measured throughput to
     * AdaptiveTrackSelection and to the metered data sources.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * Rebuilt in updateMediaDetail, where it is cleared and then given exactly one URI, so
     * initializePlayer always works on a single item.
     */
    private List<Uri> mMediaUriList = new ArrayList<>();
    private int mMediaDetailType;
    private String mId;
    private int mPageType;
    private MediaDetailAdapter mMediaDetailAdapter;
    private MediaDetailContract.Presenter mPresenter;
    private SimpleExoPlayer mSimpleExoPlayer;
    /**
     * Desired play-when-ready state; it stays false until the play button is tapped, and onResume
     * and player creation both apply it.
     */
    private boolean mShouldAutoPlay;
    private DefaultTrackSelector mTrackSelector;
    private DataSource.Factory mMediaDataSourceFactory;
    private EventLogger mEventLogger;
    private MediaDetailVo mMediaDetailVo;
    private Handler mMainHandler;
    private ShareVo mShareVo;
    /**
     * Set on a player error and cleared after a successful prepare; while set, position
     * discontinuities keep refreshing the resume point.
     */
    private boolean mInErrorState;
    /**
     * Resume point in milliseconds within resumeWindow; C.TIME_UNSET when there is none.
     */
    private long resumePosition;
    /**
     * Window index to seek to on the next prepare; C.INDEX_UNSET means start from the default
     * position.
     */
    private int resumeWindow;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_media_detail;
    }

    @Override
    protected void initArgs() {
        // With no intent or no extras the fields keep their Java defaults: a null id and 0 for
        // both types, that is course page and video.
        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mId = bundle.getString("MEDIA_DETAIL_ID", "");
                mPageType = bundle.getInt("MEDIA_DETAIL_PAGE_TYPE", PAGE_TYPE_COURSE_DETAIL);
                mMediaDetailType = bundle.getInt("MEDIA_DETAIL_MEDIA_TYPE", MEDIA_TYPE_VIDEO);
            }
        }
    }

    @Override
    protected void initView(View root) {
        // The presenter is built before the adapter because the adapter takes it, and
        // initMediaView calls it at once to load the detail.
        showTitleBar(false);
        mPresenter = new MediaDetailPresenter(this, new BaseModel(), mId, mPageType, mMediaDetailType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MediaDetailActivityBackup.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mMediaDetailAdapter = new MediaDetailAdapter(this, mMediaDetailType, mPresenter, mPageType);
        mRecyclerView.setAdapter(mMediaDetailAdapter);
        initMediaView();

        // Paired with the unregister in onDestroy; needed for the share, login and payment
        // @Subscribe handlers.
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

    /**
     * Resets the media area to its pre-load state and starts the detail request; it is run again
     * from onNewIntent for a new item.
     */
    private void initMediaView() {
        showLoadingView();
        // For video the player view stays hidden behind the play overlay until play() shows it;
        // audio shows it at once.
        mSAYXSExoPlayerView.setVisibility(mMediaDetailType == MEDIA_TYPE_AUDIO ? View.VISIBLE : View.GONE);
        mVideoBgIV.setVisibility(View.GONE);
        mJoinMember1TV.setVisibility(View.GONE);
        mPlayIV.setVisibility(View.VISIBLE);
        mVideoPlayContainer.setVisibility(View.VISIBLE);
        if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
            mAudioContainer.setVisibility(View.GONE);
        } else {
            mAudioContainer.setVisibility(View.VISIBLE);
        }
        mSAYXSExoPlayerView.setControllerVisibilityListener(this);
        mSAYXSExoPlayerView.requestFocus();
        // Built before any media source, since buildMediaSource hands this factory and
        // mMainHandler to every source it creates.
        mMediaDataSourceFactory = buildDataSourceFactory(true);
        mMainHandler = new Handler();
        // Nothing plays until the user taps play, even after the player is prepared.
        mShouldAutoPlay = false;
        // Clearing here makes the first prepare for this item start at its default position.
        clearResumePosition();
        mPresenter.getMediaDetail();
    }

    @Override
    protected void initData() {
        mMediaDetailAdapter.setOnShareClickListener(new MediaDetailAdapter.OnShareClickListener() {
            @Override
            public void onShareClick() {
                // An empty user token means not logged in, so the login screen opens instead of
                // sharing.
                if (TextUtils.isEmpty(UserUtils.readUserToken())) {
                    goNextActivity("/sayxs/LoginActivity");
                } else {
                    if (mShareVo == null) {
                        return;
                    }
                    ShareInfo shareInfo = mShareVo.getShareInfo();
                    if (shareInfo != null) {
                        SharePopupWindow sharePopupWindow = new SharePopupWindow(MediaDetailActivityBackup.this);
                        // The share token is appended as a query parameter: a link L with token T
                        // becomes L?share_token=T.
                        sharePopupWindow.bindShareData(shareInfo.getTitle(), shareInfo.getDescription(), shareInfo.getImg(), shareInfo.getLink() + "?share_token=" + mShareVo.getShareToken());
                        sharePopupWindow.setOnShareClickListener(new SharePopupWindow.OnShareClickListener() {
                            @Override
                            public void onShareClick(int shareType) {
                                if (mShareVo != null) {
                                    mPresenter.shareSuccess(mShareVo.getShareToken());
                                }
                            }
                        });
                        sharePopupWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onShareResult(ShareBusEvent event) {
        // Share results are only logged; cancel and failure change no state.
        switch (event.getType()) {
            // cancelled
            case ShareBusEvent.TYPE_CANCEL:
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_CANCEL");
                break;
            // failed
            case ShareBusEvent.TYPE_FAILURE:
                Exception ex = event.getException();
                LogUtils.i("onShareResult#ShareBusEvent.TYPE_FAILURE " + ex.toString());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ib_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.iv_sumbit_comment)
    public void comment() {
        // Commenting requires a login; blank comments returned by the dialog are dropped.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            ARouter.getInstance().build("/sayxs/LoginActivity").navigation();
        } else {
            CommentDialog.doComment(this, new CommentDialog.OnCommentListener() {
                @Override
                public void onComment(String comment) {
                    if (!TextUtils.isEmpty(comment)) {
                        mPresenter.submitComment(comment);
                    }
                }
            });
        }
    }

    @OnClick(R.id.iv_play)
    public void play() {
        // Only the first tap while the overlay is visible turns autoplay on; later taps just keep
        // the player view visible.
        if (mVideoPlayContainer.getVisibility() == View.VISIBLE) {
            mVideoPlayContainer.setVisibility(View.GONE);
            mShouldAutoPlay = true;
            // the player is only created once the media detail has loaded
            if (mSimpleExoPlayer != null) {
                // If the player does not exist yet, initializePlayer applies mShouldAutoPlay when
                // it creates it.
                mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
            }
        }
        mSAYXSExoPlayerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateMediaDetail(MediaDetailVo mediaDetailVo) {
        mMediaDetailVo = mediaDetailVo;
        hideLoadingView();
        mMediaDetailAdapter.updateData(mediaDetailVo);
        // The list is cleared first so a repeated load (after a comment, login or payment) never
        // stacks URIs.
        mMediaUriList.clear();
        if (mMediaDetailType == MEDIA_TYPE_VIDEO) {
            MediaItemVo video = mediaDetailVo.getVideo();
            mVideoBgIV.setVisibility(View.VISIBLE);
            String url;
            if (mPageType == PAGE_TYPE_BOOK_DETAIL) {
                url = video.getVideoCover();
            } else {
                url = video.getCover();
            }
            Glide.with(this).load(url).into(mVideoBgIV);
            mMediaUriList.add(Uri.parse(video.getPlayUrl()));
        } else {
            mVideoBgIV.setVisibility(View.GONE);
            mMediaUriList.add(Uri.parse(mediaDetailVo.getAudio().getPlayUrl()));
        }
        // The first join-member prompt shows only for users whose pay status is false.
        mJoinMember1TV.setVisibility(mediaDetailVo.isUserPayStatus() ? View.GONE : View.VISIBLE);
        mJoinMember2TV.setText(mediaDetailVo.getVipBanner());
        mShareVo = mediaDetailVo.getShare();
        // Reuses an existing player and prepares it with the freshly parsed URI.
        initializePlayer();
    }

    @Override
    public void showSubmitCommentView() {
        Toast.makeText(this, R.string.comment_success, Toast.LENGTH_SHORT).show();
        // Reloading the detail refreshes the list content and re-prepares the player through
        // updateMediaDetail.
        mPresenter.getMediaDetail();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        LogUtils.i("onVisibilityChange = " + visibility);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the orientation layout in case the orientation changed while the screen was
        // away.
        onScreenOrientationChanged();
        // Playback held in onPause goes on if it had been started.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is held while the screen is away.
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before unregistering so no player callbacks touch the views
        // afterwards.
        releasePlayer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            // Only the id is read again; page type and media type keep the values from the first
            // launch.
            mId = intent.getStringExtra("MEDIA_DETAIL_ID");
            if (mPresenter != null) {
                mPresenter.setId(mId);
            }
        }
        // The old player is released so initializePlayer builds a new one for the new item instead
        // of reusing the old source.
        releasePlayer();
        clearResumePosition();
        initMediaView();
        super.onNewIntent(intent);
    }

    /**
     * Unlike onPause, this also clears mShouldAutoPlay, so onResume will not restart playback.
     */
    private void pausePlayer() {
        if (mSimpleExoPlayer != null) {
            mShouldAutoPlay = false;
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
    }

    /**
     * Nulling the player makes initializePlayer's needNewPlayer check true next time; the resume
     * point is dropped too.
     */
    private void releasePlayer() {
        if (mSimpleExoPlayer != null) {
            mShouldAutoPlay = false;
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
            clearResumePosition();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            mTrackSelector = null;
            mEventLogger = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reached after Util.maybeRequestReadExternalStoragePermission asked for storage access; a
        // grant retries player setup, a denial closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initializePlayer();
        } else {
            finish();
        }
    }

    private void initializePlayer() {
        // A player that already exists is kept and only re-prepared with a new source.
        boolean needNewPlayer = mSimpleExoPlayer == null;
        if (needNewPlayer) {
            TrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            mTrackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
            mEventLogger = new EventLogger(mTrackSelector);
            // Extension renderers are off, so only the default built-in renderers are used.
            int extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null, extensionRendererMode);
            mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, mTrackSelector);
            mSimpleExoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // READY with playWhenReady hides the overlay and cover and sets the audio
                    // button to ic_audio_play; any state other than READY or ENDED, such as
                    // buffering or idle, sets ic_audio_pause.
                    if (playbackState == Player.STATE_READY) {
                        if (playWhenReady) {
                            if (mVideoPlayContainer.getVisibility() == View.VISIBLE) {
                                mVideoPlayContainer.setVisibility(View.GONE);
                            }
                            if (mVideoBgIV.getVisibility() == View.VISIBLE) {
                                mVideoBgIV.setVisibility(View.GONE);
                            }
                            mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_play);
                        }
                    } else if (playbackState == Player.STATE_ENDED) {
                        // At the end of playback, unpaid users get the join prompt and the play
                        // overlay again.
                        if (!mMediaDetailVo.isUserPayStatus()) {
                            mJoinMember1TV.setVisibility(View.VISIBLE);
                            mVideoPlayContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mAudioPlayPauseIV.setImageResource(R.mipmap.ic_audio_pause);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException e) {
                    Toast.makeText(MediaDetailActivityBackup.this, R.string.play_source_error, Toast.LENGTH_SHORT).show();
                    mInErrorState = true;
                    // Falling behind a live window restarts from the default position on the same
                    // player, since needNewPlayer is false; any other error keeps the current
                    // position as the resume point.
                    if (isBehindLiveWindow(e)) {
                        clearResumePosition();
                        initializePlayer();
                    } else {
                        updateResumePosition();
                    }
                }

                @Override
                public void onPositionDiscontinuity() {
                    if (mInErrorState) {
                        updateResumePosition();
                    }
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
            // The event logger is attached as player, metadata, audio and video listener for
            // diagnostic logging.
            mSimpleExoPlayer.addListener(mEventLogger);
            mSimpleExoPlayer.addMetadataOutput(mEventLogger);
            mSimpleExoPlayer.setAudioDebugListener(mEventLogger);
            mSimpleExoPlayer.setVideoDebugListener(mEventLogger);
            mSAYXSExoPlayerView.setPlayer(mSimpleExoPlayer);
            // Applied once at creation, so a play tap that came before the detail loaded starts
            // playback now.
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
        // countType maps each list slot to itself; with the single URI from updateMediaDetail it
        // is {0} and uris holds that one URI.
        int[] countType = new int[mMediaUriList.size()];
        for (int i = 0; i < mMediaUriList.size(); i++) {
            countType[i] = i;
        }
        Uri[] uris = new Uri[countType.length];
        for (int i = 0; i < countType.length; i++) {
            uris[i] = mMediaUriList.get(countType[i]);
        }
        // When this returns true a storage permission request is pending and
        // onRequestPermissionsResult calls this method again.
        if (Util.maybeRequestReadExternalStoragePermission(this, uris)) {
            return;
        }
        MediaSource[] mediaSources = new MediaSource[uris.length];
        for (int i = 0; i < uris.length; i++) {
            // The format comes from the media type, not the URL: video is treated as m3u8 and
            // audio as mp3.
            mediaSources[i] = buildMediaSource(uris[i], mMediaDetailType == MEDIA_TYPE_VIDEO ? "m3u8" : "mp3");
        }
        // With one URI the source is used directly; only several URIs would be wrapped in a
        // ConcatenatingMediaSource.
        MediaSource mediaSource = countType.length == 1 ? mediaSources[0]
                : new ConcatenatingMediaSource(mediaSources);
        boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;
        if (haveResumePosition) {
            mSimpleExoPlayer.seekTo(resumeWindow, resumePosition);
        }
        // The position is reset only when no resume point was saved, so a seek made just above is
        // kept; state is not reset.
        mSimpleExoPlayer.prepare(mediaSource, !haveResumePosition, false);
        mInErrorState = false;
    }

    private void updateResumePosition() {
        // Stores where playback stood so the next prepare resumes at that window and position.
        resumeWindow = mSimpleExoPlayer.getCurrentWindowIndex();
        // A negative content position is clamped to 0.
        resumePosition = Math.max(0, mSimpleExoPlayer.getContentPosition());
    }

    private void clearResumePosition() {
        // INDEX_UNSET is the marker that initializePlayer checks to decide whether to seek.
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }

    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
        // Only source errors can carry a BehindLiveWindowException; the loop walks the whole cause
        // chain to find one.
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

    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
        // With an override the type is inferred from a dummy name: m3u8 gives "." plus m3u8, which
        // maps to HLS, while mp3 maps to TYPE_OTHER; a null or empty override infers from the URI
        // itself.
        @C.ContentType int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            case C.TYPE_SS:
                // For SmoothStreaming and DASH the manifest is loaded without the bandwidth meter
                // while chunks use the metered mMediaDataSourceFactory.
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mMediaDataSourceFactory), mMainHandler, mEventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mMediaDataSourceFactory), mMainHandler, mEventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mMediaDataSourceFactory, mMainHandler, mEventLogger);
            case C.TYPE_OTHER:
                // TYPE_OTHER covers progressive files such as mp3, read with the default
                // extractors.
                return new ExtractorMediaSource(uri, mMediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mMainHandler, mEventLogger);
            default:
                // Any content type not handled above fails fast.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // With the meter, every transfer updates the shared BANDWIDTH_METER used by adaptive track
        // selection; without it no bandwidth is recorded.
        DefaultBandwidthMeter bandwidthMeter = useBandwidthMeter ? BANDWIDTH_METER : null;
        // DefaultDataSourceFactory serves local and asset URIs itself and delegates network URIs
        // to the HTTP factory, whose user agent is built from "sayxs".
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "sayxs"), bandwidthMeter));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each configuration change delivered here switches the layout between portrait and
        // landscape.
        onScreenOrientationChanged();
    }

    private void onScreenOrientationChanged() {
        mSAYXSExoPlayerView.onConfigurationChanged(null);
        // Portrait gives the media area a 211dp height and shows the list, bottom buttons and
        // divider; landscape hides them and lets the media area fill the screen.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(this, 211));
            mMediaContainer.setLayoutParams(layoutParams);
            mBottomContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mBottomContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mMediaContainer.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first forces portrait instead of leaving; back in portrait releases
        // the player and closes the screen.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            releasePlayer();
            super.onBackPressed();
        }
    }

    @Override
    public void showErrorView(String errorText) {
        super.showErrorView(errorText);
        hideLoadingView();
        // An empty MediaDetailVo makes the adapter drop any content from an earlier load.
        mMediaDetailAdapter.updateData(new MediaDetailVo());
    }

    @OnClick({R.id.tv_join_member_1, R.id.tv_join_member_2})
    public void onJoinMemberClick() {
        // Buying a membership needs a login; the purchase screen gets the page type and a
        // PAGE_FROM_TYPE of 1.
        if (TextUtils.isEmpty(UserUtils.readUserToken())) {
            goNextActivity("/sayxs/LoginActivity");
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", mPageType);
            bundle.putInt("PAGE_FROM_TYPE", 1);
            goNextActivity("/sayxs/PurchaseMemberActivity", bundle);
        }
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        // After login the detail is fetched again so user-dependent data such as pay status and
        // the join prompt are refreshed.
        showLoadingView();
        mPresenter.getMediaDetail();
    }

    @Subscribe
    public void onPaySuccessEvent(PaySuccessEvent paySuccessEvent) {
        // After payment the detail is fetched again so the new pay status hides the join prompt
        // and reaches the player's end-of-playback check.
        showLoadingView();
        mPresenter.getMediaDetail();
    }
}

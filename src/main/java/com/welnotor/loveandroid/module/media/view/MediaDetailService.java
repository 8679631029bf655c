/*
 * Runs an ExoPlayer instance inside a bound service so playback of a list of media URIs can
 * outlive a single screen. onCreate builds a paused player with no saved position, and onBind
 * reads the URI list and media type from the binding intent and prepares one source or a
 * concatenation of them. Clients get the service through MediaDetailBinder and drive it with play,
 * stop and destroy. Nothing in this class calls onPlayError or onPositionDiscontinuity, so a
 * caller must forward player events to them. The saved window and position, the auto-play flag and
 * the error flag are the state these methods share.
 */
package com.welnotor.loveandroid.module.media.view;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welnotor.loveandroid.util.EventLogger;

import java.util.List;

public class MediaDetailService extends Service {

    /**
     * One static meter serves both the metered data source factory and adaptive track selection,
     * so bandwidth measured while loading feeds track choice.
     */
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Built with the bandwidth meter in onCreate; media and chunk loads go through it, while SS
     * and DASH manifests use an unmetered factory.
     */
    private DataSource.Factory mMediaDataSourceFactory;
    private DefaultTrackSelector mTrackSelector;

    private SimpleExoPlayer mSimpleExoPlayer;

    private EventLogger mEventLogger;
    private Handler mMainHandler;

    /**
     * Set by onPlayError and cleared by initializePlayer; while true, onPositionDiscontinuity
     * keeps the saved position current.
     */
    private boolean mInErrorState;
    private boolean mShouldAutoPlay;

    private List<Uri> mMediaUriList;
    private int mMediaDetailType;

    /**
     * Milliseconds into resumeWindow; C.TIME_UNSET with C.INDEX_UNSET means no saved position.
     */
    private long resumePosition;
    private int resumeWindow;

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaDataSourceFactory = buildDataSourceFactory(true);
        mShouldAutoPlay = false;
        clearResumePosition();
        // Media source events are posted through this main-looper handler, so the event logger
        // receives them on the main thread.
        mMainHandler = new Handler(getMainLooper());

        // The player exists before any bind, because onBind's setDataSource calls seekTo and
        // prepare on it without a null check.
        initializePlayer();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With a null intent the fields keep their earlier values, null on a first bind, and
        // setDataSource then prepares nothing.
        initArgs(intent);
        setDataSource();

        // The binder hands out this instance directly, so it only works for clients in the same
        // process.
        return new MediaDetailBinder();
    }

    public class MediaDetailBinder extends Binder {
        public MediaDetailService getService() {
            return MediaDetailService.this;
        }
    }

    private void initArgs(Intent intent) {
        if (intent != null) {
            // Unchecked cast: the extra must be a serializable List of Uri such as an ArrayList; a
            // missing extra leaves the list null.
            mMediaUriList = (List<Uri>) intent.getSerializableExtra("MEDIA_URI_LIST");
            mMediaDetailType = intent.getIntExtra("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_VIDEO);
        }
    }

    public SimpleExoPlayer getSimpleExoPlayer() {
        return mSimpleExoPlayer;
    }

    /**
     * The flag is stored as well as applied, so a player rebuilt later by initializePlayer starts
     * with the same play-or-pause choice.
     */
    public void play() {
        if (mSimpleExoPlayer != null) {
            mShouldAutoPlay = true;
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
    }

    public void stop() {
        if (mSimpleExoPlayer != null) {
            mShouldAutoPlay = false;
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
    }

    public void onPlayError(ExoPlaybackException e) {
        mInErrorState = true;
        // Falling behind a live window makes the saved position useless, so it is cleared and the
        // source prepared again at its default position; other errors save it for a later prepare.
        if (isBehindLiveWindow(e)) {
            clearResumePosition();
            // The player still exists here, so initializePlayer only clears mInErrorState, and
            // setDataSource prepares the same instance again.
            initializePlayer();
            setDataSource();
        } else {
            // mInErrorState stays true on this branch, so later discontinuities keep refreshing
            // the saved position.
            updateResumePosition();
        }

    }

    public void destroy() {
        if (mSimpleExoPlayer != null) {
            // updateResumePosition reads the player, so it must run before release; the null check
            // makes a second destroy, such as the one from onDestroy, do nothing.
            stop();
            updateResumePosition();
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            mTrackSelector = null;
            mEventLogger = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    /**
     * Needs a live player. Negative content positions are clamped, so -40 ms is saved as 0.
     */
    private void updateResumePosition() {
        resumeWindow = mSimpleExoPlayer.getCurrentWindowIndex();
        resumePosition = Math.max(0, mSimpleExoPlayer.getContentPosition());
    }

    private void clearResumePosition() {
        resumeWindow = C.INDEX_UNSET;
        resumePosition = C.TIME_UNSET;
    }


    /**
     * Builds the player only when none exists; the track selector comes first because the logger
     * and the player both take it.
     */
    private void initializePlayer() {
        if (mSimpleExoPlayer == null) {

            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(BANDWIDTH_METER);
            mTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            mEventLogger = new EventLogger(mTrackSelector);

            // Extension renderers are off, so only the platform's built-in decoders are used.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this, null, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);

            mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(renderersFactory, mTrackSelector);

            mSimpleExoPlayer.addListener(mEventLogger);
            mSimpleExoPlayer.addMetadataOutput(mEventLogger);

            mSimpleExoPlayer.setAudioDebugListener(mEventLogger);
            mSimpleExoPlayer.setVideoDebugListener(mEventLogger);

            // Applies the stored flag, which onCreate sets to false, so a fresh player stays
            // paused until play().
            mSimpleExoPlayer.setPlayWhenReady(mShouldAutoPlay);
        }
        mInErrorState = false;
    }

    private void setDataSource() {
        // A null list prepares nothing; an empty list yields a zero-length array that goes to
        // ConcatenatingMediaSource.
        if (mMediaUriList != null) {
            MediaSource[] mediaSources = new MediaSource[mMediaUriList.size()];
            for (int i = 0; i < mMediaUriList.size(); i++) {
                // type 0 is video (HLS), anything else is audio (mp3)
                mediaSources[i] = buildMediaSource(mMediaUriList.get(i), (mMediaDetailType == MediaDetailActivity.MEDIA_TYPE_VIDEO ? "m3u8" : "mp3"));
            }
            // Three URIs become one concatenated source with windows 0, 1 and 2, which is the
            // index space resumeWindow refers to.
            MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0]
                    : new ConcatenatingMediaSource(mediaSources);

            // resumeWindow starts unset (onCreate clears it), so a first bind plays from the
            // default position.
            boolean haveResumePosition = resumeWindow != C.INDEX_UNSET;

            // Seeking before prepare lets prepare keep that position, because resetPosition is
            // false when a position was saved.
            if (haveResumePosition) {
                mSimpleExoPlayer.seekTo(resumeWindow, resumePosition);
            }

            // Passing false for resetState keeps the player's state across re-prepares.
            mSimpleExoPlayer.prepare(mediaSource, !haveResumePosition, false);
        }
    }

    /**
     * Only source errors qualify; their cause chain is walked so a BehindLiveWindowException
     * wrapped at any depth is found.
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

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // A non-empty extension overrides the URI: ".m3u8" infers C.TYPE_HLS and ".mp3" infers
        // C.TYPE_OTHER, so setDataSource only reaches the HLS and extractor cases.
        int type = TextUtils.isEmpty(overrideExtension) ? Util.inferContentType(uri)
                : Util.inferContentType("." + overrideExtension);
        switch (type) {
            case C.TYPE_SS:
                // SS and DASH load their manifests through an unmetered factory and their chunks
                // through the metered one.
                return new SsMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultSsChunkSource.Factory(mMediaDataSourceFactory), mMainHandler, mEventLogger);
            case C.TYPE_DASH:
                return new DashMediaSource(uri, buildDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(mMediaDataSourceFactory), mMainHandler, mEventLogger);
            case C.TYPE_HLS:
                return new HlsMediaSource(uri, mMediaDataSourceFactory, mMainHandler, mEventLogger);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource(uri, mMediaDataSourceFactory, new DefaultExtractorsFactory(),
                        mMainHandler, mEventLogger);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        // The meter is attached to both the outer factory and its HTTP factory, or to neither,
        // depending on the flag.
        return new DefaultDataSourceFactory(this, useBandwidthMeter ? BANDWIDTH_METER : null,
                new DefaultHttpDataSourceFactory(Util.getUserAgent(this, "sayxs"),
                        useBandwidthMeter ? BANDWIDTH_METER : null));
    }

    /**
     * Each discontinuity during the error state saves the new window and position, so a later
     * re-prepare resumes from there.
     */
    public void onPositionDiscontinuity() {
        if (mInErrorState) {
            // Keep the resume position current while in the error state.
            updateResumePosition();
        }
    }
}

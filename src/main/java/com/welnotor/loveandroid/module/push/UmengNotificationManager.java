/*
 * Turns a clicked push notification into in-app navigation by reading the message's extra
 * key/value map. A message with no "page" value opens the web screen at its "link"; otherwise
 * "page" is parsed as a URI, and its last path segment picks the course, book or topic screen,
 * with the target ids taken from query parameters. Each target gets its extras in a Bundle and is
 * opened through ARouter by path. One lazily built shared instance serves every click.
 */
package com.welnotor.loveandroid.module.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;
import com.welnotor.loveandroid.util.LogUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationManager extends UmengNotificationClickHandler {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static UmengNotificationManager sUmengNotificationManager = null;

    private UmengNotificationManager() {

    }

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static UmengNotificationManager getInstance() {
        if (sUmengNotificationManager == null) {
            synchronized (UmengNotificationManager.class) {
                if (sUmengNotificationManager == null) {
                    sUmengNotificationManager = new UmengNotificationManager();
                }
            }
        }
        return sUmengNotificationManager;
    }

    /**
     * Overrides the push library's click callback, so this routing takes the place of its default
     * app launch.
     */
    @Override
    public void launchApp(Context context, UMessage msg) {
        try {
            Map<String, String> pushMsg = msg.extra;
            LogUtils.i("umeng push msg = " + msg.extra);
            // A message without extras leads to no navigation at all.
            if (pushMsg != null) {
                String page = pushMsg.get("page");
                Bundle bundle = new Bundle();
                // A null or empty "page" selects the web route, even when "link" is missing, in
                // which case H5_URL is stored as null.
                if (TextUtils.isEmpty(page)) {
                    String link = pushMsg.get("link");
                    bundle.putString("H5_URL", link);
                    ARouter.getInstance()
                            .build("/sayxs/WebActivity")
                            .with(bundle)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                } else {
                    String url = pushMsg.get("page");
                    if (!TextUtils.isEmpty(url)) {
                        // For example, page "/course_playlist?course_id=12&type=audio" has last
                        // segment "course_playlist", so course 12 opens in audio mode; any other
                        // last segment opens nothing.
                        Uri uri = Uri.parse(url);
                        String lastSegment = uri.getLastPathSegment();

                        if (TextUtils.equals("course_playlist", lastSegment)) {
                            String courseId = uri.getQueryParameter("course_id");
                            String courseType = uri.getQueryParameter("type");
                            gotoCourseMediaDetail(courseId, courseType);
                        } else if (TextUtils.equals("book_playlist", lastSegment)) {
                            String bookId = uri.getQueryParameter("book_id");
                            String bookPageType = uri.getQueryParameter("type");
                            gotoBookMediaDetail(bookId, bookPageType);

                        } else if (TextUtils.equals("topic_detail", lastSegment)) {
                            String topicId = uri.getQueryParameter("topic_id");
                            gotoSubjectDetail(topicId);
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Any exception from parsing or routing is printed and dropped, so the click then does
            // nothing.
            e.printStackTrace();
        }

    }

    /**
     * Opens the topic detail screen with the topic id, which may be null if the query lacked it.
     */
    private void gotoSubjectDetail(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        ARouter.getInstance()
                .build("/sayxs/SubjectDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * Opens the shared media detail screen in book mode.
     */
    private void gotoBookMediaDetail(String bookId, String bookPageType) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", bookId);
        //  0 是课程页面  1 是书籍页面
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL);
        //  0 是视频类型  1 是音频类型
        if (TextUtils.equals(bookPageType, "video")) {
            bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_VIDEO);
        } else if (TextUtils.equals(bookPageType, "audio")) {
            bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_AUDIO);
        }
        ARouter.getInstance()
                .build("/sayxs/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * Same as the book route, but marks the page as course detail.
     */
    private void gotoCourseMediaDetail(String courseId, String courseType) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", courseId);
        //  0 是课程页面  1 是书籍页面
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
        //  0 是视频类型  1 是音频类型
        if (TextUtils.equals(courseType, "video")) {
            bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_VIDEO);
        } else if (TextUtils.equals(courseType, "audio")) {
            bundle.putInt("MEDIA_DETAIL_MEDIA_TYPE", MediaDetailActivity.MEDIA_TYPE_AUDIO);
        }
        ARouter.getInstance()
                .build("/sayxs/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }
}

/*
 * Turns a message's link type and link value into a screen opened through ARouter.
 * dispatchMessageNavigation is the only public entry. For "page" links it parses the value as a
 * URI, picks a target by its last path segment, and passes the matching query parameter to a
 * private helper. For "link" links it opens the value in the web page activity. Each helper fills
 * a Bundle with fixed string keys and navigates to a fixed route path.
 */
package com.welnotor.loveandroid.module.message.manager;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welnotor.loveandroid.module.media.view.MediaDetailActivity;

/**
 * 消息功能管理，如消息点击的跳转
 */
public class MessageCenterManager {

    /**
     * 跳转消息详情
     * @param linkType 跳转类型
     * @param linkValue 跳转链接，page类型时为页面地址，link类型时为H5连接
     */
    public static void dispatchMessageNavigation(String linkType, String linkValue) {
        // The type is matched ignoring case, so "PAGE" also takes this branch; a null type or any
        // type other than page or link opens nothing.
        if ("page".equalsIgnoreCase(linkType)) {
            Uri uri = Uri.parse(linkValue);
            // Only the last path segment picks the target: a value whose path ends in
            // course_playlist with query course_id=7 opens the course detail with id "7", and an
            // unknown segment matches no branch, so nothing opens.
            String segment = uri.getLastPathSegment();
            if (TextUtils.equals("course_playlist", segment)) {
                // Android's getQueryParameter returns null when the parameter is absent, and that
                // null is passed into the Bundle unchanged.
                String courseId = uri.getQueryParameter("course_id");
                gotoCourseMediaDetail(courseId);
            } else if (TextUtils.equals("book_playlist", segment)) {
                String bookId = uri.getQueryParameter("book_id");
                gotoBookMediaDetail(bookId);
            } else if (TextUtils.equals("topic_detail", segment)) {
                String topicId = uri.getQueryParameter("topic_id");
                gotoSubjectDetail(topicId);
            } else if (TextUtils.equals("messagelist", segment)){
                gotoMessageList();
            } else if (TextUtils.equals("buylist", segment)) {
                gotoBuyList();
            }
        } else if ("link".equalsIgnoreCase(linkType)) {
            // The whole link value is used as the H5 address, without parsing.
            gotoWebPage(linkValue);
        }
    }

    /**
     * 跳转会员购买/会员信息页面
     */
    private static void gotoBuyList() {
        ARouter.getInstance()
                .build("/sayxs/PurchaseMemberActivity")
                .navigation();
    }

    /**
     * 打开H5页面
     * @param h5Url H5连接
     */
    private static void gotoWebPage(String h5Url) {
        Bundle bundle = new Bundle();
        // The "H5_URL" key is the same one UmengNotificationManager uses when it opens the web
        // page directly.
        bundle.putString("H5_URL", h5Url);
        ARouter.getInstance()
                .build("/sayxs/WebActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 打开专题详情
     * @param topicId 专题id
     */
    private static void gotoSubjectDetail(String topicId) {
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", topicId);
        ARouter.getInstance()
                .build("/sayxs/SubjectDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 打开书籍播放列表详情
     * @param bookId 书籍id
     */
    private static void gotoBookMediaDetail(String bookId) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", bookId);
        // Book and course both open MediaDetailActivity under the same id key, so only this
        // page-type int tells them apart.
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_BOOK_DETAIL);
        ARouter.getInstance()
                .build("/sayxs/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 跳转课程播放列表详情
     * @param courseId 课程id
     */
    private static void gotoCourseMediaDetail(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("MEDIA_DETAIL_ID", courseId);
        bundle.putInt("MEDIA_DETAIL_PAGE_TYPE", MediaDetailActivity.PAGE_TYPE_COURSE_DETAIL);
        ARouter.getInstance()
                .build("/sayxs/MediaDetailActivity")
                .with(bundle)
                .navigation();
    }

    /**
     * 消息列表页面
     */
    private static void gotoMessageList() {
        ARouter.getInstance()
                .build("/sayxs/MessageListActivity")
                .navigation();
    }
}

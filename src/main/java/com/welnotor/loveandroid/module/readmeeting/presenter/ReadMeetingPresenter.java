/*
 * Fetches books for the page type fixed at construction and reports them to the view. The book
 * list is paged: getReadMeetingList restarts at page 1, getNextPageList asks for mPage, and each
 * success stores the page in mBooksVoList, sets mPage to the server's current page plus one and
 * tells the view whether that passes the last page. History and collections are fetched whole with
 * the user token, and an empty result is shown as the empty view. getNextPageList does nothing for
 * those two types.
 */
package com.welnotor.loveandroid.module.readmeeting.presenter;

import com.google.gson.reflect.TypeToken;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.base.mvp.BaseModel;
import com.welnotor.loveandroid.base.mvp.BasePresenter;
import com.welnotor.loveandroid.entity.BooksVo;
import com.welnotor.loveandroid.entity.ReadBookVo;
import com.welnotor.loveandroid.module.readmeeting.ReadMeetingFragment;
import com.welnotor.loveandroid.module.readmeeting.contract.ReadMeetingContract;
import com.welnotor.loveandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReadMeetingPresenter extends BasePresenter<ReadMeetingContract.View, BaseModel> implements ReadMeetingContract.Presenter {

    /**
     * Next book-list page to request; the value 1 also tells the success handler to replace the
     * stored rows instead of appending.
     */
    private int mPage = 1;
    /**
     * Stored book-list rows; the same list object is handed to the view on every success, so the
     * adapter shares it.
     */
    private List<BooksVo> mBooksVoList = new ArrayList<>();
    private int mPageType;

    public ReadMeetingPresenter(ReadMeetingContract.View view, BaseModel model, int pageType) {
        super(view, model);
        this.mPageType = pageType;
    }

    @Override
    public void getReadMeetingList() {
        //读书会
        String url;
        if (mPageType == ReadMeetingFragment.PAGE_TYPE_READ_MEETING_LIST) {
            url = "/api/v1/books/index";
            Map<String, String> requestParams = new LinkedHashMap<>();
            // Reset before the request so the success handler clears the old rows and does not
            // seed the date header from them.
            mPage = 1;
            requestParams.put("page", String.valueOf(mPage));
            requestReadMeetingList(url, requestParams);
        } else if (mPageType == ReadMeetingFragment.PAGE_TYPE_HAS_LOOK) {//足迹
            url = "/api/v1/user/history/books";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            requestHasLookAndCollection(url, requestParams);
        } else if (mPageType == ReadMeetingFragment.PAGE_TYPE_COLLECTION) { //收藏
            url = "/api/v1/user/collections/books";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("api_token", UserUtils.readUserToken());
            requestHasLookAndCollection(url, requestParams);
        }
    }

    @Override
    public void getNextPageList() {
        if(mPageType == ReadMeetingFragment.PAGE_TYPE_READ_MEETING_LIST) {
            String url = "/api/v1/books/index";
            Map<String, String> requestParams = new LinkedHashMap<>();
            requestParams.put("page", String.valueOf(mPage));
            requestReadMeetingList(url, requestParams);
        }
    }

    /**
     * Unpaged request whose response is parsed as a bare array of BooksVo; the list goes to the
     * view through ReadBookVo.getData, and a null or empty list shows the empty view instead of an
     * error.
     */
    private void requestHasLookAndCollection(String url, Map<String, String> requestParams) {
        mModel.doGetArray(url, null, requestParams, new TypeToken<List<BooksVo>>() {
        }.getType(), new RequestCallback<List<BooksVo>>() {

            @Override
            public void onSuccess(List<BooksVo> booksVoList) {
                if (booksVoList == null || booksVoList.isEmpty()) {
                    mView.showEmptyView();
                } else {
                    ReadBookVo readBookVo = new ReadBookVo();
                    readBookVo.setData(booksVoList);
                    mView.updateReadMeetingList(readBookVo.getData());
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
            }
        });
    }

    /**
     * Paged request parsed into ReadBookVo, whose data, current page and last page drive the
     * stored list and the end flag.
     */
    private void requestReadMeetingList(String url, Map<String, String> requestParams) {
        mModel.doGet(url, null, requestParams, ReadBookVo.class, new RequestCallback<ReadBookVo>() {

            @Override
            public void onSuccess(ReadBookVo booksVo) {
                // A missing body or an empty page is shown as a network error and marks load-more
                // as finished.
                if (booksVo == null) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    mView.loadFinish(true);
                    return;
                }
                List<BooksVo> booksVoList = booksVo.getData();
                if (booksVoList == null || booksVoList.isEmpty()) {
                    mView.showErrorView("当前网络不稳定，请下拉刷新");
                    mView.loadFinish(true);
                    return;
                }
                // The first book of each yyyy-MM month gets a date header, so yyyy-MM becomes
                // yyyy年MM月. Seeding from the last stored book stops a month that spans two pages
                // from getting a second header; page 1 replaces the stored books, so it is not
                // seeded.
                String preDate = "";
                if (mPage != 1 && !mBooksVoList.isEmpty()) {
                    BooksVo lastBooksVo = mBooksVoList.get(mBooksVoList.size() - 1);
                    preDate = lastBooksVo.getCreatedAt().substring(0, 7); // yyyy-MM
                }
                for (BooksVo b : booksVoList) {
                    // getCreatedAt must be non-null and at least 7 characters long, or substring
                    // throws and the page is lost.
                    String currentDate = b.getCreatedAt();
                    currentDate = currentDate.substring(0, 7);
                    // For two books in one month followed by one book in the next, the first and
                    // third books get headers and the second does not.
                    if (!preDate.equals(currentDate)) {
                        preDate = currentDate;
                        b.setShowDate(true);
                        currentDate = currentDate.replace("-", "年");
                        b.setDate(currentDate + "月");
                    }
                }
                // Clearing only after the checks above means a failed refresh leaves the old rows
                // in place.
                if (mPage == 1) {
                    mBooksVoList.clear();
                }
                // With current_page 2 and last_page 3, mPage becomes 3 and 3 > 3 is false, so more
                // pages remain; on page 3 mPage becomes 4 and load-more ends.
                mPage = booksVo.getCurrentPage() + 1;
                mBooksVoList.addAll(booksVoList);
                mView.loadFinish(mPage > booksVo.getLastPage());
                mView.updateReadMeetingList(mBooksVoList);
            }

            @Override
            public void onError(String errorMessage) {
                mView.showErrorView(errorMessage);
                mView.loadFinish(true);
            }
        });
    }
}

/*
 * Holds one Retrofit ApiService built on an OkHttp client with 15-second connect and read timeouts
 * and an RxJava call adapter. getInstance compares the current base URL with the one the cached
 * instance was built for and rebuilds it when they differ. Because getInstance is synchronized,
 * two threads cannot race to replace the instance. ApiService exposes only a generic GET and POST,
 * each taking a URL and headers plus either query parameters or a body, and returning ResponseBody
 * observables.
 */
package com.welnotor.loveandroid.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Retrofit管理类
 */
public class RetrofitManager {

    private static RetrofitManager sInstance;

    private final String mBaseUrl;
    private final ApiService mApiService;

    private RetrofitManager(String baseUrl) {
        mBaseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // No converter is added, so responses come back as raw ResponseBody and parsing is left to
        // the callers.
        mApiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * 服务器地址设置改变后重新创建
     */
    public static synchronized RetrofitManager getInstance() {
        String baseUrl = NetworkApi.getBaseUrl();
        // A string comparison, so any textual change such as a missing trailing slash counts as a
        // new server and forces a rebuild.
        if (sInstance == null || !sInstance.mBaseUrl.equals(baseUrl)) {
            sInstance = new RetrofitManager(baseUrl);
        }
        return sInstance;
    }

    public ApiService getApiService() {
        return mApiService;
    }

    public interface ApiService {

        @GET
        Observable<ResponseBody> doGet(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, String> query);

        @POST
        Observable<ResponseBody> doPost(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }
}

/*
 * Sends signed HTTP requests through a shared Retrofit service and turns encrypted replies into
 * typed callbacks. Each request builds a header map of device and app details, sorts it by key,
 * joins it into a key=value string and adds the encrypted form of that string as a sign header.
 * Replies are handled on the main thread: the quoted body is decrypted, parsed as JSON and routed
 * by status_code to onSuccess, a 202 handler or onError, with a fixed fallback message for any
 * failure. A separate method uploads a local file with the Qiniu SDK and reports the resulting
 * URL.
 */
package com.welnotor.loveandroid.base.mvp;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.util.Auth;
import com.welnotor.loveandroid.base.MainApplication;
import com.welnotor.loveandroid.base.RequestCallback;
import com.welnotor.loveandroid.entity.HttpError;
import com.welnotor.loveandroid.http.NetworkApi;
import com.welnotor.loveandroid.http.RetrofitManager;
import com.welnotor.loveandroid.util.DeviceUtils;
import com.welnotor.loveandroid.util.EnDecryptUtils;
import com.welnotor.loveandroid.util.LogUtils;
import com.welnotor.loveandroid.util.VersionUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Title: BaseModel.java
 * @description: Model基类
 */
public class BaseModel implements IBaseModel {

    /**
     * mRandom
     */
    private static Random mRandom = new SecureRandom();

    /**
     * Created lazily on the first uploadFile call and reused for later uploads by the same model
     * instance.
     */
    private UploadManager uploadManager;

    /**
     * 执行POST请求
     *
     * @param urlPath url地址
     * @param headerMap headerMap
     * @param requestbody requestbody
     * @param clazz 接口数据中的data对应的class对象
     * @param callBack 回调接口
     */
    public <REQUESTBODY, RESPONSEBODY> void doPost(final String urlPath,
                                                   Map<String, String> headerMap,
                                                   REQUESTBODY requestbody,
                                                   final Class<RESPONSEBODY> clazz,
                                                   final RequestCallback<RESPONSEBODY> callBack) {
        // Gson serializes the body object as the JSON payload; a null body becomes the text null.
        String requestParamsJson = new Gson().toJson(requestbody);
        // Caller headers are merged over the base device headers, so a caller key replaces a base
        // key of the same name.
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        // The sign entry must be added last: the signed string is built from the map before it
        // holds a sign key, so the signature covers every other header.
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestParamsJson);

        // Network work runs on the io scheduler and callbacks on the Android main thread, so
        // RequestCallback implementations may touch views.
        RetrofitManager.getInstance().getApiService()
                .doPost(urlPath, sortedHeaderMap, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError receives transport failures and, through Retrofit, non-2xx
                        // replies as HttpException; reportError tells these apart.
                        LogUtils.i("http post", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http post", "url = " + urlPath);
                        // onNext fires with the raw body, which reportSuccess reads in full.
                        reportSuccess(body, callBack, clazz, urlPath);
                    }
                });
    }

    /**
     * 执行GET请求
     *
     * @param urlPath url地址
     * @param headerMap headerMap
     * @param requestParams requestParams
     * @param clazz 接口数据中的data对应的class对象
     * @param callBack 回调接口
     */
    public <RESPONSEBODY> void doGet(final String urlPath,
                                     Map<String, String> headerMap,
                                     Map<String, String> requestParams,
                                     final Class<RESPONSEBODY> clazz,
                                     final RequestCallback<RESPONSEBODY> callBack) {
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));

        // A null query map is replaced by an empty one, so the service call always receives a map.
        if (requestParams == null) {
            requestParams = new HashMap<>();
        }

        // Signing and threading match doPost; only the transport call and the query map differ.
        RetrofitManager.getInstance().getApiService()
                .doGet(urlPath, sortedHeaderMap, requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportSuccess(body, callBack, clazz, urlPath);
                    }
                });
    }


    /**
     * 执行POST请求
     *
     * @param urlPath url地址
     * @param headerMap headerMap
     * @param requestbody requestbody
     * @param type 接口数据中的data对应的Type对象
     * @param callBack 回调接口
     */
    public <REQUESTBODY, RESPONSEBODY> void doPostArray(final String urlPath,
                                                   Map<String, String> headerMap,
                                                   REQUESTBODY requestbody,
                                                   final Type type,
                                                   final RequestCallback<List<RESPONSEBODY>> callBack) {
        String requestParamsJson = new Gson().toJson(requestbody);
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestParamsJson);

        RetrofitManager.getInstance().getApiService()
                .doPost(urlPath, sortedHeaderMap, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http post", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http post", "url = " + urlPath);
                        // Array replies go to reportSuccessArray, which parses data into a List
                        // using the given Type.
                        reportSuccessArray(body, callBack, type, urlPath);
                    }
                });
    }

    /**
     * 执行GET请求
     *
     * @param urlPath url地址
     * @param headerMap headerMap
     * @param requestParams requestParams
     * @param type 接口数据中的data对应的Type对象
     * @param callBack 回调接口
     */
    public <RESPONSEBODY> void doGetArray(final String urlPath,
                                     Map<String, String> headerMap,
                                     Map<String, String> requestParams,
                                     final Type type,
                                     final RequestCallback<List<RESPONSEBODY>> callBack) {
        Map<String, String> wrapperHeaderMap = wrapperHeaders(headerMap);
        TreeMap<String, String> sortedHeaderMap = sortHeaders(wrapperHeaderMap);
        sortedHeaderMap.put("sign", EnDecryptUtils.encrypt(map2JsonString(sortedHeaderMap)));

        if (requestParams == null) {
            requestParams = new HashMap<>();
        }

        // Mirrors doGet but hands replies to reportSuccessArray.
        RetrofitManager.getInstance().getApiService()
                .doGet(urlPath, sortedHeaderMap, requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // no op
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportError(e, callBack);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        LogUtils.i("http get", "url = " + urlPath);
                        reportSuccessArray(body, callBack, type, urlPath);
                    }
                });
    }


    /**
     * 报告请求成功
     *
     * @param callBack callBack
     * @param body okhttp的ResponseBody
     * @param clazz clazz
     * @param <RESPONSEBODY> RESPONSEBODY
     */
    private <RESPONSEBODY> void reportSuccess(ResponseBody body, RequestCallback<RESPONSEBODY> callBack,
                                              Class<RESPONSEBODY> clazz, String urlPath) {
        try {
            // string() reads the whole body at once and closes it.
            String bodyStr = body.string();
            // The body is taken to be a quoted string: its first and last characters are dropped
            // before decrypting, so "AbC" with quotes becomes AbC.
            String decryptBody = EnDecryptUtils.decrypt(bodyStr.substring(1, bodyStr.length() - 1));
            LogUtils.i("http response", decryptBody);

            JSONObject jsonObject = new JSONObject(decryptBody);
            // optInt gives 0 and optString an empty string for a missing field, so a reply without
            // status_code falls to the error branch.
            int statusCode = jsonObject.optInt("status_code");
            String data = jsonObject.optString("data");
            String message = jsonObject.optString("message");
            // Success needs both status_code 200 and message exactly success; a 200 with any other
            // message is reported as an error.
            if (statusCode == 200 && "success".equals(message)) {
                // For String.class the raw data text is passed through unparsed; any other class
                // is parsed from it by Gson.
                callBack.onSuccess("java.lang.String".equals(clazz.getName()) ? (RESPONSEBODY) data : new Gson().fromJson(data, clazz));
            } else if (statusCode == 202) {
                // A 202 carries a structured error object, which is handled separately.
                handle202Error(callBack, jsonObject, urlPath);
            } else {
                // Otherwise the data text itself becomes the error message; for example,
                // status_code 500 with an empty data field gives the fixed fallback message.
                if (TextUtils.isEmpty(data)) {
                    data = "当前网络不稳定，请下拉刷新";
                }
                callBack.onError(data);
            }
        } catch (Exception e) {
            // Any failure in reading, decrypting, parsing or inside onSuccess ends here and yields
            // the fallback message.
            e.printStackTrace();
            // The inner try keeps an exception thrown by the callback's onError from escaping into
            // the Rx subscriber.
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception ee) {
            }
        }
    }

    /**
     * Maps a 202 reply's error.error_code to an error message and, for two codes, an ARouter
     * navigation; for URLs containing /api/v1/message/not_read or /api/v1/modal nothing happens
     * and no callback is made.
     */
    private <RESPONSEBODY> void handle202Error(RequestCallback<RESPONSEBODY> callBack, JSONObject jsonObject, String urlPath) {
        if (!(urlPath.contains("/api/v1/message/not_read") || urlPath.contains("/api/v1/modal"))) {
            JSONObject error = jsonObject.optJSONObject("error");
            if (error != null) {
                // Codes 9001 and 202 send a fixed message and then open a fixed route, 9002 sends
                // a fixed message, and 203 and every other code pass the server's error_message
                // through.
                switch (error.optInt("error_code")) {
                    case 9001:
                        callBack.onError("请重新登录");
                        ARouter.getInstance().build("/sayxs/WechatActivity").navigation();
                        break;
                    case 202:
                        callBack.onError("请绑定手机号");
                        ARouter.getInstance().build("/sayxs/BindPhoneActivity").navigation();
                        break;
                    case 203:
                        callBack.onError(error.optString("error_message"));
                        break;
                    case 9002:
                        callBack.onError("该手机号已经被占用");
                        break;
                    default:
                        callBack.onError(error.optString("error_message"));
                        break;
                }
            } else {
                // A 202 without an error object gets the fallback message.
                callBack.onError("当前网络不稳定，请下拉刷新");
            }
        }
    }

    /**
     * 报告请求出错
     *
     * @param callBack callBack
     * @param e e
     * @param <RESPONSEBODY> RESPONSEBODY
     */
    private <RESPONSEBODY> void reportError(Throwable e, RequestCallback<RESPONSEBODY> callBack) {
        try {
            // Only an HttpException carries a server reply; every other throwable, such as an I/O
            // failure, gets the fallback message.
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                Response<?> errorResponse = httpException.response();
                ResponseBody errorBody = errorResponse.errorBody();
                if (errorBody != null) {
                    String errorBodyStr = errorBody.string();

                    // The error body uses the same quoted, encrypted format as a normal reply.
                    String decryptErrorBody = EnDecryptUtils.decrypt(errorBodyStr.substring(1, errorBodyStr.length() - 1));
                    LogUtils.i("http error response", decryptErrorBody);

                    JSONObject jsonObject = new JSONObject(decryptErrorBody);
                    // The error field is read as JSON text and parsed into HttpError; if it is
                    // missing, optString gives an empty string, Gson returns null, the next line
                    // throws and the catch sends the fallback message.
                    String errorString = jsonObject.optString("error");
                    HttpError httpError = new Gson().fromJson(errorString, HttpError.class);
                    // An empty server message is replaced by the fallback text.
                    callBack.onError(TextUtils.isEmpty(httpError.getErrorMessage()) ? "当前网络不稳定，请下拉刷新" : httpError.getErrorMessage());
                } else {
                    callBack.onError("当前网络不稳定，请下拉刷新");
                }
            } else {
                callBack.onError("当前网络不稳定，请下拉刷新");
            }
        } catch (Exception ee) {
            ee.printStackTrace();
            // Swallows any exception from the callback's own onError.
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception eee) {
            }
        }
    }

    /**
     * 报告请求成功
     *
     * @param callBack callBack
     * @param body okhttp的ResponseBody
     * @param type type
     * @param <RESPONSEBODY> RESPONSEBODY
     */
    private <RESPONSEBODY> void reportSuccessArray(ResponseBody body, RequestCallback<List<RESPONSEBODY>> callBack,
                                              Type type, String urlPath) {
        try {
            String bodyStr = body.string();
            String decryptBody = EnDecryptUtils.decrypt(bodyStr.substring(1, bodyStr.length() - 1));
            LogUtils.i("http response", decryptBody);

            JSONObject jsonObject = new JSONObject(decryptBody);
            int statusCode = jsonObject.optInt("status_code");
            String data = jsonObject.optString("data");
            // An empty JSON object for data is turned into an empty array, so Gson produces an
            // empty list instead of failing.
            if ("{}".equals(data)) {
                data = "[]";
            }
            String message = jsonObject.optString("message");
            if (statusCode == 200 && "success".equals(message)) {
                // type must describe a List of the element class, for example a Gson TypeToken of
                // List of the item type, since the result is assigned to a List.
                List<RESPONSEBODY> result = new Gson().fromJson(data, type);
                callBack.onSuccess(result);
            } else if (statusCode == 202) {
                handle202Error(callBack, jsonObject, urlPath);
            } else {
                if (TextUtils.isEmpty(data)) {
                    data = "当前网络不稳定，请下拉刷新";
                }
                callBack.onError(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                callBack.onError("当前网络不稳定，请下拉刷新");
            } catch (Exception ee) {
            }
        }
    }

    /**
     * 添加headers
     *
     * @param headerMap headerMap
     * @return Map<String, String>
     */
    public Map<String, String> wrapperHeaders(Map<String, String> headerMap) {
        // Every request carries these six base headers, which also keeps the map non-empty for
        // map2JsonString.
        Map<String, String> headerMapResult = new TreeMap<>();
        headerMapResult.put("os-version", "android");
        headerMapResult.put("app-version", VersionUtils.getVersionName(MainApplication.getInstance()));
        headerMapResult.put("device-id", DeviceUtils.getAndroidID());
        headerMapResult.put("phone-model", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        // Whole seconds since the epoch minus MainApplication.sSubServerTime; for example, 1000500
        // ms with an offset of 3 gives 997.
        headerMapResult.put("request-timestamp", String.valueOf((System.currentTimeMillis() / 1000) - MainApplication.sSubServerTime));
        // Each request gets a fresh salt from the md5 of the current millisecond time joined with
        // a random long, so requests in the same millisecond still get different input.
        headerMapResult.put("sign-salt", EnDecryptUtils.md5(String.valueOf(System.currentTimeMillis()) + mRandom.nextLong(), 16));

        if (headerMap != null) {
            // putAll runs last, so caller headers replace base headers that share a key.
            headerMapResult.putAll(headerMap);
        }

        return headerMapResult;
    }


    /**
     * 按照key从小到大排序
     *
     * @param headerMap headerMap
     * @return TreeMap<String, String>
     */
    public TreeMap<String, String> sortHeaders(Map<String, String> headerMap) {
        TreeMap<String, String> headerMapResult;

        // The comparator is plain String.compareTo, the same order a TreeMap uses by default: keys
        // sort by character code, uppercase before lowercase, for example app-version, device-id,
        // os-version, phone-model, request-timestamp, sign-salt.
        headerMapResult = new TreeMap<>(
                new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                }
        );

        // headerMap must be non-null; every caller in this class passes the result of
        // wrapperHeaders, which never is.
        for(Map.Entry<String, String> entry : headerMap.entrySet()) {
            headerMapResult.put(entry.getKey(), entry.getValue());
        }

        return headerMapResult;
    }


    /**
     * 将TreeMap转换成Json字符串
     *
     * @param sortedHeaderMap sortedHeaderMap
     * @return json字符串
     */
    public String map2JsonString(TreeMap<String, String> sortedHeaderMap) {
        StringBuilder sb = new StringBuilder();
        if (sortedHeaderMap != null) {
            for(Map.Entry<String, String> entry : sortedHeaderMap.entrySet()) {
                // Builds key=value pairs joined by & in the map's sorted order, so a map holding
                // a=1 and b=2 gives a=1&b=2& before trimming.
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            // Drops the trailing &; callers here always pass at least the six base headers, so one
            // is always there.
            sb.deleteCharAt(sb.length() - 1);
        }
        return new Gson().toJson(sb.toString());
    }

    /**
     * Uploads the file at localFilePath with the Qiniu SDK and reports the resources base URL plus
     * the stored key through requestCallback.
     */
    public void uploadFile(String localFilePath, RequestCallback<String> requestCallback) {
        if (uploadManager == null) {
            Configuration.Builder builder = new Configuration.Builder();
            // With a configured upload host, uploads go to that fixed host with HTTPS turned off;
            // without one, the builder keeps its default zone setup.
            if (NetworkApi.getQiniuUploadHost() != null) {
                builder.zone(new FixedZone(new String[]{NetworkApi.getQiniuUploadHost()})).useHttps(false);
            }
            uploadManager = new UploadManager(builder.build());
        }
        // A new upload token is created on every call from the NetworkApi keys and bucket.
        Auth auth = Auth.create(NetworkApi.getQiniuAccessKey(), NetworkApi.getQiniuSecretKey());
        String token = auth.uploadToken(NetworkApi.getQiniuBucket());
        // With a null key the service picks the stored name, which comes back in the key field of
        // res.
        uploadManager.put(new File(localFilePath), null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // On success the callback gets the resources base URL with the returned key
                // appended; any non-OK result gets the fallback message.
                if (info.isOK()) {
                    String path = NetworkApi.getQiniuResourcesBucketUrl() + res.optString("key");
                    LogUtils.i("http uploadFile", path);
                    requestCallback.onSuccess(path);
                } else {
                    LogUtils.i("http uploadFile", "Upload Fail");
                    requestCallback.onError("当前网络不稳定，请下拉刷新");
                }
            }
        }, null);
    }
}

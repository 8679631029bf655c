/*
 * Callback pair for a request: a typed result or an error message.
 */
package com.welnotor.loveandroid.base;

/**
 * 网络请求回调
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onError(String message);
}

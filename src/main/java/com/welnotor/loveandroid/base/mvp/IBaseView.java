/*
 * Contract a presenter uses to reach its screen: a context, loading toggles and error display.
 */
package com.welnotor.loveandroid.base.mvp;

import android.content.Context;

/**
 * @Title: IBaseView.java
 * @description: 基类接口
 */
public interface IBaseView {

    Context getContext();

    void showLoadingView();

    void hideLoadingView();

    void showErrorView(String errorMessage);
}

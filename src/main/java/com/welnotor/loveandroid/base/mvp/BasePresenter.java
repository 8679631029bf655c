/*
 * Generic presenter base that keeps the view and model it was given as public fields.
 */
package com.welnotor.loveandroid.base.mvp;

public class BasePresenter<VIEW extends IBaseView, MODEL extends IBaseModel> implements IBasePresenter {

    public VIEW mView;

    public MODEL mModel;

    public BasePresenter(VIEW view, MODEL model) {
        mView = view;
        mModel = model;
    }
}

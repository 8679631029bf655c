/*
 * Marker interface for model types; it declares no methods.
 */
package com.welnotor.loveandroid.base.mvp;

public interface IBaseModel {
}

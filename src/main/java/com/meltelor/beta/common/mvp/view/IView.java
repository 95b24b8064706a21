/*
 * Callbacks a screen implements to learn how a request ended; the tag-carrying ones receive the
 * string passed to request, whatever the parameter is named.
 */
package com.meltelor.beta.common.mvp.view;

/**
 * 界面回调：请求的每一种结束方式都回到这里
 */
public interface IView {

    void onTaskFinished(Object obj, String tag);

    void onRequestError(int code, String error);

    void onRequestSuccess(int code, String success);

    void onRequestCancelled(int code, String cancel);

    void onRequestFinished(int code, String msg, String data);
}

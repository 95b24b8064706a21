/*
 * Base RxJava subscriber for IHttpUrl calls that return a BasicBean envelope, routing each event
 * to one of four callbacks the caller implements. A response with a non-empty msg counts as a
 * failure and is also shown as a toast; otherwise a success flag hands ret to onSuccess. Transport
 * errors are mapped to a user-facing message and passed to onErrorMessage with code 1000.
 * Completion calls onFinished, which RxJava does not invoke after an error.
 */
package com.meltelor.beta.common.http;

import com.meltelor.beta.R;
import com.meltelor.beta.bean.BasicBean;
import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.utils.CommonUtil;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;

import rx.Subscriber;

public abstract class SubscriberHttpCallData<T> extends Subscriber<BasicBean<T>> {

    @Override
    public void onNext(BasicBean<T> result) {
        handleResponse(result);
    }

    @Override
    public void onCompleted() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        try {
            String msg = "";
            if (e != null) {
                e.printStackTrace();
                msg = e.getMessage();
                LogUtils.log("onError msg: " + msg);
                // 网络连接异常
                if (msg == null || "timeout".equals(msg) || msg.indexOf("java.net.ConnectException") != -1||msg.indexOf("java.net.SocketTimeoutException") != -1
                        ||msg.indexOf("failed") != -1||msg.indexOf("Failed to connect to") != -1) {
                    if (BaseApplication.application != null)
                        msg = CommonUtil.getString(BaseApplication.application, R.string.text_network_timeout);
                } else if (msg.indexOf("HTTP 404") != -1 && BaseApplication.application != null) {
                    msg = "";
                }
            }
            onErrorMessage(msg,1000);
        } catch (Exception ex) {
            // If the mapping itself throws, the subscriber still gets a callback, with an empty
            // message.
            onErrorMessage("",1000);
            ex.printStackTrace();
            LogUtils.log(e.toString());
        }
    }

    public void handleResponse(BasicBean<T> result) {
        try {
            // msg takes precedence over isSuccess, so a response carrying both a message and
            // success still goes to onFailure.
            if (result.getMsg() != null && !"".equals(result.getMsg())) {
                onFailure(result.getCode(), result.getMsg());
                ToastUtil.show(BaseApplication.application,result.getMsg());
                return;
            }

            // With an empty msg and isSuccess false, none of the callbacks is invoked.
            if (result.isSuccess()) {
                onSuccess(result.getRet());
            }
        } catch (Exception e) {
            // A null result, or an exception thrown inside onSuccess or onFailure, lands here and
            // is reported as an empty error message.
            LogUtils.log(e.toString());
            onErrorMessage("",1000);
        }
    }

    public abstract void onFinished();

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T t);

    public abstract void onErrorMessage(String msg,int code);
}

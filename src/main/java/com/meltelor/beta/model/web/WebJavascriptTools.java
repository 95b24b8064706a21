/*
 * Exposes methods to page JavaScript through JavascriptInterface. They show toasts, open store or
 * other URLs, forward tracking events and pass payment requests to a Handler. The owner creates it
 * with a context, then injects the web view, share callback, handler and login and profile helpers
 * through setters before the page calls in.
 */
package com.meltelor.beta.model.web;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.meltelor.beta.common.dialog.ShareDialog;
import com.meltelor.beta.common.utils.IntentTool;
import com.meltelor.beta.config.ConfigSingleton;
import com.meltelor.beta.model.login.LoginLogic;
import com.meltelor.beta.model.userinfo.UserDetailPresenter;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class WebJavascriptTools {


    private Context context;
    private ShareDialog.IShareDialog shareDialog;
    private X5WebView webView;
    private Handler handler;
    private LoginLogic loginLogic;
    private UserDetailPresenter userDetailPresenter;

    public WebJavascriptTools(Context context) {
        this.context = context;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    public void setShareDialog(ShareDialog.IShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setLoginLogic(LoginLogic loginLogic) {
        this.loginLogic = loginLogic;
    }

    public void setUserDetailPresenter(UserDetailPresenter userDetailPresenter) {
        this.userDetailPresenter = userDetailPresenter;
    }

//需要js调用安卓的方法加上此注解
    @JavascriptInterface
    public void trackEvent(String content) {
        //content值就是js传过来的值
    }


    @JavascriptInterface
    public void toastUtil(String content) {
        ToastUtil.show(context, content);
    }

    @JavascriptInterface
    public void doOpenGooglePlay(String content) {
        // The argument is opened as a complete URL, unlike doOpenGooglePlayWithPkg, which first
        // turns a package name into one.
        IntentTool.openUrl(context, content);
    }



    @JavascriptInterface
    public void doOpenGooglePlayWithPkg(String pkgName) {
        LogUtils.debug("pkgName: " + pkgName);
        String marketUrl = IntentTool.getMarketUrlById(context, pkgName);
        LogUtils.debug("pkgName marketUrl: " + marketUrl);
        IntentTool.openUrl(context, marketUrl);
    }

    @JavascriptInterface
    public void googlePay(String googleId, String orderId, String ext, String paymentNo) {
        Map<String, String> params = new HashMap<>();
        params.put("googleId", googleId);
        params.put("orderId", orderId);
        params.put("ext", ext);
        params.put("paymentNo", paymentNo);
        Message msg = new Message();
        msg.obj = params;
        msg.what = 6;
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void setEventString(String eventJsonStr) {
        // The raw JSON string is passed on to ConfigSingleton without being read here.
        ConfigSingleton.INSTANCE.trackEvent(context, eventJsonStr);
    }
}

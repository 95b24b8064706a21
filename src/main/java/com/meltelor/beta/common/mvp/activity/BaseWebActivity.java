/*
 * Activity base that hosts an X5 WebView page for a subclass. The subclass calls initWebView with
 * its WebView, Toolbar, TempLayout, start URL and title. setupWebView then wires the JavaScript
 * bridge, back navigation, page callbacks and the first load. The page reports back through the
 * bridge, which posts messages to messageHandler; these change shared state such as stateCode,
 * webBackEnabled or reloadRequired, or load another URL. Started pages build a history stack
 * without repeats. Store links are handed to the store app. Main-frame errors switch TempLayout to
 * an error view whose retry runs setup again. SSL errors wait on a dialog before their handlers
 * proceed.
 */
package com.meltelor.beta.common.mvp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.meltelor.beta.R;
import com.meltelor.beta.common.dialog.ShareDialog;
import com.meltelor.beta.common.utils.IntentTool;
import com.meltelor.beta.common.view.TempLayout;
import com.meltelor.beta.model.dialog.LoginResultDialog;
import com.meltelor.beta.model.listener.OnDesciptionAgreeListener;
import com.meltelor.beta.model.login.LoginLogic;
import com.meltelor.beta.model.userinfo.UserDetailPresenter;
import com.meltelor.beta.model.web.WebJavascriptTools;
import com.meltelor.beta.model.web.X5WebView;
import com.velrano.util.CRequest;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Silences lint for enabling JavaScript and for injecting a Java object into the page, both of
 * which setupWebView does.
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public abstract class BaseWebActivity extends CommonActivity<UserDetailPresenter> implements OnDesciptionAgreeListener {

    /**
     * Toolbar
     */
    private Toolbar toolbar;

    /**
     * TempLayout
     */
    private TempLayout tempLayout;

    /**
     * webView对象
     */
    private X5WebView webView;

    /**
     * webSettings对象
     */
    private WebSettings webSettings;

    /**
     * url地址
     */
    private String webUrl;

    /**
     * title
     */
    private String webTitle;

    /**
     * 页面重载的url
     */
    private String restartUrl;

    /**
     * 登陆逻辑对象
     */
    private LoginLogic loginLogic;

    /**
     * web与js交互
     */
    private WebJavascriptTools javascriptTools;

    /**
     * 支持默认标题栏，默认true
     */
    protected boolean updateTitle = true;

    /**
     * 返回键时webview回退，默认true
     */
    protected boolean webBackEnabled = true;

    /**
     * 支持默认标题栏
     */
    protected boolean fixedToolbar = true;

    /**
     * 当前的URL
     */
    private String currentUrl = "";

    /**
     * 连网中重新加载
     */
    private boolean reloadRequired = false;

    /**
     * 分享dialog
     */
    protected ShareDialog.IShareDialog shareDialog;

    /**
     * 状态码，默认1
     */
    protected int stateCode = 1;

    /**
     * 邀请提示
     */
    private boolean inviteShown = false;

    /**
     * 协议确认Dialog
     */
    private LoginResultDialog loginResultDialog;
    // One tag serves two purposes: it names the dialog in the fragment manager, and
    // onDescriptionAgreed uses it to recognise that dialog's agreement.
    private String loginResultTag = "loginResultDialog";

    /**
     * SSL错误处理对象，等待用户确认
     */
    final List<SslErrorHandler> sslErrorHandlers = new ArrayList<>();

    /**
     * 收集用户请求历史的
     */
    private final Stack<String> urlHistory = new Stack<>();

    /**
     * 需要弹出最后的页面
     */
    private boolean popOnStart = false;

    /**
     * 遮罩层
     */
    private boolean loading = true;

    /**
     * 等待回复
     */
    private boolean pendingResume = false;

    /**
     * 全局的Handler，处理js回调消息
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bridge chooses the code in what. 1 stores obj as stateCode, 2 marks that a
            // reload is needed, 3 loads String.valueOf(obj) as a URL, 4 turns off web back
            // navigation, and 7 records that the invite hint was shown. Any other code is ignored.
            switch (msg.what) {
                //签到状态
                case 1:
                    // For code 1, obj must be an Integer, because unboxing a null or another type
                    // throws.
                    stateCode = (Integer) msg.obj;
                    break;
                //网络没连接，重置的时候用
                case 2:
                    reloadRequired = true;
                    break;
                //加载url
                case 3:
                    // The load is posted through runOnUiThread because WebView methods have to run
                    // on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = String.valueOf(msg.obj);
                            webView.loadUrl(url);
                        }
                    });
                    break;
                //禁用页面回退功能
                case 4:
                    // The key listener and the toolbar button both read this flag on every event,
                    // so the change applies at once to whichever of them is installed.
                    webBackEnabled = false;
                    break;
                case 7:
                    inviteShown = true;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 创建自己的登陆逻辑Presenter
     *
     * @return
     */
    @Override
    public UserDetailPresenter createPresenter() {
        // CommonActivity.onCreate calls this before super.onCreate, so the presenter already
        // exists when initView runs and when setupWebView passes it to the bridge.
        return createUserDetailPresenter();
    }

    public UserDetailPresenter createUserDetailPresenter() {
        // Subclasses can override this to supply a different UserDetailPresenter.
        return new UserDetailPresenter(this);
    }

    /**
     * 设置WebView相关属性
     *
     * @param webview
     */
    protected void initWebView(X5WebView webview, Toolbar toolbar, TempLayout tempLayout, String url, String title) {
        // Call this after onCreate has run, for example from initView, because setup uses
        // presenter and context. Assign shareDialog before this call, because the bridge receives
        // the reference it holds at setup time.
        LogUtils.debug("web_url: " + url);
        LogUtils.debug("web_title: " + title);
        this.toolbar = toolbar;
        webView = webview;
        this.tempLayout = tempLayout;
        webUrl = url;
        webTitle = title;
        setupWebView();
    }

    /**
     * 设置webView
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "NewApi"})
    private void setupWebView() {
        // 登陆逻辑对象
        loginLogic = new LoginLogic();
        // js和Android交互
        javascriptTools = new WebJavascriptTools(this);
        // 传递相关操作
        javascriptTools.setLoginLogic(loginLogic);
        // Presenter
        javascriptTools.setUserDetailPresenter(presenter);
        // handler
        javascriptTools.setHandler(messageHandler);
        // 分享dialog
        javascriptTools.setShareDialog(shareDialog);
        // webview
        javascriptTools.setWebView(webView);
        // The key listener is only attached if back navigation was enabled when setup ran. Turning
        // the flag back on later does not add the listener.
        if (webBackEnabled) {
            // 监听返回键
            webView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 返回键时webview回退
                    if (webBackEnabled && webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        // one press goes back one page: the key's down and up both come here
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            webView.goBack();
                        }
                        // Returning true for both the key-down and key-up events keeps the
                        // activity from also handling this back press. When the page has no
                        // history, returning false lets the activity handle the key and close.
                        return true;
                    }
                    return false;
                }
            });
        }

        // 后退
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar button steps back one page when the WebView has history and back
                    // navigation is enabled. In every other case it finishes the activity.
                    if (webView.canGoBack()) {
                        // 允许webview回退时返回上一步，否则关闭页面
                        if (webBackEnabled) {
                            // 返回上一步
                            webView.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }

        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        // JavaScript must be on for the injected bridge and for the javascript: call in
        // onTaskFinished to work.
        webSettings.setJavaScriptEnabled(true);
        // 向WebView注入java对象
        webView.addJavascriptInterface(javascriptTools, "newssaku");
        // 设置具有焦点控件可放大缩小
        webSettings.setSupportZoom(true);
        // 支持内容重新布局
        webSettings.setUseWideViewPort(true);
        // 支持屏幕窗口宽高
        webSettings.setLoadWithOverviewMode(true);
        // 支持自动打开多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置DOM属性
        webSettings.setDomStorageEnabled(true);

        // 百分比
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // 获得网页标题
                LogUtils.debug("网页标题： " + s);
                // Page titles replace the toolbar title only while updateTitle is set. With
                // fixedToolbar true, toolbar_fixed is set up again through setupToolbar on every
                // title. Otherwise only the titleView text changes, which needs
                // setupToolbarWithActions to have run first.
                if (updateTitle && toolbar != null) {
                    if (fixedToolbar) {
                        setupToolbar(R.id.toolbar_fixed, s);
                    } else {
                        setTitleText(s);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 50 shows the loading view only until some page first reaches 80.
                // After that, loading stays false and later page loads show no overlay. Progress
                // from 50 to 79 changes nothing.
                if (newProgress < 50) {
                    // 加载布局
                    if (loading && tempLayout != null) {
                        tempLayout.showLoading();
                    }
                } else if (newProgress >= 80) {
                    loading = false;
                    if (tempLayout != null) {
                        tempLayout.showCustomView();
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                LogUtils.debug("ProgressWebView url: " + url);
                // Logs each resource request and then keeps the default handling.
                return super.shouldInterceptRequest(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.debug("shouldOverrideUrlLoading: " + url);
                // A store link is opened outside and the activity finishes. Returning false still
                // lets the WebView load every URL itself, including links that are not store
                // links.
                openMarketUrl(url);
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                LogUtils.debug("开始加载了");
                // 开始
                if (popOnStart && urlHistory.size() > 0) {
                    // Drops the newest history entry before the page that is starting is recorded,
                    // but only while popOnStart is set.
                    urlHistory.pop();
                }
                // 记录到栈
                recordUrl(s);
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                LogUtils.debug("结束加载了");
                // 重置弹栈标记
                if (popOnStart || url.startsWith("about:")) {
                    popOnStart = false;
                }
                // 账户绑定成功后，返回结果
                if (url.indexOf("http://203.0.113.10/h5/pages/dist/") != -1 || url.indexOf("http://203.0.113.11/h5/pages/dist/") != -1
                        || url.contains("state=success")) {

                    // Fires when a finished URL contains either of two fixed H5 page prefixes or
                    // contains state=success. After 3000 ms it returns result code 10013 with the
                    // extras url and type=account, then finishes. Each matching finish schedules
                    // its own delayed callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent data = new Intent();
                            data.putExtra("url", url);
                            data.putExtra("type", "account");
                            setResult(10013, data);
                            finish();
                        }
                    }, 3000);

                }

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                LogUtils.debug("加载出错了");
                // 主页面加载错误
                if (webResourceRequest.isForMainFrame()) {
                    // Only a failed main frame switches to the error view. Failed sub-resources,
                    // such as images, leave the page on screen.
                    showErrorPage();
                }
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error's handler is queued, but only one dialog is shown. showNow
                // commits at once, so isAdded is already true when the next error arrives. All
                // queued handlers stay pending until onDescriptionAgreed is called with
                // loginResultTag.
                sslErrorHandlers.add(handler);
                if (loginResultDialog == null) {
                    loginResultDialog = LoginResultDialog.newInstance();
                    loginResultDialog.setListener(BaseWebActivity.this);
                }
                if (!loginResultDialog.isAdded()) {
                    loginResultDialog.showNow(getSupportFragmentManager(), loginResultTag);
                }
            }

        });

        //首页加载
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            // 重置
            showErrorPage();
        } else {
            // 显示布局
            showContent();
            // 记住首次重载的url
            restartUrl = webUrl;
            // restartUrl keeps the first URL loaded. Without a network the error view is shown and
            // nothing loads, and a retry reruns setup, which reloads webUrl from the start.
            LogUtils.debug("web_restart_url" + restartUrl);
            // 首页加载
            webView.loadUrl(webUrl);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingResume) {
            pendingResume = false;
        }
    }

    /**
     * 放到request记录中
     *
     * @param url
     */
    private void recordUrl(String url) {
        LogUtils.debug("recordUrl: " + url);
        // A page is pushed only if it is non-empty and differs from the top entry, ignoring case.
        // For example, reloading a.com/x while A.COM/x is on top adds nothing.
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase(peekUrlHistory())) {
            urlHistory.push(url);
        }
    }

    /**
     * 打开商店
     *
     * @param url
     */
    private void openMarketUrl(String url) {
        // Every overridden URL is remembered here so that showErrorPage can tell a failed store
        // link apart from an ordinary failure.
        currentUrl = url;
        if (url.indexOf("https://play.google.com/store/apps/details") != -1) {
            // 解码
            String marketUrl = CRequest.decodeUrl(url);
            marketUrl = IntentTool.getMarketUrl(context, marketUrl);
            LogUtils.debug("marketUrl: " + marketUrl);
            IntentTool.openUrl(context, marketUrl);
            // 关闭当前页面
            finish();
        } else if (url.indexOf("market://details") != -1) {
            // 显示商店跳转提示
            showStoreRedirect();
            // 解码
            String marketUrl = CRequest.decodeUrl(url);
            marketUrl = IntentTool.getMarketUrl(context, marketUrl);
            LogUtils.debug(" marketUrl: " + marketUrl);
            IntentTool.openUrl(context, marketUrl);
            // 关闭当前页面
            finish();
        }
    }

    /**
     * Get the last request
     *
     * @return
     */
    private synchronized String peekUrlHistory() {
        // Returns null when the history is empty. equalsIgnoreCase treats null as unequal, so the
        // first URL is always pushed.
        return urlHistory.size() > 0 ? urlHistory.peek() : null;
    }

    /**
     * 显示错误
     */
    private void showErrorPage() {
        // 重置
        if (tempLayout != null) {
            // 对store的提示访问不做处理
            if (currentUrl.indexOf("market://details") != -1) {
                showStoreRedirect();
            } else {
                tempLayout.showError();
                tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry reruns the whole setup: a new LoginLogic and bridge, listeners and
                        // clients attached again, and a new load of webUrl if the network is
                        // available.
                        setupWebView();
                    }
                });
            }

        }
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // 显示布局
        if (tempLayout != null) {
            tempLayout.showCustomView();
        }
    }

    /**
     * 显示商店跳转提示
     */
    private void showStoreRedirect() {
        // 重置
        if (tempLayout != null) {
            tempLayout.showEmpty();
            // Retry from the store-redirect view also reruns the full setup and reloads webUrl.
            tempLayout.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setupWebView();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the client detached before destroy, so no page callbacks reach
        // this activity while it is torn down. Any Throwable is printed, and super.onDestroy still
        // runs in the finally block.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                CookieSyncManager.getInstance().stopSync();
                webView.destroy();
                webView = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * 处理页面回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理登陆操作回调
        if (loginLogic != null) {
            // Login flows started from the page report their results here. loginLogic stays null
            // until setupWebView has run, so earlier results are ignored here.
            loginLogic.handleActivityResult(requestCode, resultCode, data, presenter);
        }
    }

    @Override
    public void onTaskFinished(Object obj, String tag) {
        super.onTaskFinished(obj, tag);
        switch (tag) {
            case "checkGooglePay":
                break;
            case "facebook":
                // When the facebook task finishes, the page's getInviteCashTaskConfig function is
                // run again. webView must not have been destroyed by then.
                webView.loadUrl("javascript:getInviteCashTaskConfig();");
                break;
            case "bindFacebook":
                break;
            case "bindGoogle":
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(int code, String error) {
        super.onRequestError(code, error);
    }

    @Override
    public void onRequestSuccess(int code, String success) {

    }

    @Override
    public void onDescriptionAgreed(String tag) {
        LogUtils.info("tag " + tag);
        if (loginResultTag.equals(tag)) {
            // Every queued handler proceeds at once, and then the queue is emptied. Agreement from
            // a dialog with any other tag leaves the handlers waiting.
            for (SslErrorHandler handler : sslErrorHandlers) {
                handler.proceed();
            }
            sslErrorHandlers.clear();
            dismissLoginResultDialog();

        }
    }

    private void dismissLoginResultDialog() {
        if (loginResultDialog != null) {
            // The reference is cleared so the next SSL error creates and registers a fresh dialog.
            loginResultDialog.dismiss();
            loginResultDialog = null;
        }
    }
}

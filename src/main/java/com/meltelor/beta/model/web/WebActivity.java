/*
 * Opens a web page in an activity. The static start helpers put the URL and an optional title into
 * the intent. initView reads them back, sets up the toolbar and the base-class web flags, shows
 * the loading placeholder and hands the views to the base class's initWebView. As the ShareDialog
 * callback, it also records the last share text and whether the chosen channel was facebook.
 */
package com.meltelor.beta.model.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.meltelor.beta.R;
import com.meltelor.beta.common.dialog.ShareDialog;
import com.meltelor.beta.common.mvp.activity.BaseWebActivity;
import com.meltelor.beta.common.view.TempLayout;
import com.velrano.util.LogUtils;

/**
 * 网页加载处理
 */
public class WebActivity extends BaseWebActivity implements ShareDialog.IShareDialog {

    @BindView(R.id.toolbar_fixed)
    Toolbar toolbar;
    @BindView(R.id.coordinator_layout_webview)
    CoordinatorLayout layout_webview;
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    @BindView(R.id.webView)
    X5WebView mWebView;

    private String url;


    private boolean isFacebook = true;
    private String shareText = "";

    @Override
    public Object getContentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void reloadData() {

    }

    /**
     * The extra keys web_url and web_title must match the ones initView reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        // Request code 1007 comes back to the caller's onActivityResult when this activity
        // finishes.
        context.startActivityForResult(intent, 1007);
    }

    @Override
    public void initView() {
        setupToolbarSimple(R.id.toolbar_fixed, R.drawable.icon_back_left_white, R.string.string_back, R.string.app_name);
        url = getIntent().getStringExtra("web_url");
        // The title is null when the single-argument start overload was used.
        String title = getIntent().getStringExtra("web_title");

        updateTitle = true;
        fixedToolbar = false;
        // The activity passes itself as the base class's shareDialog, the ShareDialog.IShareDialog
        // whose onShare is implemented below.
        shareDialog = this;
        webBackEnabled = true;

        LogUtils.debug("layout_webview");
        // The loading placeholder is shown before initWebView receives the tempLayout.
        tempLayout.showLoading();
        initWebView(mWebView, toolbar, tempLayout, url, title);
    }


    @Override
    public void onShare(String channel, String type, String title, String text) {
        // isFacebook is reset on every share and set again only for the exact string facebook, so
        // any other channel, including one with different letter case, leaves it false.
        isFacebook = false;
        shareText = text;
        switch (channel) {
            case "facebook":
                isFacebook = true;
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("onActivityResult resultCode: " + resultCode);
    }

}

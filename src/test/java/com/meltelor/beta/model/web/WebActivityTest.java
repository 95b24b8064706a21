/*
 * Robolectric tests for WebActivity, which shows the url from its "web_url" extra in a container
 * holding a system WebView. The tests reach that WebView as the container's first child. They call
 * its chrome client, view client and javascript interface by hand in place of real page events.
 * message reports the temporary message text only while it is visible. The tests cover progress
 * and title, the delayed result after a finished page, and store links. They also cover the
 * offline and error view with its retry, back through history, the ssl question and the bridge
 * methods.
 */
package com.meltelor.beta.model.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.meltelor.beta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * This url is used both as the loaded address and as the url the result carries back.
     */
    private static final String PAGE = "http://127.0.0.1:9/web/result?state=success&token=abc";

    private final Context context = RuntimeEnvironment.getApplication();

    private static WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView systemWebView(WebActivity page) {
        // R.id.webView names the container; the WebView itself is its first child.
        return (WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
    }

    private static String message(WebActivity page) {
        // isShown is false when the view or any parent is hidden, so null means no message is
        // visible.
        return page.findViewById(R.id.temp_message).isShown()
                ? ((TextView) page.findViewById(R.id.temp_message)).getText().toString() : null;
    }

    @Test
    public void pageLoadsShowsItsTitleAndReturnsTheResult() {
        WebActivity page = open(PAGE);
        WebView webView = systemWebView(page);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

        // Progress 30 shows the loading message and 85 clears it, so the cut-off lies between the
        // two.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 30);
        assertEquals(page.getString(R.string.loading), message(page));
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 85);
        assertNull(message(page));
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Signed up");
        assertEquals("Signed up", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
        // The result comes after a delay: idling 2900 ms leaves the screen open and 200 ms more
        // closes it, which pins the delay between 2.9 and 3.1 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(page.isFinishing());
        // The caller receives 10013 with the page url and type "account".
        assertEquals(10013, shadowOf(page).getResultCode());
        assertEquals(PAGE, shadowOf(page).getResultIntent().getStringExtra("url"));
        assertEquals("account", shadowOf(page).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void storeLinksOpenTheStoreAndClose() {
        WebActivity page = open("http://127.0.0.1:9/web/offer");
        WebView webView = systemWebView(page);
        // A store web link is turned into a market uri that keeps only the id; the hl parameter is
        // dropped.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://play.google.com/store/apps/details?id=com.example.app&hl=en");
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app"), store.getData());
        assertTrue(page.isFinishing());

        WebActivity market = open("http://127.0.0.1:9/web/offer");
        WebView marketView = systemWebView(market);
        shadowOf(marketView).getWebViewClient().shouldOverrideUrlLoading(marketView, "market://details?id=com.example.other");
        // A market link is opened as it is, with temp_empty shown on the page before the screen
        // closes.
        assertEquals(market.getString(R.string.temp_empty), message(market));
        assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(market).getNextStartedActivity().getData());
        assertTrue(market.isFinishing());
    }

    @Test
    public void noNetworkAndLoadErrorsShowTheErrorViewWhoseRetrySetsThePageUp() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With a disconnected network the screen shows load_error at start and loads no url.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        WebActivity page = open("http://127.0.0.1:9/web/offer");
        assertEquals(page.getString(R.string.load_error), message(page));
        assertNull(shadowOf(systemWebView(page)).getLastLoadedUrl());

        shadowOf(manager).setActiveNetworkInfo(online);
        // The retry sets the page up again, so the WebView is looked up afresh afterwards.
        page.findViewById(R.id.nonetwork_try).performClick();
        WebView webView = systemWebView(page);
        assertEquals("http://127.0.0.1:9/web/offer", shadowOf(webView).getLastLoadedUrl());
        assertNull(message(page));

        // a part of the page that fails leaves the page shown; the page itself failing shows the error
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(false), null);
        assertNull(message(page));
        shadowOf(webView).getWebViewClient().onReceivedError(webView, request(true), null);
        assertEquals(page.getString(R.string.load_error), message(page));
    }

    private static WebResourceRequest request(boolean mainFrame) {
        // Every method of this proxy returns mainFrame, so isForMainFrame reports whether the
        // failing request is the page itself.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    private static void pressBack(WebActivity page) {
        // Both a down and an up event are sent, the pair a real key press produces.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void hardwareBackGoesBackOnePageThenCloses() {
        WebActivity page = open("http://127.0.0.1:9/web/a");
        WebView webView = systemWebView(page);
        // a touch on the page gives it the focus
        assertTrue(page.findViewById(R.id.webView).requestFocus());
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:9/web/b");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:9/web/c");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:9/web/d");
        // Each back steps one entry back while the WebView can go back, and closes the screen once
        // it cannot; here the third press closes it.
        pressBack(page);
        assertEquals("http://127.0.0.1:9/web/c", webView.getUrl());
        assertFalse(page.isFinishing());
        pressBack(page);
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void sslErrorAsksAndAgreeingProceeds() {
        WebActivity page = open("https://127.0.0.1:9/web/offer");
        WebView webView = systemWebView(page);
        // two parts of the page fail before the user answers: one question, and agreeing lets both through
        final int[] proceeded = {0};
        for (int i = 0; i < 2; i++) {
            shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
                @Override
                public void proceed() {
                    proceeded[0]++;
                }
            }, null);
        }
        // The question dialog is shown through a fragment transaction, which runs only when the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = page.getSupportFragmentManager().findFragmentByTag("loginResultDialog").getView();
        dialog.findViewById(R.id.next_txt).performClick();
        // One agreement releases both waiting handlers, so a handler that arrives while the
        // question is open is kept rather than asked about again.
        assertEquals(2, proceeded[0]);
    }

    @Test
    public void bridgeCallsReachToastStoreAndEventSink() {
        WebActivity page = open("http://127.0.0.1:9/web/offer");
        // The bridge is registered under "newssaku"; the cast checks which class implements it.
        WebJavascriptTools bridge = (WebJavascriptTools) shadowOf(systemWebView(page)).getJavascriptInterface("newssaku");
        bridge.toastUtil("Hello from the page");
        assertEquals("Hello from the page", ShadowToast.getTextOfLatestToast());
        bridge.doOpenGooglePlayWithPkg("com.example.app");
        assertEquals(Uri.parse("market://details?id=com.example.app"), shadowOf(page).getNextStartedActivity().getData());
        bridge.doOpenGooglePlay("https://example.com/app");
        assertEquals(Uri.parse("https://example.com/app"), shadowOf(page).getNextStartedActivity().getData());
        bridge.setEventString("{\"event\":\"apply_click\"}");
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogUtils")) {
            // setEventString logs the event at info level under the LogUtils tag, and any matching
            // entry passes.
            logged |= item.type == Log.INFO && item.msg.contains("\"event\":\"apply_click\"");
        }
        assertTrue(logged);
        final android.os.Message[] posted = {null};
        bridge.setHandler(new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                // The message is copied because the looper recycles the original after
                // handleMessage returns.
                posted[0] = android.os.Message.obtain(msg);
            }
        });
        bridge.googlePay("g-1", "o-1", "", "p-1");
        shadowOf(Looper.getMainLooper()).idle();
        // googlePay posts message 6 with a map whose "orderId" is its second argument.
        assertEquals(6, posted[0].what);
        assertEquals("o-1", ((java.util.Map<?, ?>) posted[0].obj).get("orderId"));
    }
}

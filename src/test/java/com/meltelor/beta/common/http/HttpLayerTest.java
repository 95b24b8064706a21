/*
 * Drives MainPresenter against the local backend through a RecordingView. It checks which IView
 * callbacks fire, in what order and with what values, for a normal answer, a server refusal, a
 * transport error, no network and a detached view. JUnit makes a new instance per test, so the
 * view and presenter start fresh. setUp points the app at the backend.
 */
package com.meltelor.beta.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import backend.LoanBackend;

import com.meltelor.beta.R;
import com.meltelor.beta.TestBackend;
import com.meltelor.beta.common.mvp.view.IView;
import com.meltelor.beta.model.main.MainPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /** Writes down every callback as "name code text tag". */
    static class RecordingView implements IView {
        /**
         * Each callback becomes one string, so a whole sequence can be compared with one
         * assertEquals.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Only onTaskFinished sets this; it holds the last object delivered.
         */
        Object result;

        @Override
        public void onTaskFinished(Object obj, String tag) {
            result = obj;
            calls.add("finished " + tag);
        }

        @Override
        public void onRequestError(int code, String error) {
            calls.add("error " + code + " " + error);
        }

        @Override
        public void onRequestSuccess(int code, String success) {
            calls.add("success " + code + " " + success);
        }

        @Override
        public void onRequestCancelled(int code, String cancel) {
            calls.add("cancelled " + code + " " + cancel);
        }

        @Override
        public void onRequestFinished(int code, String msg, String data) {
            calls.add("requestFinished " + code + " " + msg + " " + data);
        }
    }

    private LoanBackend backend;
    private final RecordingView view = new RecordingView();
    private final MainPresenter presenter = new MainPresenter(view);
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @Test
    public void requestCarriesHeadersAndBodyAndItsAnswerReachesTheScreenUnderItsTag() {
        // Signing in first gives the request a token header to check.
        String token = TestBackend.signIn("628222222222");
        presenter.repayBankList(2);
        TestBackend.waitFor(() -> !view.calls.isEmpty());

        // A normal answer reaches the view through onTaskFinished alone, under the tag the
        // presenter gave, and no other callback fires.
        assertEquals(Arrays.asList("finished repayBankList"), view.calls);
        assertEquals(Arrays.asList("Permata", "CIMB Niaga"), view.result);
        // The backend's record of the request confirms the body field and the token and version
        // headers that the layer adds.
        LoanBackend.Exchange sent = backend.lastRequest("loan/get_repay_bank_list");
        assertEquals(2, sent.body.get("type").getAsInt());
        assertEquals(token, sent.token);
        assertEquals("1.0.4", sent.version);
    }

    @Test
    public void refusalTransportErrorAndNoNetworkEachReachTheScreen() {
        // a server refusal: its msg is toasted, the screen hears an error and the end of the request
        Map<String, Object> wrong = new HashMap<>();
        wrong.put("phone", "628111111111");
        wrong.put("valid_code", "no code");
        presenter.login(wrong);
        TestBackend.waitFor(() -> view.calls.size() == 2);
        // A refusal gives two callbacks: onRequestError with the server's code and msg, then
        // onRequestSuccess carrying the same code and the tag "login".
        assertEquals(Arrays.asList("error 400 Wrong verification code", "success 400 login"), view.calls);
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());

        // a transport error
        view.calls.clear();
        // Any Observable can be passed to request; this one fails at once with an IOException.
        presenter.request(Observable.error(new IOException("Failed to connect to /127.0.0.1")), "getUserInfo");
        TestBackend.waitFor(() -> view.calls.size() == 2);
        String timeout = context.getString(R.string.text_network_timeout);
        // A transport failure is reported as code 1000 with the timeout text. It is followed by
        // onRequestFinished with the same text and the tag as its data.
        assertEquals(Arrays.asList("error 1000 " + timeout, "requestFinished 1000 " + timeout + " getUserInfo"), view.calls);

        // no network: nothing is sent
        view.calls.clear();
        LoanBackend.Exchange before = backend.lastRequest("user/get_user_info");
        // With no active network info, the request layer treats the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        presenter.getUserInfo();
        String noNetwork = context.getString(R.string.list_no_notwork);
        // No waitFor is needed: without a network, both callbacks arrive during getUserInfo
        // itself, with code 0.
        assertEquals(Arrays.asList("cancelled 0 " + noNetwork, "requestFinished 0 " + noNetwork + " getUserInfo"), view.calls);
        // The same Exchange object as before means the backend received nothing new.
        assertTrue(before == backend.lastRequest("user/get_user_info"));
    }

    @Test
    public void detachedScreenHearsNothing() throws Exception {
        LoanBackend.Exchange before = backend.lastRequest("user/get_user_info");
        presenter.getUserInfo();
        // Waiting until the backend has logged the request ensures the answer is already in flight
        // when the view is detached.
        while (backend.lastRequest("user/get_user_info") == before) {
            Thread.sleep(10);
        }
        // the answer is on its way to the main thread when the screen goes
        presenter.detachView();
        // The pause lets the answer arrive and be posted. waitFor then idles the main looper once,
        // running anything posted, before the count is read.
        Thread.sleep(500);
        TestBackend.waitFor(() -> true);
        assertEquals(0, view.calls.size());
    }
}

/*
 * Drives LoginActivity under Robolectric against a backend from TestBackend.start, created before
 * each test. Results are checked through the requests the backend records, the stored token,
 * toasts, dialogs found by fragment tag, and the activities the login starts. The SMS path runs
 * from phone entry to the code dialog, then code entry, then the home screen. Some numbers instead
 * go through a web page, whose result is handed back with receiveResult. Asynchronous steps are
 * awaited with TestBackend.waitFor, and the looper is advanced by hand only where a delayed finish
 * needs it.
 */
package com.meltelor.beta.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.LoanBackend;

import com.meltelor.beta.R;
import com.meltelor.beta.TestBackend;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.model.main.MainActivity;
import com.meltelor.beta.model.utils.ValidDialog;
import com.meltelor.beta.model.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Set anew before each test; lastRequest and codeFor read back what the app exchanged with it.
     */
    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * setup takes the activity through create, start and resume, so dialogs shown on start are
     * already attached when a test looks for them.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns null when no fragment with that tag is attached, which refusedPhoneIsNotACustomer
     * relies on.
     */
    private static Fragment dialog(LoginActivity login, String tag) {
        return login.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * An empty token means not logged in; tests poll this to learn when the login has completed.
     */
    private static String token(LoginActivity login) {
        return SharedPreferenceTool.getInstance().getToken(login);
    }

    @Test
    public void codeFromTheSmsLogsInAndOpensHome() {
        LoginActivity login = open();
        // The privacy dialog is present on first open, and agreeing to it must set the first-open
        // flag.
        Fragment privacy = dialog(login, "privacyDesciptionDialog");
        assertNotNull(privacy);
        privacy.getView().findViewById(R.id.agree_btn).performClick();
        assertTrue(SharedPreferenceTool.getInstance().isFirstOpenPrivacy(login));

        // codeDialogOf enters the local number, but the request must carry it with 62 in front.
        // The dialog title shows it masked, keeping the first four and last three digits:
        // 8111111111 becomes 8111****111.
        View codeDialog = TestBackend.codeDialogOf(login, "8111111111");
        assertEquals("628111111111", backend.lastRequest("user/get_validate_code").body.get("phone").getAsString());
        assertTrue(((TextView) codeDialog.findViewById(R.id.title_txt)).getText().toString().endsWith("8111****111"));
        ((EditText) codeDialog.findViewById(R.id.content_edit)).setText(backend.codeFor("628111111111"));
        // The code was taken from the backend for the full prefixed number, so this submits the
        // issued code.
        codeDialog.findViewById(R.id.agree_txt).performClick();

        // Login completes asynchronously, and a non-empty token marks the point after which home
        // must have been started and the login finished.
        TestBackend.waitFor(() -> !token(login).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("google", backend.lastRequest("user/login").body.get("place").getAsString());
    }

    @Test
    public void unknownPhoneSignsUpThroughTheWebLogin() throws Exception {
        LoginActivity login = open();
        // For this number no code dialog is used; the app starts the web page for result with
        // request code 1007.
        TestBackend.verify(login, "8555555555");
        // peek leaves the intent in place, so the get on the next line still returns it.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult web = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(1007, web.requestCode);
        String url = web.intent.getStringExtra("web_url");

        // The web page is built from the very intent the login sent, so it gets the same web_url
        // extra.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web.intent).setup().get();
        // The WebView is the first child of the webView container, not the container itself.
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // what the real page does: the phone is signed up and the page moves on to its result
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // getURL after the response gives the address after any redirects HttpURLConnection
        // followed, so the client is told about the page the server ended on.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, connection.getURL().toString());
        // The page finishes only after a delay; three seconds of main-looper time let it close
        // with result code 10013.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(page.isFinishing());
        assertEquals(10013, shadowOf(page).getResultCode());

        // receiveResult hands the page's result intent to the login as its activity result for the
        // original intent.
        shadowOf(login).receiveResult(web.intent, 10013, shadowOf(page).getResultIntent());
        assertFalse(token(login).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The sign-up must have created the customer under the prefixed number.
        assertNotNull(backend.customer("628555555555"));
    }

    @Test
    public void refusedPhoneIsNotACustomer() {
        LoginActivity login = open();
        TestBackend.verify(login, "8000000000");
        // The only outcome is the not_customer toast; the null check below proves the code dialog
        // was never added.
        TestBackend.waitFor(() -> login.getString(R.string.not_customer).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, dialog(login, "validateDialog"));
    }

    @Test
    public void untickedBoxAndEmptyPhoneSendNothing() {
        LoginActivity login = open();
        // Captured before any clicks, so assertSame at the end proves that neither attempt sent a
        // code request.
        LoanBackend.Exchange before = backend.lastRequest("user/get_validate_code");
        ((EditText) login.findViewById(R.id.phone_edt)).setText("8111111111");
        // A typed number with the agreement box left unticked is refused with the accept_contract
        // toast.
        login.findViewById(R.id.verify_txt).performClick();
        assertEquals(login.getString(R.string.accept_contract), ShadowToast.getTextOfLatestToast());

        // A number of only spaces is refused as empty, with the please_input_phone toast.
        TestBackend.verify(login, "  ");
        assertEquals(login.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        assertSame(before, backend.lastRequest("user/get_validate_code"));
    }

    @Test
    public void wrongCodeKeepsTheLoginScreen() {
        LoginActivity login = open();
        View codeDialog = TestBackend.codeDialogOf(login, "8111111111");
        ((EditText) codeDialog.findViewById(R.id.content_edit)).setText("x" + backend.codeFor("628111111111"));
        // The leading x makes the entered code differ from the issued one, whatever its value.
        codeDialog.findViewById(R.id.agree_txt).performClick();
        // After the error toast, the login must still be open and no token stored.
        TestBackend.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(token(login).isEmpty());
    }

    @Test
    public void countdownEndsInResendWhichAsksForANewCode() {
        LoginActivity login = open();
        View codeDialog = TestBackend.codeDialogOf(login, "8111111111");
        LoanBackend.Exchange first = backend.lastRequest("user/get_validate_code");
        ((ValidDialog) dialog(login, "validateDialog")).timeLeft = 2;
        TextView timer = codeDialog.findViewById(R.id.text_timer);
        TestBackend.waitFor(() -> login.getString(R.string.resend).equals(timer.getText().toString()));
        // Clicking the finished timer must send a second code request, seen as a new recorded
        // exchange.
        timer.performClick();
        TestBackend.waitFor(() -> backend.lastRequest("user/get_validate_code") != first);
    }

    @Test
    public void backFinishesHomeAndReturningFinishesTheOthers() {
        // Home is created first so that pressing back on the login can be seen to finish it too.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(home.isFinishing());

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Going through pause, stop and restart, as when the user returns to the login, must
        // finish another running home.
        controller.pause().stop().restart();
        assertTrue(other.isFinishing());
    }

    @Test
    public void webLoginResultWithoutTokenStays() {
        LoginActivity login = open();
        WebActivity.startForResult(login, "http://127.0.0.1/web/login", "login");
        Intent result = new Intent().putExtra("url", "http://127.0.0.1/web/result?state=success");
        // The result url carries only a state and no token parameter, and the login must stay
        // open.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), 10013, result);
        assertFalse(login.isFinishing());
    }
}

/*
 * Exercises MainActivity against the TestBackend: the panels for customers in different loan
 * states, the drawer and its dialogs, the offline view, push messages and deep links, returns from
 * other screens, and the back-twice exit. A customer is chosen by calling signIn with a phone
 * number before the activity is built. launch then waits until the customer line is filled, which
 * the tests take as the sign that loading has ended. Started activities are read with
 * getNextStartedActivity, which removes what it returns, so each assertion sees only what was
 * started since the previous read.
 */
package com.meltelor.beta.model.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.meltelor.beta.TestBackend.click;
import static com.meltelor.beta.TestBackend.signIn;
import static com.meltelor.beta.TestBackend.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.LoanBackend;

import com.google.gson.Gson;
import com.meltelor.beta.R;
import com.meltelor.beta.TestBackend;
import com.meltelor.beta.bean.PushMsgInfoBean;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.common.view.TempLayout;
import com.meltelor.beta.model.login.LoginActivity;
import com.meltelor.beta.model.update.UpdateService;
import com.meltelor.beta.model.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context, shared by the preferences and the system services used in every
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /**
     * Waits for customer_txt to be visible and non-empty, so callers see the screen after its data
     * has arrived.
     */
    private static MainActivity launch(Intent intent) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> home.findViewById(R.id.customer_txt).getVisibility() == View.VISIBLE
                && textOf(home, R.id.customer_txt).length() > 0);
        return home;
    }

    private static String textOf(MainActivity home, int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    private static Fragment dialog(MainActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Fails when nothing was started, so call it only after an action that must start an activity.
     */
    private static String startedClass(MainActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void agreementThenTheApplyPanelOfAStartCustomer() {
        // Captured before sign-in, so the next check proves that this first start called
        // check_token.
        LoanBackend.Exchange before = backend.lastRequest("basic/check_token");
        signIn("628111111111");
        MainActivity home = launch(null);
        assertNotSame(before, backend.lastRequest("basic/check_token"));
        // The agreement dialog appears on the first start after sign-in, and agreeing sets the
        // not-first-login flag.
        click(dialog(home, "compactDesciptionDialog").getView().findViewById(R.id.agree_btn));
        assertTrue(SharedPreferenceTool.getInstance().isNotFirstLogin(context));

        assertEquals("Halo,628111111111", textOf(home, R.id.phone_txt));
        assertEquals("Rp 2.000.000", textOf(home, R.id.money_num));
        // This customer may apply, so the apply panel shows and the result panel is gone.
        assertEquals(View.VISIBLE, home.findViewById(R.id.apply_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.result_ll).getVisibility());
        View header = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("628111111111", text(header, R.id.phone_txt));
        int screen = context.getResources().getDisplayMetrics().heightPixels;
        // The drawer header takes 95 per cent of the screen height, cut to an int: a screen of 800
        // pixels gives 760.
        assertEquals((int) (screen * 0.95), header.findViewById(R.id.rlay_left).getLayoutParams().height);

        // once agreed, the next start neither asks again nor checks the token
        before = backend.lastRequest("basic/check_token");
        MainActivity again = launch(null);
        assertNull(dialog(again, "compactDesciptionDialog"));
        assertSame(before, backend.lastRequest("basic/check_token"));
    }

    @Test
    public void repayAndRefusedPanelsAndTheHotlineRule() {
        // This number is a customer with a loan to repay; the one signed in further down is a
        // refused one.
        signIn("628222222222");
        MainActivity home = launch(null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.repay_status_ll).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.refuse_status_ll).getVisibility());
        assertEquals(home.getString(R.string.order_no) + "ORD1001", textOf(home, R.id.order_no_txt));
        assertEquals("2026-12-30", textOf(home, R.id.loan_days_txt));
        // For a repaying customer, the hotline opens the dialer with the help number.
        click(home.findViewById(R.id.customer_txt));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:081234567890"), dial.getData());

        signIn("628333333333");
        MainActivity refused = launch(null);
        assertEquals(View.VISIBLE, refused.findViewById(R.id.refuse_status_ll).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.repay_status_ll).getVisibility());
        // The refused panel shows the loan term in days rather than a due date.
        assertEquals("14 " + refused.getString(R.string.str_days), textOf(refused, R.id.loan_days_txt));
        assertEquals("Not approved", textOf(refused, R.id.refuse_status_txt));
        click(refused.findViewById(R.id.customer_txt));
        // For a refused customer the same tap starts nothing.
        assertNull(shadowOf(refused).getNextStartedActivity());
    }

    @Test
    public void drawerHelpAboutAndLogout() {
        // Without sign-in, the phone line invites the user to log in, and tapping it opens the
        // login for result with request code 1007.
        MainActivity guest = launch(null);
        assertEquals(guest.getString(R.string.click_to_enter), textOf(guest, R.id.phone_txt));
        click(guest.findViewById(R.id.phone_txt));
        assertEquals(1007, shadowOf(guest).getNextStartedActivityForResult().requestCode);

        signIn("628111111111");
        MainActivity home = launch(null);
        click(home.findViewById(R.id.img_menu));
        // the drawer slides in as frames are drawn
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888));
        // Thirty steps of 20 ms give 600 ms of looper time. Each step is followed by a draw onto
        // the bitmap canvas, so the slide can advance to fully open.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.getWindow().getDecorView().draw(canvas);
        }
        android.support.v4.widget.DrawerLayout drawer = home.findViewById(R.id.main_dl);
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.nav_view)));
        View header = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        // Help starts HelpActivity, and about shows a dialog holding the app version.
        click(header.findViewById(R.id.nav_help));
        assertEquals(HelpActivity.class.getName(), startedClass(home));
        click(header.findViewById(R.id.nav_about));
        assertEquals("V1.1.2", text(dialog(home, "aboutInfoDialog").getView(), R.id.content_txt));

        // Confirming the exit dialog clears the token, starts the login and finishes home.
        click(header.findViewById(R.id.nav_exit));
        click(dialog(home, "exitInfoDialog").getView().findViewById(R.id.agree_txt));
        assertEquals("", SharedPreferenceTool.getInstance().getToken(context));
        assertEquals(LoginActivity.class.getName(), startedClass(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNetworkShowsTheNetworkViewAndRetryReloads() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored before the retry.
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        // A disconnected Wi-Fi network is installed before the activity is built, so the first
        // load finds no network.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TempLayout temp = home.findViewById(R.id.layout_temp);
        assertEquals(home.getString(R.string.list_no_notwork), text(temp, R.id.temp_message));
        // The content child of TempLayout stays hidden while the no-network message shows.
        assertEquals(View.GONE, temp.getChildAt(0).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        // With the network restored, retry loads again, and the content becomes visible with the
        // amount filled in.
        click(temp.findViewById(R.id.nonetwork_try));
        TestBackend.waitFor(() -> temp.getChildAt(0).getVisibility() == View.VISIBLE);
        assertEquals("Rp 1.000.000", textOf(home, R.id.money_num));
    }

    @Test
    public void pushMessagesAndDeepLinksOpenTheirPages() {
        // The push holds a message id and a url. Launching home with it must report the open with
        // that id and start the web page at that url.
        PushMsgInfoBean push = new Gson().fromJson("{\"msgId\":\"m-7\",\"url\":\"https://example.com/promo\"}", PushMsgInfoBean.class);
        MainActivity home = launch(new Intent(context, MainActivity.class).putExtra("push_type", push));
        // lastRequest is null until the first report, so that is checked before the body is read.
        TestBackend.waitFor(() -> backend.lastRequest("api/fcm/statMsgOpen") != null
                && "m-7".equals(backend.lastRequest("api/fcm/statMsgOpen").body.get("msgId").getAsString()));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/promo", page.getStringExtra("web_url"));

        // a stored message is reported on resume
        SharedPreferenceTool.getInstance().putString(SharedPreferenceTool.SETTINGS_FILE, SharedPreferenceTool.KEY_PUSH_MSG,
                "{\"msgId\":\"m-8\",\"url\":\"\"}", context);
        // No extra this time: the message stored under KEY_PUSH_MSG is what gets reported when
        // home resumes.
        launch(null);
        TestBackend.waitFor(() -> "m-8".equals(backend.lastRequest("api/fcm/statMsgOpen").body.get("msgId").getAsString()));

        // deep links: an http link, a link carrying a url parameter, a link with neither
        SharedPreferenceTool.getInstance().putString(SharedPreferenceTool.SETTINGS_FILE, SharedPreferenceTool.KEY_PUSH_MSG, "", context);
        // Each row pairs an incoming link with the web_url expected to open. An http link opens
        // itself, an app link opens its decoded url parameter, and an app link without one opens
        // nothing.
        String[][] links = {{"https://example.com/a", "https://example.com/a"},
                {"com.meltelor.beta://open?url=https%3A%2F%2Fexample.com%2Fb", "https://example.com/b"},
                {"com.meltelor.beta://open?x=1", null}};
        // the system hands the app's own links to the home screen
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(links[1][0])).addCategory(Intent.CATEGORY_BROWSABLE);
        // A browsable VIEW intent for the app's scheme must resolve to MainActivity through the
        // manifest.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        for (String[] link : links) {
            // Each link gets a fresh home built with it.
            assertOpenedOnce(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]))).setup(), link[1]);
        }
        // a link, then a push, for the running home in the background: each opens its page once
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // The same running home receives a link and then a push, each delivered through stop, new
        // intent, restart and resume, as when it is brought back from the background.
        Intent[] arrivals = {new Intent(Intent.ACTION_VIEW, Uri.parse("com.meltelor.beta://open?url=https%3A%2F%2Fexample.com%2Fc")),
                new Intent(context, MainActivity.class).putExtra("push_type", push)};
        String[] pages = {"https://example.com/c", "https://example.com/promo"};
        for (int i = 0; i < arrivals.length; i++) {
            assertOpenedOnce(running.pause().stop().newIntent(arrivals[i]).restart().resume(), pages[i]);
        }
    }

    /** The home just resumed has opened this page (or none), and resuming again opens nothing more. */
    private static void assertOpenedOnce(ActivityController<MainActivity> controller, String page) {
        // Because getNextStartedActivity removes what it returns, any activity seen after the
        // pause and resume is a second open.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(page, opened == null ? null : opened.getStringExtra("web_url"));
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void comingBackFromTheLoginOrFromHelpKeepsTheSameHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Waits on the amount rather than the customer line that launch uses.
        TestBackend.waitFor(() -> textOf(home, R.id.money_num).length() > 0);

        // logged out: the phone opens the login, and the right code brings the running home back
        click(home.findViewById(R.id.phone_txt));
        // Home is stopped before the login is built from the intent it started, as when the login
        // covers it.
        controller.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View codeDialog = TestBackend.codeDialogOf(login, "8111111111");
        ((EditText) codeDialog.findViewById(R.id.content_edit)).setText(backend.codeFor("628111111111"));
        click(codeDialog.findViewById(R.id.agree_txt));
        // peek keeps the intent for the get that follows.
        TestBackend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent the login started is delivered to this same home, which must not finish and
        // must show the new customer once reloaded.
        controller.newIntent(back).restart().resume();
        assertFalse(home.isFinishing());
        TestBackend.waitFor(() -> "Halo,628111111111".equals(textOf(home, R.id.phone_txt)));

        // Help, then back: the same home refreshes and starts the update check
        View header = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        click(header.findViewById(R.id.nav_help));
        controller.pause().stop();
        // Back on the help page ends it, after which home is restarted.
        Robolectric.buildActivity(HelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get().onBackPressed();
        // Earlier starts are cleared so that the next started service is the one from this resume.
        shadowOf(home).clearStartedServices();
        // Captured before the resume, so the wait proves that the resume fetched user info again.
        LoanBackend.Exchange before = backend.lastRequest("user/get_user_info");
        controller.restart().resume();
        assertFalse(home.isFinishing());
        assertEquals(UpdateService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        TestBackend.waitFor(() -> backend.lastRequest("user/get_user_info") != before);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity home = launch(null);
        home.onBackPressed();
        assertEquals(home.getString(R.string.text_click_again_closed), ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
        // 2100 ms passes the two-second window, so the next press counts as a first press again,
        // and only the third, within the window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

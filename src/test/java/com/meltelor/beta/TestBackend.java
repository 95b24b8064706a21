/*
 * Starts the local LoanBackend once per test JVM and, on every call, writes its base URL into the
 * app's settings. Each Robolectric test begins with a fresh application and empty preferences. The
 * other helpers drive screens: signing a seeded customer in, tapping with looper turns around the
 * tap, walking the login screen to its code dialog, and waiting for background answers.
 */
package com.meltelor.beta;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import backend.LoanBackend;

import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.model.login.LoginActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in, started once, and the app's base-URL setting pointed at it.
 */
public final class TestBackend {

    /**
     * Static so the server outlives single tests and starts only once.
     */
    private static LoanBackend backend;

    private TestBackend() {
    }

    public static LoanBackend start() throws IOException {
        if (backend == null) {
            backend = LoanBackend.start();
        }
        Context context = RuntimeEnvironment.getApplication();
        // Rewritten on every call because saved settings do not carry over from one test to the
        // next.
        SharedPreferenceTool.getInstance().putString(SharedPreferenceTool.SETTINGS_FILE, SharedPreferenceTool.KEY_BASE_URL,
                backend.baseUrl(), context);
        return backend;
    }

    /** The app holds a session of this seeded customer, as after a login. */
    public static String signIn(String phone) {
        // start must have run first, since backend is only set there.
        String token = backend.signIn(phone);
        // Saving the token makes later requests carry it; HttpLayerTest checks that header.
        SharedPreferenceTool.getInstance().saveToken(RuntimeEnvironment.getApplication(), token);
        return token;
    }

    /** A tap, with a main-loop turn on each side (the bound click listeners take one tap per turn). */
    public static void click(View view) {
        // The turn before lets a pending re-enable of taps run. The turn after runs whatever the
        // tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** On the login screen: the box ticked, the phone typed and the code asked for. */
    public static void verify(LoginActivity login, String phone) {
        ((CheckBox) login.findViewById(R.id.agree_cbx)).setChecked(true);
        ((EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        // the bound click listeners take one tap per main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
        // The click only asks for the code; codeDialogOf waits for the dialog it leads to.
        login.findViewById(R.id.verify_txt).performClick();
    }

    /** The code entry dialog that asking for a code opens. */
    public static View codeDialogOf(LoginActivity login, String phone) {
        verify(login, phone);
        // The fragment and its view appear only after the answer arrives, so both are waited for
        // before the view is read.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("validateDialog") != null
                && login.getSupportFragmentManager().findFragmentByTag("validateDialog").getView() != null);
        return login.getSupportFragmentManager().findFragmentByTag("validateDialog").getView();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // With the 20 ms sleep, the condition gets up to about 500 checks within the ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Idling first runs whatever background threads have posted to the main thread, so the
            // condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives network threads time to answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps waiting until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }
}

/*
 * Robolectric tests of the home screen's loan button and the detail form behind it. Each test gets
 * a fresh fake backend. home(phone) signs in when given a phone, builds MainActivity and waits
 * until the loan amount is filled from the backend. started(home) takes the next started activity
 * and names it by class, or by action when the intent has no component, or returns null when
 * nothing was started. The tests check the three guards before the form: the agreement box, a
 * session and the PERMS group. They also check that edits made on the form reach the backend's
 * stored customer record.
 */
package com.meltelor.beta.model.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.meltelor.beta.TestBackend.click;
import static com.meltelor.beta.TestBackend.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.LoanBackend;

import chihane.jdaddressselector.BottomDialogSingleChoice;

import com.google.gson.JsonObject;
import com.meltelor.beta.R;
import com.meltelor.beta.TestBackend;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.model.login.LoginActivity;
import com.meltelor.beta.model.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class DetailFormTest {

    /**
     * The group the loan button requests as one, in the order that every grant-result array in
     * these tests follows.
     */
    private static final String[] PERMS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Application app = RuntimeEnvironment.getApplication();
    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private MainActivity home(String phone) {
        if (phone != null) {
            TestBackend.signIn(phone);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty money_num shows that the home data request has completed before anything is
        // clicked.
        TestBackend.waitFor(() -> text(home.getWindow().getDecorView(), R.id.money_num).length() > 0);
        return home;
    }

    private static String started(MainActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        // An explicit intent yields its class name and an implicit one, such as a settings action,
        // yields its action.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void loanButtonOpensTheFormWhoseChangesReachTheServer() {
        shadowOf(app).grantPermissions(PERMS);
        MainActivity home = home("628111111111");
        click(home.findViewById(R.id.loan_btn));
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailInfoActivity.class.getName(), form.getComponent().getClassName());

        UserDetailInfoActivity detail = Robolectric.buildActivity(UserDetailInfoActivity.class, form).setup().get();
        View root = detail.getWindow().getDecorView();
        // The form loads saved details asynchronously, and a filled first name marks that the
        // fields are populated.
        TestBackend.waitFor(() -> text(root, R.id.first_name_edt).length() > 0);
        assertEquals("Budi|Jl. Sahardjo 12|Male|Employee|Bachelor", String.join("|", text(root, R.id.first_name_edt),
                text(root, R.id.family_detail_address_edt), text(root, R.id.gender_txt), text(root, R.id.job_category_txt),
                text(root, R.id.education_degree_txt)));

        click(detail.findViewById(R.id.gender_txt));
        BottomDialogSingleChoice dialog = (BottomDialogSingleChoice) ShadowDialog.getLatestDialog();
        ListView list = dialog.getSelector().getRootView().findViewById(R.id.listView);
        // Chooses the second row, position 1, of the gender chooser; performItemClick needs the
        // row view, its position and its id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("Female", text(root, R.id.gender_txt));
        ((EditText) detail.findViewById(R.id.first_name_edt)).setText("Budiman");
        click(detail.findViewById(R.id.submit_btn));

        TestBackend.waitFor(detail::isFinishing);
        assertEquals(detail.getString(R.string.user_detail_saved), ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.customer("628111111111").getAsJsonObject("user_info");
        assertEquals("Budiman", stored.get("first_name").getAsString());
        // The server gets codes, not labels: Female, picked at position 1, is stored as "2", and
        // the unchanged Employee is stored as "1".
        assertEquals("2", stored.get("gender").getAsString());
        assertEquals("1", stored.get("job_category").getAsString());
    }

    @Test
    public void untickedBoxAndNoSessionStopBeforeTheForm() {
        shadowOf(app).grantPermissions(PERMS);
        MainActivity home = home("628111111111");
        ((CheckBox) home.findViewById(R.id.agree_cbx)).setChecked(false);
        click(home.findViewById(R.id.loan_btn));
        assertEquals(home.getString(R.string.accept_contract), ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(home));

        // An empty token makes the next home screen a guest, whose loan button sends the user to
        // login for a result under 1007.
        SharedPreferenceTool.getInstance().saveToken(app, "");
        MainActivity guest = home(null);
        click(guest.findViewById(R.id.loan_btn));
        ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1007, login.requestCode);
    }

    @Test
    public void permissionsAskedGrantedOrSentToSettings() {
        MainActivity home = home("628111111111");
        click(home.findViewById(R.id.loan_btn));
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(PERMS, asked.requestedPermissions);

        // only READ_CONTACTS granted: the form opens (the storage refusal offers the settings screen too)
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // The arrays line up with PERMS: contacts granted, both storage permissions denied.
        home.onRequestPermissionsResult(123, PERMS, new int[]{g, d, d});
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Drains every start, so the form is found even if a settings offer was started before it.
        for (String next = started(home); next != null; next = started(home)) {
            opened.add(next);
        }
        assertTrue(opened.contains(UserDetailInfoActivity.class.getName()));

        // all refused for good: the settings offer opens the app's settings, and coming back checks again
        home.onRequestPermissionsResult(123, PERMS, new int[]{d, d, d});
        ShadowActivity.IntentForResult offer = shadowOf(home).getNextStartedActivityForResult();
        // The settings offer is started for a result under 16061, and later returns to home are
        // delivered under the same intent.
        assertEquals(16061, offer.requestCode);
        // The intent resolves only if the holder activity is declared in the app's manifest.
        assertTrue(app.getPackageManager().resolveActivity(offer.intent, 0) != null);
        AppSettingsDialogHolderActivity holder = Robolectric.buildActivity(AppSettingsDialogHolderActivity.class,
                offer.intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(pub.devrel.easypermissions.R.string.rationale_ask_again),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(app.getString(android.R.string.cancel), ((Button) dialog.findViewById(android.R.id.button2)).getText());
        click(dialog.findViewById(android.R.id.button1));
        Intent settings = shadowOf(holder).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.meltelor.beta"), settings.getData());
        // Coming back from settings finishes the holder, which passes its result code on to home.
        shadowOf(holder).receiveResult(settings, 0, null);
        assertTrue(holder.isFinishing());

        // While the permissions are still denied, the return makes home ask again, so the last
        // request is a new object.
        shadowOf(home).receiveResult(offer.intent, shadowOf(holder).getResultCode(), null);
        assertTrue(shadowOf(home).getLastRequestedPermission() != asked);
        shadowOf(app).grantPermissions(PERMS);
        // Once they are granted, the same return opens the form directly.
        shadowOf(home).receiveResult(offer.intent, shadowOf(holder).getResultCode(), null);
        assertEquals(UserDetailInfoActivity.class.getName(), started(home));
    }
}

/*
 * Robolectric tests for two start-up paths: the update check that the home screen launches when it
 * comes back to the front, and the install-referrer broadcast that stores a referrer. restartHome
 * drives the home screen through pause, stop and restart. It then runs the service that was
 * started until the service stops itself, and checks the version the client reported. The tests
 * then read the started activity and the toast. The referrer test sends broadcasts and drains the
 * main looper before it reads the "REF" preferences.
 */
package com.meltelor.beta.model.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.LoanBackend;

import com.meltelor.beta.TestBackend;
import com.meltelor.beta.model.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndReferrerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    /** The home screen comes back to the front: the update check it starts runs to its end. */
    private ServiceController<UpdateService> restartHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().get();
        Intent check = shadowOf(home).getNextStartedService();
        assertEquals(UpdateService.class.getName(), check.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the captured intent is fed to a
        // service built here.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, check).create().startCommand(0, 1);
        // The service works asynchronously; once it has stopped itself, its toast and its store
        // start have already happened.
        TestBackend.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        // The client reports 1.0.4, so 1.0.5 counts as newer and 1.0.4 as up to date.
        assertEquals("1.0.4", backend.lastRequest("basic/get_client_update").version);
        return service;
    }

    @Test
    public void newerVersionOpensItsUrl() {
        backend.setLatestVersion("1.0.5");
        restartHome();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.meltelor.beta"), open.getData());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Version 1.0.5 is out: faster repayment", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upToDateClientOpensNothing() {
        backend.setLatestVersion("1.0.4");
        restartHome();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void referrerIsStoredOnlyWhenSent() {
        Intent broadcast = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(new Intent(broadcast).putExtra("referrer", "utm_source=partner"));
        // Broadcast receivers run on the main looper, so it is idled before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=partner", app.getSharedPreferences("REF", Context.MODE_PRIVATE).getString("utm_source", null));

        // Neither a missing nor an empty referrer extra may overwrite the value stored first.
        app.sendBroadcast(new Intent(broadcast));
        app.sendBroadcast(new Intent(broadcast).putExtra("referrer", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("utm_source=partner", app.getSharedPreferences("REF", Context.MODE_PRIVATE).getString("utm_source", null));
    }
}

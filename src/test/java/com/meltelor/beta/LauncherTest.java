/*
 * Checks that the manifest's launcher entry resolves to MainActivity. It then checks that the home
 * screen, started from that intent, shows the amount and apply area loaded from the local backend.
 * TestBackend.start must run before the activity is built, so that the saved base URL already
 * points at the backend.
 */
package com.meltelor.beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.meltelor.beta.model.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherFromManifestShowsHomeScreenFromBackend() throws Exception {
        TestBackend.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent is limited to this package, so the resolved entry shows which activity the
        // manifest declares as launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // setup drives the activity through create, start and resume, which sends its requests.
        final Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        final TextView money = home.findViewById(R.id.money_num);
        // The answer comes back on another thread, so the main looper is idled until the amount
        // text appears.
        TestBackend.waitFor(() -> money.getText().length() > 0);
        // These values come from the backend's seeded data. The phone text invites a login because
        // no session token was saved.
        assertEquals("Rp 1.000.000", money.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.apply_ll).getVisibility());
        assertTrue(((TextView) home.findViewById(R.id.phone_txt)).getText().toString().contains("log in"));
    }
}

/*
 * Runs the app once under Robolectric against a local backend and reports what its launcher screen
 * shows. start() starts LoanBackend and stores its base URL in the settings file. It resolves the
 * launcher activity from this package's manifest, drives it to resumed with setup(), then idles
 * the main looper for three seconds. It prints every visible non-empty text under the decor view
 * and under each shown DialogFragment through the recursive printTexts, draws the decor view into
 * a PNG and finally stops the backend.
 */
package com.meltelor.beta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LoanBackend;

import com.meltelor.beta.common.utils.SharedPreferenceTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's host: starts the backend stand-in, points the app's base-URL setting at it, lets
 * Robolectric create the application and the launcher activity that the manifest names, brings it to
 * resumed, prints the texts the screen shows and writes a PNG of it to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        LoanBackend backend = LoanBackend.start();
        // Written before the activity is built, so anything that reads getBaseUrl while the screen
        // is created already gets the backend's address.
        SharedPreferenceTool.getInstance().putString(SharedPreferenceTool.SETTINGS_FILE, SharedPreferenceTool.KEY_BASE_URL,
                backend.baseUrl(), RuntimeEnvironment.getApplication());
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Needs a launcher activity in this package; without one resolveActivity gives null and
        // the next line fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // let the first answers of the backend arrive
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Work posted to the main thread, such as request results switched back there, only
            // runs when the looper is idled, so the loop idles every 50 ms for three seconds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + launcher.activityInfo.name + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // A DialogFragment's view sits in the dialog's own window, not under the
                // activity's decor view, so it is printed on its own; fragments without a view are
                // skipped.
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    System.out.println("== dialog " + fragment.getTag() + " ==");
                    printTexts(fragment.getView());
                }
            }
        }
        // createBitmap rejects a zero width or height, so this relies on setup() having laid the
        // decor view out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        backend.stop();
    }

    private static void printTexts(View view) {
        // Returning here also skips the children, so nothing inside a hidden or gone container is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

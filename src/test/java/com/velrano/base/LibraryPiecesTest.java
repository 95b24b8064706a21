/*
 * Robolectric tests, with native graphics, for shared pieces: the worm indicator animation,
 * BaseFragmentAdapter, PinyinComparator, the sample-image dialog and XLoadingDialog. Each test
 * builds its own subject. The loading-dialog test is the exception: it relies on the instance that
 * XLoadingDialog.getInstance keeps between calls.
 */
package com.velrano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltelor.beta.R;
import com.meltelor.beta.model.contact.ContactBean;
import com.meltelor.beta.model.contact.PinyinComparator;
import com.meltelor.beta.model.dialog.SampleImageDesciptionDialog;
import com.meltelor.beta.model.dialog.XLoadingDialog;
import com.velrano.animation.WormAnimation;
import com.velrano.glide.GlideRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {

    @Test
    public void wormMovesOneEdgeInEachHalf() {
        // The listener writes the latest two edges here, so the test sees every frame's result.
        final int[] edges = new int[2];
        WormAnimation worm = new WormAnimation((start, end) -> {
            edges[0] = start;
            edges[1] = end;
        });
        worm.setDuration(300);
        // Around 10 and 40 with radius 5, the edges are 5/15 and 35/45; at the midpoint the first
        // edge has reached 35 while the second still sits at 15.
        worm.animateWorm(10, 40, 5, false).setProgress(0.5f);
        assertEquals("35 15", edges[0] + " " + edges[1]);
        worm.setProgress(0.7f);
        // At 0.7 the second half is under way, so the second edge lies strictly between 15 and 45.
        assertTrue(edges[1] > 15 && edges[1] < 45);
        // Progress past 1 gives the end state, 35 and 45.
        worm.setProgress(2f);
        assertEquals("35 45", edges[0] + " " + edges[1]);
        // the same arguments keep the animator and its progress
        WormAnimation same = worm.animateWorm(10, 40, 5, false);
        assertEquals("35 45", edges[0] + " " + edges[1]);
        assertSame(worm, same);

        // Reversed, the order flips: the second edge reaches 45 first while the first stays at 5,
        // and progress below zero gives the start state of 5 and 15.
        worm.animateWorm(10, 40, 5, true).setProgress(0.5f);
        assertEquals("5 45", edges[0] + " " + edges[1]);
        worm.setProgress(-1f);
        assertEquals("5 15", edges[0] + " " + edges[1]);
    }

    @Test
    public void adapterShowsItsPagesInAPagerWithoutTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Fragment first = new Fragment();
        // The adapter takes only a fragment manager, so the subclass fills the fragments list in
        // an instance initializer.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(activity.getSupportFragmentManager()) {
            {
                fragments = Arrays.asList(first, new Fragment());
            }
        };
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id before pages can be attached to it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        // Fragment transactions run when the main looper idles, so only then is the first page
        // added.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());
        assertEquals(2, adapter.getCount());
        assertEquals("", adapter.getPageTitle(0));
    }

    @Test
    public void contactsSortAtThenLettersThenHash() {
        List<ContactBean> contacts = new ArrayList<>();
        for (String sort : new String[]{"#", "B", "@", "A", ""}) {
            contacts.add(new ContactBean(sort));
        }
        contacts.add(null);
        Collections.sort(contacts, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (ContactBean contact : contacts) {
            order.add(contact == null ? "null" : contact.getSortString());
        }
        // Order: null first, then the empty string, "@", letters in order, and "#" last.
        assertEquals(Arrays.asList("null", "", "@", "A", "B", "#"), order);
        // The comparator returns exactly -1 and 1, not just any negative or positive number.
        assertEquals(-1, new PinyinComparator().compare(new ContactBean("@"), new ContactBean("A")));
        assertEquals(1, new PinyinComparator().compare(new ContactBean("#"), new ContactBean("Z")));
        // two contacts under the same sort string are equal, whichever comes first
        for (String same : new String[]{"#", "@", ""}) {
            assertEquals(0, new PinyinComparator().compare(new ContactBean(same), new ContactBean(same)));
        }
        assertEquals(0, new PinyinComparator().compare(null, null));
    }

    @Test
    public void sampleDialogLoadsItsImageThroughGlideAndShowsOnlyItsTexts() throws Exception {
        // A real PNG file gives Glide something to decode from the path.
        File image = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "sample.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // Glide.with returns GlideRequests, showing that the app's own Glide module is the one in
        // use.
        assertTrue(Glide.with(activity) instanceof GlideRequests);

        final String[] agreed = {null};
        // The empty third argument hides notice1_txt, while notice2_txt shows the fourth argument.
        SampleImageDesciptionDialog dialog = SampleImageDesciptionDialog.newInstance(image.getPath(), "ID card", "",
                "Hold it flat", "OK", "idcard");
        dialog.setListener(type -> agreed[0] = type);
        dialog.show(activity.getSupportFragmentManager(), "sample");
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertEquals(View.GONE, root.findViewById(R.id.notice1_txt).getVisibility());
        assertEquals("Hold it flat", ((TextView) root.findViewById(R.id.notice2_txt)).getText().toString());
        ImageView sample = root.findViewById(R.id.sample_img);
        // Glide decodes off the main thread, so the loop idles and sleeps for up to ten seconds
        // until the image is set.
        long end = System.currentTimeMillis() + 10000;
        while (sample.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(sample.getDrawable());

        // Agreeing reports the last argument, "idcard", to the listener and dismisses the dialog
        // once the transaction runs.
        root.findViewById(R.id.agree_btn).performClick();
        assertEquals("idcard", agreed[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void loadingDialogIsSharedUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XLoadingDialog loading = XLoadingDialog.getInstance(activity).setOrientation(LinearLayout.HORIZONTAL).setMessage("Wait");
        // The same activity gets the same dialog back, and an empty setMessage keeps the earlier
        // text.
        assertSame(loading, XLoadingDialog.getInstance(activity).setMessage(""));
        TextView message = loading.findViewById(R.id.xframe_loading_message);
        assertEquals("Wait", message.getText().toString());
        // Horizontal layout puts 15 pixels of padding to the left of the message, and vertical
        // layout puts it above.
        assertEquals(15, message.getPaddingLeft());
        loading.setOrientation(LinearLayout.VERTICAL);
        assertEquals(15, message.getPaddingTop());
        loading.show();
        loading.dismiss();

        // a screen that goes while its dialog shows leaves the next screen a dialog of its own
        ActivityController<FragmentActivity> gone = Robolectric.buildActivity(FragmentActivity.class).setup();
        XLoadingDialog left = XLoadingDialog.getInstance(gone.get());
        // A different activity gets a dialog of its own.
        assertFalse(loading == left);
        left.show();
        gone.pause().stop().destroy();
        // After that activity is destroyed, the first activity's request returns a dialog bound to
        // the first activity again.
        assertSame(activity, ((ContextWrapper) XLoadingDialog.getInstance(activity).getContext()).getBaseContext());
    }
}

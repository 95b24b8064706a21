/*
 * Checks that each help row collapses to one line with its arrow turned 180 degrees on the first
 * tap and expands again on the second, then that the toolbar's back button closes the screen.
 */
package com.meltelor.beta.model.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meltelor.beta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * The row change animates, so the main looper is advanced 600 ms after each click before max
     * lines and rotation are read.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void rowsFoldAndUnfoldAndBackCloses() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(help.getString(R.string.repayment_help_title),
                ((TextView) help.findViewById(R.id.toolbar_title)).getText().toString());
        // Each row lists its clickable layout, its text and its arrow, read as row[0], row[1] and
        // row[2].
        int[][] rows = {{R.id.phone_bank_ll, R.id.phone_bank_txt, R.id.phone_bank_imb},
                {R.id.online_bank_ll, R.id.online_bank_txt, R.id.online_bank_imb},
                {R.id.ATM_bank_ll, R.id.ATM_bank_txt, R.id.ATM_bank_imb}};
        for (int[] row : rows) {
            TextView text = help.findViewById(row[1]);
            tap(help.findViewById(row[0]));
            assertEquals(1, text.getMaxLines());
            assertEquals(180f, help.findViewById(row[2]).getRotation(), 0.01f);
            tap(help.findViewById(row[0]));
            assertEquals(Integer.MAX_VALUE, text.getMaxLines());
            assertEquals(0f, help.findViewById(row[2]).getRotation(), 0.01f);
        }
        android.support.v7.widget.Toolbar toolbar = help.findViewById(R.id.toolbar_fixed);
        // The toolbar's navigation button is found by scanning for an ImageButton child, and
        // clicking it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(help.isFinishing());
    }
}

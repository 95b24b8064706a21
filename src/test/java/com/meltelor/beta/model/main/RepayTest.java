/*
 * Follows a repaying customer from the home screen, through a repay option and a bank choice, to
 * RepayActivity. It checks the bank-list request, the extras of the intent the home starts and the
 * details RepayActivity fills in. The customer is signed in before each test. chooseBank returns
 * the started intent, and open waits until the amount has loaded. A last test starts RepayActivity
 * directly for an order the backend does not know.
 */
package com.meltelor.beta.model.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.meltelor.beta.TestBackend.click;
import static com.meltelor.beta.TestBackend.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.LoanBackend;

import chihane.jdaddressselector.BottomDialogSingleChoice;

import com.meltelor.beta.R;
import com.meltelor.beta.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private LoanBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // Every test here needs this customer, who has a loan to repay.
        TestBackend.signIn("628222222222");
    }

    /** Home screen of the repay customer → repay option → bank chosen: the intent that opens RepayActivity. */
    private Intent chooseBank(boolean option2, String bank) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.waitFor(() -> home.findViewById(R.id.repay_status_ll).getVisibility() == View.VISIBLE);
        // Choosing the second option swaps the text colours: white on the chosen button, orange on
        // the other.
        if (option2) {
            click(home.findViewById(R.id.option2_rb));
            assertEquals(context.getColor(R.color.white), ((RadioButton) home.findViewById(R.id.option2_rb)).getCurrentTextColor());
            assertEquals(context.getColor(R.color.color_orange), ((RadioButton) home.findViewById(R.id.option1_rb)).getCurrentTextColor());
        }
        click(home.findViewById(R.id.repay_btn));
        // The bottom dialog shows only after the bank list arrives, so the wait checks both its
        // type and that it is showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialogSingleChoice
                && ShadowDialog.getLatestDialog().isShowing());
        BottomDialogSingleChoice dialog = (BottomDialogSingleChoice) ShadowDialog.getLatestDialog();
        View root = dialog.getSelector().getRootView();
        assertEquals(home.getString(R.string.please_select), text(root, R.id.textViewTitle));
        ListView list = root.findViewById(R.id.listView);
        // Searches the adapter for the bank's name; the click then passes the found index as both
        // position and id.
        int position = 0;
        while (!bank.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Choosing an item closes the dialog and starts RepayActivity.
        assertFalse(dialog.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    private static RepayActivity open(Intent intent) {
        RepayActivity repay = Robolectric.buildActivity(RepayActivity.class, intent).setup().get();
        // Returns once the amount view is shown or has text, so the details are read after
        // loading.
        TestBackend.waitFor(() -> repay.findViewById(R.id.repay_amount_txt).isShown() || !text(repay.getWindow().getDecorView(), R.id.repay_amount_txt).isEmpty());
        return repay;
    }

    @Test
    public void repayOptionBankAndTheDetailsComputedForThem() {
        Intent intent = chooseBank(false, "CIMB Niaga");
        // The first option asks the bank list with type 2 yet passes repay_type 1; the second test
        // shows the reverse, type 1 with repay_type 2.
        assertEquals("2", backend.lastRequest("loan/get_repay_bank_list").body.get("type").getAsString());
        assertEquals(RepayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ORD1001", intent.getStringExtra("order_no"));
        assertEquals("CIMB Niaga", intent.getStringExtra("repay_bank"));
        assertEquals("081234567890", intent.getStringExtra("help_phone"));
        assertEquals(1, intent.getIntExtra("repay_type", 0));

        RepayActivity repay = open(intent);
        View root = repay.getWindow().getDecorView();
        String[] shown = {text(root, R.id.repay_amount_txt), text(root, R.id.repayment_repay_end_time_txt),
                text(root, R.id.repayment_repay_bank_txt), text(root, R.id.repayment_repay_va_code_txt),
                text(root, R.id.repay_va_expire_time_txt)};
        // The expected VA number is 8, then the bank name's hash reduced with floorMod 1000 so it
        // is never negative and padded to three digits, then 1001: a remainder of 7 gives
        // 80071001.
        String va = String.format("8%03d1001", Math.floorMod("CIMB Niaga".hashCode(), 1000));
        assertEquals("Rp 1.150.000|2026-12-30|CIMB Niaga|" + va + "|*2026-12-30 23:59", String.join("|", shown));
        // For the first option the payment channel and account name rows stay hidden, while the
        // second option shows both.
        assertEquals(View.GONE, repay.findViewById(R.id.payment_channel_ll).getVisibility());
        assertEquals(View.GONE, repay.findViewById(R.id.account_name_ll).getVisibility());

        // Customer service dials the help number passed in the intent, and the help link opens
        // HelpActivity.
        click(repay.findViewById(R.id.customer_service_txt));
        assertEquals(Uri.parse("tel:081234567890"), shadowOf(repay).getNextStartedActivity().getData());
        click(repay.findViewById(R.id.repayment_help_txt));
        assertEquals(HelpActivity.class.getName(), shadowOf(repay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondOptionShowsChannelAndAccountName() {
        Intent intent = chooseBank(true, "BRI");
        assertEquals("1", backend.lastRequest("loan/get_repay_bank_list").body.get("type").getAsString());
        assertEquals(2, intent.getIntExtra("repay_type", 0));
        RepayActivity repay = open(intent);
        View root = repay.getWindow().getDecorView();
        assertEquals("Rp 300.000", text(root, R.id.repay_amount_txt));
        assertEquals(View.VISIBLE, repay.findViewById(R.id.payment_channel_ll).getVisibility());
        assertEquals("ATM transfer", text(root, R.id.payment_channel_txt));
        assertEquals("PT Sample Loan", text(root, R.id.repayment_accept_account_name_txt));
    }

    @Test
    public void refusedOrderEndsTheLoadingState() {
        // Built directly with an order number and a bank, but with no help phone or repay type.
        Intent intent = new Intent(context, RepayActivity.class).putExtra("order_no", "ORD9").putExtra("repay_bank", "BCA");
        RepayActivity repay = Robolectric.buildActivity(RepayActivity.class, intent).setup().get();
        // Waits until the loading message is hidden or off screen; the amount must stay empty, and
        // the backend's error appears as a toast.
        TestBackend.waitFor(() -> repay.findViewById(R.id.temp_message).getVisibility() != View.VISIBLE
                || !repay.findViewById(R.id.temp_message).isShown());
        assertEquals("", text(repay.getWindow().getDecorView(), R.id.repay_amount_txt));
        assertEquals("Unknown order ORD9", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

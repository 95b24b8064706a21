/*
 * Binds a RepayActivity to its views. bind assigns four single-view fields and puts click
 * listeners on the refresh image, the help text and the customer-service text, all forwarding to
 * doClick. It then collects eight text views into the infoTxts list. The unbinder stores the three
 * clickable views so unbind can detach their listeners, clear the fields and drop the list. Only
 * one unbind is allowed; a second call throws IllegalStateException.
 */
package com.meltelor.beta.model.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class RepayActivity$$ViewBinder<T extends RepayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails when the id is missing from source, and the message names the
    // field. castView casts the view to the field's type.
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    target.repay_bank_title = finder.castView(finder.findRequiredView(source, R.id.repay_bank_title, "field 'repay_bank_title'"), R.id.repay_bank_title, "field 'repay_bank_title'");
    target.payment_channel_ll = finder.castView(finder.findRequiredView(source, R.id.payment_channel_ll, "field 'payment_channel_ll'"), R.id.payment_channel_ll, "field 'payment_channel_ll'");
    target.account_name_ll = finder.castView(finder.findRequiredView(source, R.id.account_name_ll, "field 'account_name_ll'"), R.id.account_name_ll, "field 'account_name_ll'");
    view = finder.findRequiredView(source, R.id.refresh_img, "method 'doClick'");
    // The view is stored in the unbinder before its listener is attached so unbind can later
    // remove that listener.
    unbinder.refreshLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_help_txt, "method 'doClick'");
    unbinder.helpTxtLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // customer_service_txt is both a click target and the last entry of infoTxts, so the same view
    // is looked up twice.
    view = finder.findRequiredView(source, R.id.customer_service_txt, "method 'doClick'");
    unbinder.customerServiceLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The list follows the argument order: index 0 is repay_amount_txt and index 7 is
    // customer_service_txt. bindRepaymentInfo relies on these positions.
    target.infoTxts = Utils.listOf(
      finder.<TextView>findRequiredView(source, R.id.repay_amount_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.repayment_repay_end_time_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.repayment_repay_bank_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.repayment_repay_va_code_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.repay_va_expire_time_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.payment_channel_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.repayment_accept_account_name_txt, "field 'infoTxts'"),
      finder.<TextView>findRequiredView(source, R.id.customer_service_txt, "field 'infoTxts'")
    );
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RepayActivity> implements Unbinder {
    private T target;

    View refreshLl;

    View helpTxtLl;

    View customerServiceLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so a repeated call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tempLayout = null;
      target.repay_bank_title = null;
      target.payment_channel_ll = null;
      target.account_name_ll = null;
      refreshLl.setOnClickListener(null);
      helpTxtLl.setOnClickListener(null);
      customerServiceLl.setOnClickListener(null);
      // The list reference is dropped after the listeners, the last step of the cleanup.
      target.infoTxts = null;
    }
  }
}

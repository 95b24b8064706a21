/*
 * Wires MainActivity's layout views into its fields and routes clicks on eight views to its single
 * doClick handler. bind looks up each required view in source through the Finder and casts it into
 * the matching target field. For each clickable view it also stores the view in one of the
 * unbinder slots view1 to view8, then attaches a debouncing click listener. The returned
 * InnerUnbinder holds the target and those eight views, so unbind can later clear every field and
 * detach every listener. A second unbind call on the same unbinder throws.
 */
package com.meltelor.beta.model.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

/**
 * Generic over T so a subclass of MainActivity can reuse the same bindings; every field named here
 * is assigned directly, so it must be visible to this package.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup; its value only matters between one findRequiredView and the cast or
    // listener setup that follows it.
    View view;
    // findRequiredView throws at bind time if the id is absent from source; the description string
    // is the text used in that failure, naming what the lookup serves.
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    // castView converts to the field's declared type, so a layout whose view has a different type
    // fails here rather than on first use.
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    view = finder.findRequiredView(source, R.id.main_dl, "field 'main_dl'");
    target.main_dl = finder.castView(view, R.id.main_dl, "field 'main_dl'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'nav_view'");
    target.nav_view = finder.castView(view, R.id.nav_view, "field 'nav_view'");
    // phone_txt is both a field and a click target, so the description names both, and the view is
    // also kept in slot view1.
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phone_txt' and method 'doClick'");
    target.phone_txt = finder.castView(view, R.id.phone_txt, "field 'phone_txt'");
    unbinder.view1 = view;
    // The debouncing listener ignores rapid repeat clicks and hands the clicked view to
    // target.doClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_ll, "field 'apply_ll'");
    target.apply_ll = finder.castView(view, R.id.apply_ll, "field 'apply_ll'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'result_ll'");
    target.result_ll = finder.castView(view, R.id.result_ll, "field 'result_ll'");
    view = finder.findRequiredView(source, R.id.refuse_status_ll, "field 'refuse_status_ll'");
    target.refuse_status_ll = finder.castView(view, R.id.refuse_status_ll, "field 'refuse_status_ll'");
    view = finder.findRequiredView(source, R.id.repay_status_ll, "field 'repay_status_ll'");
    target.repay_status_ll = finder.castView(view, R.id.repay_status_ll, "field 'repay_status_ll'");
    view = finder.findRequiredView(source, R.id.highest_loan, "field 'highest_loan'");
    target.highest_loan = finder.castView(view, R.id.highest_loan, "field 'highest_loan'");
    view = finder.findRequiredView(source, R.id.money_num, "field 'money_num'");
    target.money_num = finder.castView(view, R.id.money_num, "field 'money_num'");
    view = finder.findRequiredView(source, R.id.loan_btn, "field 'loan_btn' and method 'doClick'");
    target.loan_btn = finder.castView(view, R.id.loan_btn, "field 'loan_btn'");
    unbinder.view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_txt, "field 'customer_txt' and method 'doClick'");
    target.customer_txt = finder.castView(view, R.id.customer_txt, "field 'customer_txt'");
    unbinder.view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_no_txt, "field 'order_no_txt'");
    target.order_no_txt = finder.castView(view, R.id.order_no_txt, "field 'order_no_txt'");
    view = finder.findRequiredView(source, R.id.apply_amount_txt, "field 'apply_amount_txt'");
    target.apply_amount_txt = finder.castView(view, R.id.apply_amount_txt, "field 'apply_amount_txt'");
    view = finder.findRequiredView(source, R.id.loan_days_title, "field 'loan_days_title'");
    target.loan_days_title = finder.castView(view, R.id.loan_days_title, "field 'loan_days_title'");
    view = finder.findRequiredView(source, R.id.loan_days_txt, "field 'loan_days_txt'");
    target.loan_days_txt = finder.castView(view, R.id.loan_days_txt, "field 'loan_days_txt'");
    view = finder.findRequiredView(source, R.id.refuse_status_txt, "field 'refuse_status_txt'");
    target.refuse_status_txt = finder.castView(view, R.id.refuse_status_txt, "field 'refuse_status_txt'");
    view = finder.findRequiredView(source, R.id.repay_status_txt, "field 'repay_status_txt'");
    target.repay_status_txt = finder.castView(view, R.id.repay_status_txt, "field 'repay_status_txt'");
    view = finder.findRequiredView(source, R.id.option_rg, "field 'option_rg'");
    target.option_rg = finder.castView(view, R.id.option_rg, "field 'option_rg'");
    view = finder.findRequiredView(source, R.id.option1_rb, "field 'option1_rb'");
    target.option1_rb = finder.castView(view, R.id.option1_rb, "field 'option1_rb'");
    view = finder.findRequiredView(source, R.id.option2_rb, "field 'option2_rb'");
    target.option2_rb = finder.castView(view, R.id.option2_rb, "field 'option2_rb'");
    view = finder.findRequiredView(source, R.id.repay_btn, "field 'repay_btn' and method 'doClick'");
    target.repay_btn = finder.castView(view, R.id.repay_btn, "field 'repay_btn'");
    unbinder.view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.remind_tip_txt, "field 'remind_tip_txt'");
    target.remind_tip_txt = finder.castView(view, R.id.remind_tip_txt, "field 'remind_tip_txt'");
    view = finder.findRequiredView(source, R.id.agree_cbx, "field 'agree_cbx'");
    target.agree_cbx = finder.castView(view, R.id.agree_cbx, "field 'agree_cbx'");
    view = finder.findRequiredView(source, R.id.img_menu, "field 'imageMenu' and method 'doClick'");
    target.imageMenu = finder.castView(view, R.id.img_menu, "field 'imageMenu'");
    unbinder.view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    // refresh_ll, agreement_txt and help_txt only feed doClick and have no field, so each view is
    // kept only in the unbinder, where its listener can be removed later.
    view = finder.findRequiredView(source, R.id.refresh_ll, "method 'doClick'");
    unbinder.view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.agreement_txt, "method 'doClick'");
    unbinder.view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.help_txt, "method 'doClick'");
    unbinder.view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doClick(clickedView);
      }
    });
    // The target's fields stay populated until the caller runs unbind on this object.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds what unbind needs: the target whose fields are nulled, and the eight clickable views in
   * bind order, one slot each, whose listeners are removed.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    View view1;

    View view2;

    View view3;

    View view4;

    View view5;

    View view6;

    View view7;

    View view8;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Cleared only after unbindViews has run with the non-null target.
      this.target = null;
    }

    /**
     * Nulls each bound field and removes each click listener, so none of these views keeps
     * referring to the target through its listener. view1 to view8 are all non-null after a
     * completed bind, because every findRequiredView either returns a view or throws.
     */
    protected void unbindViews(T target) {
      target.tempLayout = null;
      target.main_dl = null;
      target.nav_view = null;
      view1.setOnClickListener(null);
      target.phone_txt = null;
      target.apply_ll = null;
      target.result_ll = null;
      target.refuse_status_ll = null;
      target.repay_status_ll = null;
      target.highest_loan = null;
      target.money_num = null;
      view2.setOnClickListener(null);
      target.loan_btn = null;
      view3.setOnClickListener(null);
      target.customer_txt = null;
      target.order_no_txt = null;
      target.apply_amount_txt = null;
      target.loan_days_title = null;
      target.loan_days_txt = null;
      target.refuse_status_txt = null;
      target.repay_status_txt = null;
      target.option_rg = null;
      target.option1_rb = null;
      target.option2_rb = null;
      view4.setOnClickListener(null);
      target.repay_btn = null;
      target.remind_tip_txt = null;
      target.agree_cbx = null;
      view5.setOnClickListener(null);
      target.imageMenu = null;
      view6.setOnClickListener(null);
      view7.setOnClickListener(null);
      view8.setOnClickListener(null);
    }
  }
}

/*
 * Wires a HelpActivity to its inflated views. bind looks up six required image and text views and
 * assigns them to the activity's fields. It then puts click listeners on three row containers, and
 * each listener forwards to the activity's doClick. The unbinder, created first, records those
 * three containers so that unbind can later null the fields and detach the listeners. unbind can
 * run only once; a second call throws.
 */
package com.meltelor.beta.model.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be stored in it as soon as
    // it is found. createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the missing field. castView then casts the found view to the field's declared type.
    target.phone_bank_imb = finder.castView(finder.findRequiredView(source, R.id.phone_bank_imb, "field 'phone_bank_imb'"), R.id.phone_bank_imb, "field 'phone_bank_imb'");
    target.online_bank_imb = finder.castView(finder.findRequiredView(source, R.id.online_bank_imb, "field 'online_bank_imb'"), R.id.online_bank_imb, "field 'online_bank_imb'");
    target.ATM_bank_imb = finder.castView(finder.findRequiredView(source, R.id.ATM_bank_imb, "field 'ATM_bank_imb'"), R.id.ATM_bank_imb, "field 'ATM_bank_imb'");
    target.phone_bank_txt = finder.castView(finder.findRequiredView(source, R.id.phone_bank_txt, "field 'phone_bank_txt'"), R.id.phone_bank_txt, "field 'phone_bank_txt'");
    target.online_bank_txt = finder.castView(finder.findRequiredView(source, R.id.online_bank_txt, "field 'online_bank_txt'"), R.id.online_bank_txt, "field 'online_bank_txt'");
    target.ATM_bank_txt = finder.castView(finder.findRequiredView(source, R.id.ATM_bank_txt, "field 'ATM_bank_txt'"), R.id.ATM_bank_txt, "field 'ATM_bank_txt'");
    // One view variable is reused for all three rows. Each row is saved in the unbinder before its
    // listener is set, because unbind needs that reference to clear the listener.
    view = finder.findRequiredView(source, R.id.phone_bank_ll, "method 'doClick'");
    unbinder.phoneBankLl = view;
    // All three listeners call the same target.doClick, which tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.online_bank_ll, "method 'doClick'");
    unbinder.onlineBankLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ATM_bank_ll, "method 'doClick'");
    unbinder.atmBankLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HelpActivity> implements Unbinder {
    private T target;

    View phoneBankLl;

    View onlineBankLl;

    View atmBankLl;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes a second call fail here instead of
      // clearing the activity's fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.phone_bank_imb = null;
      target.online_bank_imb = null;
      target.ATM_bank_imb = null;
      target.phone_bank_txt = null;
      target.online_bank_txt = null;
      target.ATM_bank_txt = null;
      // Removing the listeners stops the views from reaching the target through the anonymous
      // listener instances.
      phoneBankLl.setOnClickListener(null);
      onlineBankLl.setOnClickListener(null);
      atmBankLl.setOnClickListener(null);
    }
  }
}

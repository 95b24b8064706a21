/*
 * Binds a LoginResultDialog's title, cancel and next fields to views in the given source and sends
 * taps on cancel and next to the dialog's single onClick. The InnerUnbinder keeps both clickable
 * views, so unbind can remove their listeners before nulling the three fields. A second unbind
 * throws IllegalStateException.
 */
package com.meltelor.beta.model.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class LoginResultDialog$$ViewBinder<T extends LoginResultDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The title view is bound but gets no listener, so the unbinder keeps no reference to it.
    target.title_txt = finder.castView(finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'");
    View view = finder.findRequiredView(source, R.id.cancel_txt, "field 'cancel_txt' and method 'onClick'");
    target.cancel_txt = finder.castView(view, R.id.cancel_txt, "field 'cancel_txt'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the local for the next view; the cancel view stays reachable through unbinder.view.
    view = finder.findRequiredView(source, R.id.next_txt, "field 'next_txt' and method 'onClick'");
    target.next_txt = finder.castView(view, R.id.next_txt, "field 'next_txt'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginResultDialog> implements Unbinder {
    private T target;

    View view;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Relies on bind having set both stored views before their listeners are cleared.
     */
    protected void releaseViews(T target) {
      target.title_txt = null;
      view.setOnClickListener(null);
      target.cancel_txt = null;
      nextView.setOnClickListener(null);
      target.next_txt = null;
    }
  }
}

/*
 * Wires a DesciptionDialog's three ButterKnife fields to views found in the given source and
 * routes taps on the agree button to the dialog's onClick. bind returns an InnerUnbinder that
 * keeps the clicked view, so unbind can later remove its listener and null every field. unbind may
 * run only once.
 */
package com.meltelor.beta.model.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class DesciptionDialog$$ViewBinder<T extends DesciptionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.title_txt = finder.castView(finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'");
    target.content_txt = finder.castView(finder.findRequiredView(source, R.id.content_txt, "field 'content_txt'"), R.id.content_txt, "field 'content_txt'");
    // One lookup serves both the field and the click handler, so this view is kept in the unbinder
    // for later listener removal.
    View view = finder.findRequiredView(source, R.id.agree_btn, "field 'agree_btn' and method 'onClick'");
    target.agree_btn = finder.castView(view, R.id.agree_btn, "field 'agree_btn'");
    unbinder.view = view;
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

  protected static class InnerUnbinder<T extends DesciptionDialog> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.title_txt = null;
      target.content_txt = null;
      view.setOnClickListener(null);
      target.agree_btn = null;
    }
  }
}

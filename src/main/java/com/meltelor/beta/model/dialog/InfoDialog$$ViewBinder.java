/*
 * Connects an InfoDialog's title, content, cancel and agree fields to views in the given source.
 * Taps on cancel and agree both go to the same onClick method, which tells them apart by view id.
 * The returned InnerUnbinder holds both clickable views, so unbind can drop their listeners and
 * null all four fields. Calling unbind twice throws.
 */
package com.meltelor.beta.model.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class InfoDialog$$ViewBinder<T extends InfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.title_txt = finder.castView(finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'"), R.id.title_txt, "field 'title_txt'");
    target.content_txt = finder.castView(finder.findRequiredView(source, R.id.content_txt, "field 'content_txt'"), R.id.content_txt, "field 'content_txt'");
    // findRequiredView fails if an id is missing from the layout, and its message names the field.
    View view = finder.findRequiredView(source, R.id.cancel_txt, "field 'cancel_txt' and method 'onClick'");
    target.cancel_txt = finder.castView(view, R.id.cancel_txt, "field 'cancel_txt'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local is reused for the agree view; the cancel view is already kept in unbinder.view.
    view = finder.findRequiredView(source, R.id.agree_txt, "field 'agree_txt' and method 'onClick'");
    target.agree_txt = finder.castView(view, R.id.agree_txt, "field 'agree_txt'");
    unbinder.agreeView = view;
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

  protected static class InnerUnbinder<T extends InfoDialog> implements Unbinder {
    private T target;

    View view;

    View agreeView;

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
     * Listeners are cleared through the stored views rather than the target's fields, and those
     * fields are nulled in the same pass.
     */
    protected void releaseViews(T target) {
      target.title_txt = null;
      target.content_txt = null;
      view.setOnClickListener(null);
      target.cancel_txt = null;
      agreeView.setOnClickListener(null);
      target.agree_txt = null;
    }
  }
}

/*
 * Wires a ValidDialog's views when bound. bind looks up each required view by id in the source,
 * casts it into the matching field of the target and, for the cancel, agree and timer views,
 * attaches a click listener that forwards to the target's onClick. The returned InnerUnbinder
 * keeps those three clickable views, so that unbind can later remove their listeners and null
 * every bound field. After that the unbinder refuses a second call.
 */
package com.meltelor.beta.model.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class ValidDialog$$ViewBinder<T extends ValidDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the exception thrown when the source has no view
    // with this id, or when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'");
    target.title_txt = finder.castView(view, R.id.title_txt, "field 'title_txt'");
    view = finder.findRequiredView(source, R.id.cancel_txt, "field 'cancel_txt' and method 'onClick'");
    target.cancel_txt = finder.castView(view, R.id.cancel_txt, "field 'cancel_txt'");
    // The raw view is kept in the unbinder because unbindViews nulls the target's field but still
    // needs the view to remove its click listener.
    unbinder.cancelView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before forwarding one click to
    // onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_txt, "field 'agree_txt' and method 'onClick'");
    target.agree_txt = finder.castView(view, R.id.agree_txt, "field 'agree_txt'");
    unbinder.agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_edit, "field 'content_edit'");
    target.content_edit = finder.castView(view, R.id.content_edit, "field 'content_edit'");
    view = finder.findRequiredView(source, R.id.text_timer, "field 'text_timer' and method 'onClick'");
    target.text_timer = finder.castView(view, R.id.text_timer, "field 'text_timer'");
    unbinder.timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Creates the unbinder represented by {@code InnerUnbinder}. Override this method when
   * variations of the generated code in unbinding class is required.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simple unbinder that goes through all the checks for ButterKnife created bindings.
   */
  protected static class InnerUnbinder<T extends ValidDialog> implements Unbinder {
    private T target;

    View cancelView;

    View agreeView;

    View timerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails at once instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.title_txt = null;

      cancelView.setOnClickListener(null);
      target.cancel_txt = null;

      agreeView.setOnClickListener(null);
      target.agree_txt = null;

      target.content_edit = null;

      timerView.setOnClickListener(null);
      target.text_timer = null;

    }
  }
}

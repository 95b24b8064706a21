/*
 * Binds a WebActivity's toolbar, coordinator layout, TempLayout placeholder and X5WebView. It
 * looks up each required id in the source, casts the view into the target's field, and returns an
 * unbinder that nulls those fields again. None of these views gets a click listener, so the
 * unbinder holds only the target.
 */
package com.meltelor.beta.model.web;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;
import com.meltelor.beta.common.view.TempLayout;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws an exception naming the field if the source lacks the id, so all four
    // views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar_fixed, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_fixed, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.coordinator_layout_webview, "field 'layout_webview'");
    target.layout_webview = finder.castView(view, R.id.coordinator_layout_webview, "field 'layout_webview'");
    view = finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'");
    target.tempLayout = finder.castView(view, R.id.layout_temp, "field 'tempLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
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
  protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after unbinding, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.toolbar = null;

      target.layout_webview = null;

      target.tempLayout = null;

      target.mWebView = null;

    }
  }
}

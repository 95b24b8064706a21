/*
 * Binds a SampleImageDesciptionDialog's image, agree button and list of three text views to views
 * in the given source. Taps on the agree button and the close image are routed to the dialog's
 * onClick. The close image is looked up only for its click handler and is stored in no field. The
 * InnerUnbinder keeps both clickable views so unbind can clear their listeners and null the
 * fields; unbind may run only once.
 */
package com.meltelor.beta.model.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class SampleImageDesciptionDialog$$ViewBinder<T extends SampleImageDesciptionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.sample_img = finder.castView(finder.findRequiredView(source, R.id.sample_img, "field 'sample_img'"), R.id.sample_img, "field 'sample_img'");
    View view = finder.findRequiredView(source, R.id.agree_btn, "field 'agree_btn' and method 'onClick'");
    target.agree_btn = finder.castView(view, R.id.agree_btn, "field 'agree_btn'");
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fails if the layout lacks close_img, even though no field holds it.
    view = finder.findRequiredView(source, R.id.close_img, "method 'onClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order fixes the indexes the dialog uses: 0 is the title, 1 the first notice and 2 the
    // second notice.
    target.showTxts = Utils.listOf(
        (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'showTxts'"),
        (TextView) finder.findRequiredView(source, R.id.notice1_txt, "field 'showTxts'"),
        (TextView) finder.findRequiredView(source, R.id.notice2_txt, "field 'showTxts'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SampleImageDesciptionDialog> implements Unbinder {
    private T target;

    View view;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.sample_img = null;
      view.setOnClickListener(null);
      target.agree_btn = null;
      closeView.setOnClickListener(null);
      // Nulls the list reference only; the text views themselves are not touched.
      target.showTxts = null;
    }
  }
}

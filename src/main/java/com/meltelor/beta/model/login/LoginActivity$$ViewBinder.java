/*
 * Binds LoginActivity's views and click handlers, in the style of ButterKnife's generated binders.
 * bind looks up each required view in source, casts four of them into the activity's fields, and
 * sends clicks from five views to the activity's onClick through debouncing listeners. The
 * InnerUnbinder it returns keeps those five clickable views, so unbind can later detach their
 * listeners and null the activity's fields. unbind works once; a second call throws.
 */
package com.meltelor.beta.model.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so that each clickable view can be stored in it as soon as it is
    // found; createUnbinder is protected so a subclass can return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.toolbar_title = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.phone_edt = finder.castView(finder.findRequiredView(source, R.id.phone_edt, "field 'phone_edt'"), R.id.phone_edt, "field 'phone_edt'");
    target.agree_cbx = finder.castView(finder.findRequiredView(source, R.id.agree_cbx, "field 'agree_cbx'"), R.id.agree_cbx, "field 'agree_cbx'");
    View view;
    // txt_info is both a field and a click target, so one lookup serves both uses, and the
    // description names both for the error that findRequiredView raises when the view is missing.
    view = finder.findRequiredView(source, R.id.txt_info, "field 'txt_info' and method 'onClick'");
    target.txt_info = finder.castView(view, R.id.txt_info, "field 'txt_info'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next three are click targets only: they get no activity field, and the
    // unbinder is the only place that holds them.
    view = finder.findRequiredView(source, R.id.verify_txt, "method 'onClick'");
    unbinder.verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.privacy_txt, "method 'onClick'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.terms_txt, "method 'onClick'");
    unbinder.termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.attention_txt, "method 'onClick'");
    unbinder.attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * target stays set until unbind; a null target marks bindings that are already cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View infoView;

    View verifyView;

    View privacyView;

    View termsView;

    View attentionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind fails here because the line below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.toolbar_title = null;
      target.phone_edt = null;
      target.agree_cbx = null;
      // Listeners are removed through the views held by the unbinder, since verify, privacy, terms
      // and attention have no field on the activity.
      infoView.setOnClickListener(null);
      target.txt_info = null;
      verifyView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
      termsView.setOnClickListener(null);
      attentionView.setOnClickListener(null);
    }
  }
}

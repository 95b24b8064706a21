/*
 * Binds UserDetailInfoActivity's views in the ButterKnife manner. bind looks up each required view
 * in source, fills tempLayout, the twelve edit texts in fieldEdts and the three option texts in
 * optionTxts, and wires four views to the activity's doClick through debouncing listeners. The
 * returned InnerUnbinder keeps those four views so that unbind can remove their listeners and null
 * the fields.
 */
package com.meltelor.beta.model.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.meltelor.beta.R;

/**
 * Binds UserDetailInfoActivity's fields, its two lists and its click handler. The ids keep the order of the
 * annotations in UserDetailInfoActivity.
 */
public class UserDetailInfoActivity$$ViewBinder<T extends UserDetailInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the layout, and its message names the
    // field; castView then checks the view's type.
    target.tempLayout = finder.castView(finder.findRequiredView(source, R.id.layout_temp, "field 'tempLayout'"), R.id.layout_temp, "field 'tempLayout'");
    // The same gender_txt view is also the first entry of optionTxts, so one view is both a click
    // target and a list member.
    unbinder.clicked[0] = finder.findRequiredView(source, R.id.gender_txt, "method 'doClick'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches doClick once.
    unbinder.clicked[0].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    unbinder.clicked[1] = finder.findRequiredView(source, R.id.job_category_txt, "method 'doClick'");
    unbinder.clicked[1].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    unbinder.clicked[2] = finder.findRequiredView(source, R.id.education_degree_txt, "method 'doClick'");
    unbinder.clicked[2].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The fourth click target fills the last slot of clicked, which has exactly four; adding a
    // click target means growing that array in InnerUnbinder too.
    unbinder.clicked[3] = finder.findRequiredView(source, R.id.submit_btn, "method 'doClick'");
    unbinder.clicked[3].setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    // The list keeps the argument order, so index 0 is first_name_edt and index 11 is
    // family_detail_address_edt; code that indexes fieldEdts depends on this order.
    target.fieldEdts = Utils.listOf(
      finder.<EditText>findRequiredView(source, R.id.first_name_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.last_name_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.age_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.id_no_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.email_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.facebook_account_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.residence_booklet_account_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.family_province_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.family_city_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.family_area_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.family_town_edt, "field 'fieldEdts'"),
      finder.<EditText>findRequiredView(source, R.id.family_detail_address_edt, "field 'fieldEdts'")
    );
    // Indices 0 to 2 are gender, job category and education degree, the same views as clicked[0]
    // to clicked[2].
    target.optionTxts = Utils.listOf(
      finder.<TextView>findRequiredView(source, R.id.gender_txt, "field 'optionTxts'"),
      finder.<TextView>findRequiredView(source, R.id.job_category_txt, "field 'optionTxts'"),
      finder.<TextView>findRequiredView(source, R.id.education_degree_txt, "field 'optionTxts'")
    );
    return unbinder;
  }

  /**
   * Overridable so that a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserDetailInfoActivity> implements Unbinder {
    private T target;

    final View[] clicked = new View[4];

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws instead of touching old views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tempLayout = null;
      target.fieldEdts = null;
      target.optionTxts = null;
      // bind filled every slot of clicked, so none is null here; removing the listeners drops
      // their references to the activity.
      for (View view : clicked) {
        view.setOnClickListener(null);
      }
      target = null;
    }
  }
}

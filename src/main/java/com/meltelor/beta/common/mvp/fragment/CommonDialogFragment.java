/*
 * Base for dialog fragments: onCreateView makes the presenter, inflates the subclass's layout,
 * binds its annotated views and then calls initViews; onDestroyView undoes the binding and
 * detaches the presenter.
 */
package com.meltelor.beta.common.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltelor.beta.common.mvp.presenter.BasePresenter;

/**
 * DialogFragment 基类：解析布局，绑定视图注解，再交给子类初始化
 */
public abstract class CommonDialogFragment extends DialogFragment {

    protected Context context;

    protected BasePresenter presenter;

    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract BasePresenter createPresenter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Created before inflation, so initViews can already use it.
        presenter = createPresenter();
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initViews, because the bound fields stay null until then.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked and reset to null so a second onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}

/*
 * Holds the view a presenter reports to; after detachView the reference is null, so every callback
 * must check it first.
 */
package com.meltelor.beta.common.mvp.presenter;

import com.meltelor.beta.common.mvp.view.IView;

/**
 * Presenter 基类
 */
public class BasePresenter {

    protected IView view;

    public BasePresenter(IView view) {
        this.view = view;
    }

    /**
     * 界面销毁后不再回调
     */
    public void detachView() {
        view = null;
    }
}

/*
 * Lighter activity base on FragmentActivity that runs the same creation sequence as BaseActivity,
 * but without status-bar tinting, toolbar helpers or teardown. The value from getContentLayout
 * becomes the content view, ButterKnife binds to it, context and a progress dialog are prepared,
 * and the subclass's initView runs last.
 */
package com.meltelor.beta.common.mvp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.meltelor.beta.common.dialog.ProgressDialog;
import com.velrano.util.LogUtils;

/**
 * <p>
 * Activity 基类（不需要权限等特殊处理Activity可直接继承这里）
 */

public abstract class BaseNormalActivity extends FragmentActivity {

    protected View contentView;
    protected ProgressDialog progressDialog;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        // Must follow initContentView so the annotated views can be found in the content that has
        // just been set.
        ButterKnife.bind(this);
        context = this;
        progressDialog = ProgressDialog.create(context);
        initView();
    }

    /**
     * 初始化View，解析布局文件
     * 支持xml和view对象的布局
     */
    protected void initContentView() {
        // Same rule as BaseActivity: an Integer is inflated with no parent, a View is used
        // directly, and any other value leaves contentView null.
        if (getContentLayout() instanceof Integer) {
            int layoutRes = (int) getContentLayout();
            contentView = LayoutInflater.from(this).inflate(layoutRes, null);
            setContentView(contentView);
        } else if (getContentLayout() instanceof View) {
            contentView = (View) getContentLayout();
            setContentView(contentView);
        }
    }

    /**
     * 开始你的表演
     */
    public abstract void initView();

    /**
     * 获取界面布局样式
     * 支持xml和view样式
     *
     * @return
     */
    public abstract Object getContentLayout();

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a debug line on every resume. No other work is done here.
        LogUtils.debug("BaseNormalActivity onResume SIM Data");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Generic base on top of BaseActivity that owns a presenter of type T and registers each activity
 * with AppManager while it is alive. It gives empty defaults for the IView callbacks, so
 * subclasses override only the ones they need. The presenter is created before super.onCreate, so
 * it exists when BaseActivity calls initView. A click on the no-network retry view either shows a
 * toast or calls the subclass's reloadData.
 */
package com.meltelor.beta.common.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meltelor.beta.R;
import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.common.mvp.view.IView;
import com.meltelor.beta.common.view.LoadingFlashView;
import com.velrano.util.LogUtils;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * <p>
 * Activity基类（通用的一些操作）
 */

public abstract class CommonActivity<T extends BasePresenter> extends BaseActivity implements View.OnClickListener, IView {

    /**
     * 表演者
     */
    public T presenter;

    /***
     * 刷新动画
     */
    public LoadingFlashView loadingView;

    /**
     * 权限处理
     */
    protected String[] permissions = null;

    /**
     * 创建自己的Presenter
     *
     * @return
     */
    public abstract T createPresenter();

    /**
     * 重新拉取数据
     */
    public abstract void reloadData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //业务逻辑对象
        presenter = createPresenter();
        // Runs BaseActivity's setup, including initView, with presenter already assigned.
        super.onCreate(savedInstanceState);
        // Refreshes the shared application context each time an activity is created.
        BaseApplication.appContext = getApplicationContext();
        //添加Activity对象，进行栈管理
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放Presenter
        if (presenter != null) {
            // detachView runs after super.onDestroy has already unbound the views and dismissed
            // the dialog.
            presenter.detachView();
        }
        //释放刷新动画对象
        if (loadingView != null) {
            loadingView = null;
        }
        //移除Activity对象，进行栈管理
        AppManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("simplename" + this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        // This only fires if a subclass registers this activity as the click listener of
        // nonetwork_try. Clicks on any other id do nothing.
        switch (view.getId()) {
            //重新填装数据
            case R.id.nonetwork_try:
                if (!NetWorkUtils.isNetworkAvailable(context)) {
                    // With no network the data is not reloaded, so the user only sees the
                    // no-network toast.
                    ToastUtil.show(context, StringTool.getString(context, R.string.list_no_notwork));
                } else {
                    reloadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加监听，回调数据
     * 处理结果回调
     *
     * @param obj
     * @param tag
     */
    @Override
    public void onTaskFinished(Object obj, String tag) {

    }

    @Override
    public void onRequestError(int code, String error) {

    }

    @Override
    public void onRequestSuccess(int code, String success) {

    }

    @Override
    public void onRequestCancelled(int code, String cancel) {

    }

    @Override
    public void onRequestFinished(int code, String msg, String data) {

    }

    /**
     * 配置拍照操作
     *
     * @param takePhoto
     */
    protected void configureTakePhoto(TakePhoto takePhoto) {
        // The built options turn off the library's own gallery and image correction. Later take or
        // pick calls on that TakePhoto instance use these options.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}

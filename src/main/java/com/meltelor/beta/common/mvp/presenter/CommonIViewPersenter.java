/*
 * Runs a request on the io scheduler, turns its answer into BasicBean and reports the outcome to
 * the IView on the main thread, tagged so one view can tell its requests apart. Every subscription
 * goes into one CompositeSubscription, which detachView clears before dropping the view, so
 * results stop arriving once the screen is gone. Each callback still checks view for null.
 */
package com.meltelor.beta.common.mvp.presenter;

import com.google.gson.Gson;
import com.meltelor.beta.R;
import com.meltelor.beta.bean.BasicBean;
import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.http.SubscriberHttpCallData;
import com.meltelor.beta.common.mvp.view.IView;
import com.meltelor.beta.common.utils.CommonUtil;
import com.meltelor.beta.config.ConfigSingleton;
import com.velrano.util.NetWorkUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 网络请求：后台线程发送，主线程回调，每一种结束方式都交给界面
 */
public class CommonIViewPersenter extends BasePresenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public CommonIViewPersenter(IView view) {
        super(view);
    }

    /**
     * 结果 → onTaskFinished；服务端拒绝（提示已由 SubscriberHttpCallData 显示）→ onRequestError 与
     * onRequestSuccess；网络错误 → onRequestError 与 onRequestFinished；无网络 → onRequestCancelled 与
     * onRequestFinished
     */
    @SuppressWarnings("unchecked")
    public void request(Observable observable, final String tag) {
        // Checked before subscribing: with no network nothing is sent, and the view gets code 0,
        // the no-network text and the request's tag.
        if (!NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
            String msg = CommonUtil.getString(BaseApplication.getContext(), R.string.list_no_notwork);
            if (view != null) {
                view.onRequestCancelled(0, msg);
                view.onRequestFinished(0, msg, tag);
            }
            return;
        }
        // Added to subscriptions so that detachView can unsubscribe it.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object answer) {
                        // an answer declared as Object (statMsgOpen) arrives as a map: read it in the BasicBean form too
                        Gson gson = ConfigSingleton.INSTANCE.getGson();
                        // Answers already typed as BasicBean pass through untouched; anything else
                        // is written to a JSON tree and read back as BasicBean, so
                        // SubscriberHttpCallData always receives one shape. This runs on the io
                        // thread, before the switch to main.
                        return answer instanceof BasicBean ? answer : gson.fromJson(gson.toJsonTree(answer), BasicBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberHttpCallData<Object>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (view != null) {
                            view.onRequestError(code, msg);
                            view.onRequestSuccess(code, tag);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (view != null) {
                            // A successful answer only calls onTaskFinished, with no
                            // onRequestFinished after it, so a view must also end its loading
                            // state here.
                            view.onTaskFinished(o, tag);
                        }
                    }

                    @Override
                    public void onErrorMessage(String msg, int code) {
                        if (view != null) {
                            view.onRequestError(code, msg);
                            view.onRequestFinished(code, msg, tag);
                        }
                    }
                }));
    }

    @Override
    public void detachView() {
        // Cleared before the view is dropped so that no stream calls back afterwards; clear,
        // unlike unsubscribe, leaves the composite usable for later requests.
        subscriptions.clear();
        super.detachView();
    }
}

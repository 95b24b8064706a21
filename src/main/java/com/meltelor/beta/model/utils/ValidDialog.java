/*
 * Shows a verification-code dialog that appends a masked phone number to its title and runs a
 * one-second countdown on the timer label. When the countdown reaches zero, the label becomes a
 * resend button. Button clicks go to an optional OnDialogValidateButtonListener along with the
 * fragment tag. The shared timeLeft field links the buttons to the countdown: setting it to zero
 * makes the next tick end the interval.
 */
package com.meltelor.beta.model.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.app.BaseApplication;
import com.meltelor.beta.common.mvp.fragment.CommonDialogFragment;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.model.listener.OnDialogValidateButtonListener;
import com.velrano.util.NetWorkUtils;
import com.velrano.util.tool.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ValidDialog extends CommonDialogFragment {

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.cancel_txt)
    TextView cancel_txt;
    @BindView(R.id.agree_txt)
    TextView agree_txt;
    @BindView(R.id.content_edit)
    EditText content_edit;
    @BindView(R.id.text_timer)
    TextView text_timer;

    private static String titleIdKey = "title_id";
    private static String contentIdKey = "content_id";
    private static String agreeIdKey = "agree_id";
    private static String cancelIdKey = "cancel_id";
    private static String phoneKey = "phone";
    private String sentCode = "";
    private String lastMessage = "";
    private String inputHint = "";
    private String errorText = "";
    private String phone = "";
    /**
     * Seconds left on the countdown. The interval subscriber reads it on every tick, and every
     * button branch that notifies the listener sets it to 0 to stop the timer.
     */
    public int timeLeft = 60;
    private boolean sending = false;
    private OnDialogValidateButtonListener listener;

    public void setListener(OnDialogValidateButtonListener listener) {
        this.listener = listener;
    }

    /**
     * The phone number goes into the arguments bundle, so initViews can read it back under
     * phoneKey, also after the fragment is recreated.
     */
    public static ValidDialog newInstance(String content_edit, String phone) {
        ValidDialog dialog = new ValidDialog();
        Bundle bundle = new Bundle();
        bundle.putString(phoneKey, phone);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_valid_code;
    }

    @Override
    public void initViews() {
        // Missing arguments give an empty phone, which skips the masking but still starts the
        // countdown.
        phone = getArguments().getString(phoneKey, "");
        if (!TextUtils.isEmpty(phone)) {
            String str = title_txt.getText().toString();
            // Keeps the first four characters and everything from index 7 on, with four stars in
            // between: 01234567890 becomes 0123****7890, appended to the existing title text.
            str += phone.substring(0, 4) + "****" + phone.substring(7);
            title_txt.setText(str);
        }
        startCountdown();
    }

    @OnClick({R.id.cancel_txt, R.id.agree_txt, R.id.text_timer})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_txt:
                // For both cancel and agree the dialog is dismissed whether or not a listener is
                // set, but timeLeft is zeroed only when one is.
                if (listener != null) {
                    timeLeft = 0;
                    listener.onCancel(getTag());
                }
                this.dismiss();
                break;
            case R.id.agree_txt:
                if (listener != null) {
                    timeLeft = 0;
                    listener.onButtonClick(getTag(), content_edit.getText().toString().trim());
                }
                this.dismiss();
                break;
            case R.id.text_timer:
                // The timer label acts as a button only after the countdown has replaced the
                // number with the resend text; clicks while it still shows seconds do nothing.
                if (text_timer.getText().toString().equals(getString(R.string.resend))) {
                    // With no network the user sees a toast, and neither the listener nor timeLeft
                    // is touched.
                    if (!NetWorkUtils.isNetworkAvailable(BaseApplication.getContext())) {
                        ToastUtil.show(BaseApplication.getContext(), R.string.text_network_unavailable);
                        return;
                    }
                    if (listener != null) {
                        timeLeft = 0;
                        // Resend reuses onButtonClick and passes the resend string in place of a
                        // code.
                        listener.onButtonClick(getTag(), getString(R.string.resend));
                    }
                }
                break;
        }
    }

    private void startCountdown() {
        // Ticks every 1000 ms and delivers on the main thread, since onTick writes to text_timer.
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    @Override
                    public void onCompleted() {
                        System.out.println("onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError " + e);
                    }

                    public void onTick(Long aLong) {
                        System.out.println("onNext " + aLong + " timeleft:" + timeLeft);
                        if (timeLeft <= 0) {
                            // Deliberately throws so the interval ends through onError
                            int terminate = 1 / 0;
                            return;
                        }

                        // Each tick shows the current value before decrementing it. Starting from
                        // 60, the label reads 60, 59 and so on down to 1 over sixty ticks, and on
                        // the tick that brings the value to 0 the label switches to the resend
                        // text.
                        text_timer.setText(timeLeft + "");
                        timeLeft--;
                        if (timeLeft <= 0) {
                            text_timer.setText(getString(R.string.resend));
                        }
                    }
                });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


}

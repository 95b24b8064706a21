/*
 * Shows the repayment details of one order. initView reads the order number, bank, help phone and
 * repayment type from the launching intent. loadRepaymentData then shows a loading state and asks
 * the MainPresenter for "repaymentData". onTaskFinished stores the RepayBean, fills the text views
 * and swaps in the content view. An error also shows the content view, and a cancellation shows
 * the network state. In doClick, the refresh image reloads, the help text opens HelpActivity and
 * the customer-service text dials the help phone.
 */
package com.meltelor.beta.model.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.bean.RepayBean;
import com.meltelor.beta.common.mvp.activity.CommonActivity;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.common.utils.IntentTool;
import com.meltelor.beta.common.view.TempLayout;

import java.util.HashMap;
import java.util.List;

public class RepayActivity extends CommonActivity {
    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    @BindViews({R.id.repay_amount_txt, R.id.repayment_repay_end_time_txt, R.id.repayment_repay_bank_txt, R.id.repayment_repay_va_code_txt, R.id.repay_va_expire_time_txt, R.id.payment_channel_txt, R.id.repayment_accept_account_name_txt, R.id.customer_service_txt})
    List<TextView> infoTxts;
    @BindView(R.id.payment_channel_ll)
    LinearLayout payment_channel_ll;
    @BindView(R.id.repay_bank_title)
    TextView repay_bank_title;
    @BindView(R.id.account_name_ll)
    LinearLayout account_name_ll;
    /**
     * Null until the first "repaymentData" result arrives; it is replaced on each reload.
     */
    private RepayBean repayBean;
    private String orderNo, repayBank;
    private String helpPhone;
    private int repayType;//还款类型
    @Override
    public BasePresenter createPresenter() {
        return createMainPresenter();
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_repay;
    }

    @Override
    public void initView() {
        setupToolbarSimple(R.id.toolbar_fixed, R.drawable.icon_back_left_white, R.string.string_back, R.string.reqayment_nav_title);
        orderNo = getIntent().getStringExtra("order_no");
        repayBank = getIntent().getStringExtra("repay_bank");
        helpPhone = getIntent().getStringExtra("help_phone");
        // Defaults to 1 when the intent has no "repay_type". The string extras are null when
        // absent and are sent as they are.
        repayType = getIntent().getIntExtra("repay_type", 1);
        // The activity itself is registered as the temp layout's retry listener.
        tempLayout.setOnRetryClickListener(this);
        loadRepaymentData();
    }


    private void loadRepaymentData() {
        // The loading state is shown before the request, and each response callback replaces it.
        tempLayout.showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("order_no", orderNo);
        param.put("repay_type", repayType);
        param.put("repay_bank", repayBank);
        ((MainPresenter) presenter).repaymentData(param);
    }


    private void bindRepaymentInfo() {
        // Indices 0 to 4 match the first five ids in the bound list, and the text at index 4 gets
        // a leading "*".
        infoTxts.get(0).setText(repayBean.getRepayAmount());
        infoTxts.get(1).setText(repayBean.getRepayEndTime());
        infoTxts.get(2).setText(repayBean.getRepayBank());
        infoTxts.get(3).setText(repayBean.getVaCode());
        infoTxts.get(4).setText("*" + repayBean.getVaExpireTime());
        // Type 1 fills only the first five views and leaves both optional rows untouched. Any
        // other type shows the payment-channel and account-name rows and fills indices 5 and 6.
        // Both branches set the same title.
        if (repayType == 1) {
            repay_bank_title.setText(getString(R.string.repayment_bank));
        } else {
            payment_channel_ll.setVisibility(View.VISIBLE);
            account_name_ll.setVisibility(View.VISIBLE);
            infoTxts.get(5).setText(repayBean.getPaymentChannel());
            infoTxts.get(6).setText(repayBean.getAccountName());
            repay_bank_title.setText(getString(R.string.repayment_bank));
        }
    }

    @Override
    public void reloadData() {
        loadRepaymentData();
    }

    @Override
    public void onTaskFinished(Object data, String tag) {
        switch (tag) {
            case "repaymentData":
                // Null data skips binding, but the content view is still shown, so stale or empty
                // fields may stay on screen.
                repayBean = (RepayBean) data;
                if (repayBean != null) {
                    bindRepaymentInfo();
                }
                tempLayout.showCustomView();
                break;
        }
    }

    @Override
    public void onRequestError(int statusCode, String errorMsg) {
        tempLayout.showCustomView();
    }

    @Override
    public void onRequestCancelled(int statusCode, String errorMsg) {
        // Unlike an error, a cancellation switches to the network state view.
        tempLayout.showNet();
    }

    @OnClick({R.id.refresh_img, R.id.repayment_help_txt, R.id.customer_service_txt})
    public void doClick(View view) {
        if (view == null) {
            return;
        }
        // Clicks are told apart by view id; a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.refresh_img:
                loadRepaymentData();
                break;
            case R.id.repayment_help_txt:
                IntentTool.startActivity(context, HelpActivity.class);
                break;
            case R.id.customer_service_txt:
                // helpPhone comes from the intent and is null when the "help_phone" extra was
                // missing.
                IntentTool.dialPhone(context, helpPhone);
                break;
        }
    }
}

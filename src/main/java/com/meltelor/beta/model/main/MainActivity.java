/*
 * Home screen that shows the user's loan state and routes to applying, repaying, login, help, the
 * agreement and logout. Each refresh shows the loading view and asks MainPresenter for user info.
 * onTaskFinished receives results by task id, and bindUserInfo picks the apply panel or the result
 * panel, with its refuse or repay sub-panel, from the loan status. The repay button requests a
 * bank list, and its result opens a single-choice dialog that launches RepayActivity. Push
 * messages are reported to the presenter before being handled, and exiting needs two back presses
 * within two seconds.
 */
package com.meltelor.beta.model.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialogSingleChoice;
import chihane.jdaddressselector.EmptyAddressProvider;
import chihane.jdaddressselector.OnSingleChoiceSelectedListener;

import com.meltelor.beta.R;
import com.meltelor.beta.bean.PushMsgInfoBean;
import com.meltelor.beta.bean.UserInfoBean;
import com.meltelor.beta.common.mvp.activity.CommonActivity;
import com.meltelor.beta.common.utils.CommonUtil;
import com.meltelor.beta.common.utils.IntentTool;
import com.meltelor.beta.common.utils.OpenPageUtil;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.common.view.TempLayout;
import com.meltelor.beta.model.dialog.DesciptionDialog;
import com.meltelor.beta.model.dialog.InfoDialog;
import com.meltelor.beta.model.listener.OnDesciptionAgreeListener;
import com.meltelor.beta.model.listener.OnDialogButtonListener;
import com.meltelor.beta.model.login.LoginActivity;
import com.meltelor.beta.model.update.UpdateService;
import com.meltelor.beta.model.userinfo.UserDetailInfoActivity;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.ToastUtil;
import com.housingfund.visual.util.Utils;
import com.housingfund.visual.utils.GjjUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends CommonActivity implements NavigationView.OnNavigationItemSelectedListener,
        RadioGroup.OnCheckedChangeListener, OnDesciptionAgreeListener, OnDialogButtonListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.img_menu)
    ImageView imageMenu;

    @BindView(R.id.main_dl)
    DrawerLayout main_dl;

    @BindView(R.id.nav_view)
    NavigationView nav_view;

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;

    /**
     * Shown for every loan status except start; bindUserInfo makes either refuse_status_ll or
     * repay_status_ll visible inside it.
     */
    @BindView(R.id.result_ll)
    LinearLayout result_ll;

    //非法拒件
    @BindView(R.id.refuse_status_ll)
    LinearLayout refuse_status_ll;

    //待还款
    @BindView(R.id.repay_status_ll)
    LinearLayout repay_status_ll;

    @BindView(R.id.highest_loan)
    TextView highest_loan;

    @BindView(R.id.money_num)
    TextView money_num;

    @BindView(R.id.loan_btn)
    Button loan_btn;

    @BindView(R.id.customer_txt)
    TextView customer_txt;

    //订单号
    @BindView(R.id.order_no_txt)
    TextView order_no_txt;

    /**
     * Visible only while the loan status is start.
     */
    @BindView(R.id.apply_ll)
    LinearLayout apply_ll;

    @BindView(R.id.apply_amount_txt)
    TextView apply_amount_txt;

    //借款期限
    @BindView(R.id.loan_days_title)
    TextView loan_days_title;

    //借款期限
    @BindView(R.id.loan_days_txt)
    TextView loan_days_txt;

    @BindView(R.id.refuse_status_txt)
    TextView refuse_status_txt;

    //还款状态
    @BindView(R.id.repay_status_txt)
    TextView repay_status_txt;

    //全部或者部分还款
    @BindView(R.id.option_rg)
    RadioGroup option_rg;

    /**
     * Checked means repayType 2; option2_rb checked means repayType 1.
     */
    @BindView(R.id.option1_rb)
    RadioButton option1_rb;

    @BindView(R.id.option2_rb)
    RadioButton option2_rb;

    @BindView(R.id.repay_btn)
    Button repay_btn;
    //提醒
    @BindView(R.id.remind_tip_txt)
    TextView remind_tip_txt;

    @BindView(R.id.phone_txt)
    TextView phone_txt;

    @BindView(R.id.agree_cbx)
    CheckBox agree_cbx;

    /**
     * Rebuilt on every bank-list result and kept so the selection callback can dismiss it.
     */
    private BottomDialogSingleChoice repayBankDialog;

    /**
     * Created once and reused; shown at first login and from the agreement link.
     */
    private DesciptionDialog agreementDialog;
    /**
     * aboutDialog and exitDialog are created lazily on first open, and dismissDialog sets them
     * back to null after a cancel, so the next open builds a fresh dialog.
     */
    private InfoDialog aboutDialog;
    private InfoDialog exitDialog;
    /**
     * 2 while option1_rb is checked and 1 for option2_rb; it starts at 2 until bindUserInfo or
     * onCheckedChanged reads the radio group.
     */
    private int repayType = 2;
    /**
     * Last result of getUserInfo; null until the first result arrives, and several click paths
     * return early while it is null.
     */
    private UserInfoBean userInfo;
    /**
     * Static, so the flag is shared by every instance; set on the first back press and cleared by
     * exitHandler two seconds later.
     */
    private static boolean backPressedOnce;

    @Override
    public MainPresenter createPresenter() {
        // presenter is cast back to MainPresenter wherever this class makes a request.
        return new MainPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        tempLayout.setOnRetryClickListener(this);
        // The push_type extra is read only when extras exist; a missing key yields null, which
        // handlePushMessage ignores.
        if (getIntent().getExtras() != null) {
            PushMsgInfoBean pushMsgInfo = (PushMsgInfoBean) getIntent().getExtras().get("push_type");
            handlePushMessage(pushMsgInfo);
        }
        // Until the agreement is accepted, when onDescriptionAgreed saves the flag, each run of
        // initView checks the token and shows the agreement again.
        if (!SharedPreferenceTool.getInstance().isNotFirstLogin(context)) {
            ((MainPresenter) presenter).checkToken();
            //显示协议
            showAgreementDialog();
        }
        nav_view.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons' own colours instead of the default tint.
        nav_view.setItemIconTintList(null);
        View navView = nav_view.getHeaderView(0);
        RelativeLayout relativeLayout = navView.findViewById(R.id.rlay_left);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // The header block takes 95% of the screen height; a 2000 px screen gives 1900 px, and the
        // int cast drops any fraction.
        params.height = (int) (GjjUtil.getScreenHeight(this) * 0.95);
        relativeLayout.setLayoutParams(params);
        // These header entries repeat the actions of onNavigationItemSelected and reuse the same
        // lazily created dialogs and tags.
        navView.findViewById(R.id.nav_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentTool.startActivity(context, HelpActivity.class);
            }
        });
        navView.findViewById(R.id.nav_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aboutDialog == null) {
                    aboutDialog = InfoDialog.newInstance(getString(R.string.cur_app_version),
                            "V1.1.2", "", getString(R.string.ensure));
                    aboutDialog.setListener(MainActivity.this);
                }
                aboutDialog.show(getSupportFragmentManager(), "aboutInfoDialog");
            }
        });
        navView.findViewById(R.id.nav_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitDialog == null) {
                    exitDialog = InfoDialog.newInstance(getString(R.string.exit_login),
                            getString(R.string.sure_exit_login), getString(R.string.cancel), getString(R.string.ensure));
                    exitDialog.setListener(MainActivity.this);
                }
                exitDialog.show(getSupportFragmentManager(), "exitInfoDialog");
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the data check in onResume, see this
        // intent instead of the launch one.
        setIntent(intent);
        if (intent.getExtras() != null) {
            PushMsgInfoBean pushMsgInfo = (PushMsgInfoBean) intent.getExtras().get("push_type");
            handlePushMessage(pushMsgInfo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A push stored in preferences is passed in on every resume; handlePushMessage does
        // nothing when the stored value is null.
        handlePushMessage(SharedPreferenceTool.getInstance().getPushMsg(context));
        Uri data = getIntent().getData();
        if (data != null) {
            // The data is cleared before the page opens, so the same link is not opened again on
            // the next resume.
            getIntent().setData(null);
            OpenPageUtil.openPage(this, data);
        }
        refreshData();
    }

    private void refreshData() {
        // The loading view stays until onTaskFinished or onRequestError switches to the content
        // view, or onRequestCancelled shows the network view.
        tempLayout.showLoading();
        ((MainPresenter) presenter).getUserInfo();
    }

    private void requestByType(int repayType) {
        ((MainPresenter) presenter).repayBankList(repayType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes every other activity and starts UpdateService before refreshing.
        AppManager.getInstance().finishOtherActivities(MainActivity.class);
        startService(new Intent(context, UpdateService.class));
        refreshData();
    }

    private void bindUserInfo(UserInfoBean userInfoBean) {
        // Without loan info the method returns before changing any view, so the hot line and
        // greeting also keep their old text.
        if (userInfoBean.getLoanInfo() == null) {
            return;
        }
        UserInfoBean.UserLoanInfoBean userLoanInfoBean = userInfoBean.getLoanInfo();
        customer_txt.setText("Hot Line:" + userInfoBean.getHelpPhone());
        // getUser must be non-null here. An empty phone shows the login prompt as the greeting and
        // leaves the drawer header's phone text unchanged.
        if (!TextUtils.isEmpty(userInfoBean.getUser().getPhone())) {
            phone_txt.setText("Halo," + userInfoBean.getUser().getPhone());
            View navView = nav_view.getHeaderView(0);
            TextView phoneTxt = navView.findViewById(R.id.phone_txt);
            phoneTxt.setText(userInfoBean.getUser().getPhone());
        } else {
            phone_txt.setText(getString(R.string.click_to_enter));
        }
        String loanStatus = userLoanInfoBean.getStatus();
        // start shows the apply panel; repay shows the order details with the repay sub-panel; any
        // other value, including null, shows the refuse sub-panel.
        if ("start".equals(loanStatus)) {
            apply_ll.setVisibility(View.VISIBLE);
            result_ll.setVisibility(View.GONE);
            refuse_status_ll.setVisibility(View.GONE);
            repay_status_ll.setVisibility(View.GONE);
            highest_loan.setText(userLoanInfoBean.getHighestLoan());
            money_num.setText(userLoanInfoBean.getMoneyNum());
            loan_btn.setText(userLoanInfoBean.getButtonText());
        } else if ("repay".equals(loanStatus)) {
            apply_ll.setVisibility(View.GONE);
            result_ll.setVisibility(View.VISIBLE);
            refuse_status_ll.setVisibility(View.GONE);
            repay_status_ll.setVisibility(View.VISIBLE);
            order_no_txt.setText(getString(R.string.order_no) + userLoanInfoBean.getOrderNo());
            apply_amount_txt.setText(userLoanInfoBean.getApplyAmount());
            loan_days_title.setText(getString(R.string.repayment_repay_end_time));
            loan_days_txt.setText(userLoanInfoBean.getRepayEndTime());
            repay_status_txt.setText(userLoanInfoBean.getStatusText());
            remind_tip_txt.setText(userLoanInfoBean.getRemindTip());
            repay_btn.setText(userLoanInfoBean.getButtonText());
            // The listener is attached only here, so radio changes update repayType only once a
            // repay state has been bound.
            option_rg.setOnCheckedChangeListener(this);
            // Re-reads the current check so repayType matches the radio group even if it changed
            // before the listener was attached.
            if (option1_rb.isChecked()) {
                repayType = 2;
            } else {
                repayType = 1;
            }
            // getDimension returns pixels while setTextSize(float) reads its argument as sp, so
            // the value is applied in sp units.
            float fontSize = getResources().getDimension(R.dimen.font_8);
            apply_amount_txt.setTextSize(fontSize);
            loan_days_txt.setTextSize(fontSize);
        } else {
            apply_ll.setVisibility(View.GONE);
            result_ll.setVisibility(View.VISIBLE);
            refuse_status_ll.setVisibility(View.VISIBLE);
            repay_status_ll.setVisibility(View.GONE);
            order_no_txt.setText(getString(R.string.order_no) + userLoanInfoBean.getOrderNo());
            apply_amount_txt.setText(userLoanInfoBean.getApplyAmount());
            loan_days_title.setText(getString(R.string.loan_days));
            loan_days_txt.setText(userLoanInfoBean.getLoanDays() + " " + getString(R.string.str_days));
            refuse_status_txt.setText(userLoanInfoBean.getStatusText());
            remind_tip_txt.setText(userLoanInfoBean.getRemindTip());
            DisplayMetrics dm = Utils.getDisplayMetrics(this);
            float fontSize = getResources().getDimension(R.dimen.font_14);
            // shrink the text on high-density screens
            if (dm != null && dm.density > 2.75) {
                fontSize = (float) (fontSize / (dm.density / 2.25));
            }
            apply_amount_txt.setTextSize(fontSize);
            loan_days_txt.setTextSize(fontSize);
        }
    }

    @Override
    public void onTaskFinished(Object data, String taskId) {
        // Dispatches on the task id string; any other id is ignored.
        switch (taskId) {
            case "getUserInfo":
                userInfo = (UserInfoBean) data;
                if (userInfo != null) {
                    bindUserInfo(userInfo);
                }
                // The content view is shown even when data is null and nothing was bound.
                if (tempLayout != null) {
                    tempLayout.showCustomView();
                }
                break;
            case "repayBankList":
                List<String> bankList = (List<String>) data;
                // data must be a non-null list of strings; it is copied into the list handed to
                // the dialog.
                List<String> bankNames = new ArrayList<>(bankList);
                // A new dialog is built for each result and replaces any earlier one in
                // repayBankDialog.
                repayBankDialog = new BottomDialogSingleChoice(context, bankNames, getString(R.string.please_select));
                repayBankDialog.setOnSingleChoiceSelectedListener(new OnSingleChoiceSelectedListener() {
                    @Override
                    public void onSingleChoiceSelected(String selectedItem) {
                        if (userInfo != null) {
                            UserInfoBean.UserLoanInfoBean userLoanInfoBean = userInfo.getLoanInfo();
                            Intent intent = new Intent(context, RepayActivity.class);
                            intent.putExtra("order_no", userLoanInfoBean.getOrderNo());
                            intent.putExtra("repay_bank", selectedItem);
                            intent.putExtra("help_phone", userInfo.getHelpPhone());
                            // The values are swapped on the way out: repayType 2 (option1_rb)
                            // sends repay_type 1, and repayType 1 (option2_rb) sends 2.
                            if (repayType == 2) {
                                intent.putExtra("repay_type", 1);
                            } else {
                                intent.putExtra("repay_type", 2);
                            }
                            startActivity(intent);
                        }
                        // The dialog is dismissed whether or not userInfo allowed RepayActivity to
                        // start.
                        if (repayBankDialog != null) {
                            repayBankDialog.dismiss();
                        }
                    }
                });
                repayBankDialog.getSelector().setAddressProvider(new EmptyAddressProvider(context));
                repayBankDialog.show();
                break;
        }
    }

    @Override
    public void onRequestError(int taskId, String e) {
        // Any request error leaves the loading state and shows the content view with whatever was
        // bound before.
        tempLayout.showCustomView();
    }

    @Override
    public void onRequestCancelled(int taskId, String errorMsg) {
        if (null != tempLayout) {
            tempLayout.showNet();
        }
    }

    @OnClick({R.id.img_menu, R.id.loan_btn, R.id.refresh_ll, R.id.repay_btn, R.id.phone_txt,
            R.id.customer_txt, R.id.agreement_txt, R.id.help_txt})
    public void doClick(View view) {
        // Single handler for every click bound by the generated binder; it branches on the view
        // id.
        if (null == view) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_menu:
                main_dl.openDrawer(nav_view);
                break;
            case R.id.loan_btn:
                // Applying needs, in order: the agreement checkbox ticked, a logged-in user with a
                // phone, and then the permissions checked in requestContactPermissions.
                if (!agree_cbx.isChecked()) {
                    ToastUtil.showText(context, getResources().getString(R.string.accept_contract));
                    return;
                }
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUser().getPhone())) {
                    // onActivityResult reacts only to the settings request code, so request code
                    // 1007 is not read here; the refresh on the next resume picks up the new login
                    // state.
                    IntentTool.startActivityForResult(context, LoginActivity.class, 1007);
                    return;
                }
                requestContactPermissions();
                break;
            case R.id.customer_txt:
                if (userInfo == null) {
                    return;
                }
                // Dials only when the help number starts with one of the two accepted prefixes;
                // any other number is ignored without a message.
                if (userInfo.getHelpPhone().startsWith("628") || userInfo.getHelpPhone().startsWith("08")) {
                    IntentTool.dialPhone(context, userInfo.getHelpPhone());
                }
                break;
            case R.id.refresh_ll:
                ToastUtil.showText(context, "refresh");
                refreshData();
                break;
            case R.id.repay_btn:
                // The bank list comes back in onTaskFinished under repayBankList.
                requestByType(repayType);
                break;
            case R.id.phone_txt:
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUser().getPhone())) {
                    IntentTool.startActivityForResult(context, LoginActivity.class, 1007);
                    return;
                }
                // A logged-in tap opens the drawer by its start edge, while img_menu opens it by
                // passing the view.
                main_dl.openDrawer(GravityCompat.START);
                break;
            case R.id.agreement_txt:
                showAgreementDialog();
                break;
            case R.id.help_txt:
                IntentTool.startActivity(context, HelpActivity.class);
                break;
        }
    }

    private void showAgreementDialog() {
        // One dialog instance is reused; if it is already added it is dismissed first, so show
        // does not add the same fragment twice.
        if (agreementDialog == null) {
            agreementDialog = DesciptionDialog.newInstance(getString(R.string.auth_compact),
                    getString(R.string.auth_compact_content), getString(R.string.agree));
            agreementDialog.setListener(this);
        }
        if (agreementDialog.isAdded()) {
            agreementDialog.dismiss();
        }
        agreementDialog.show(getSupportFragmentManager(), "compactDesciptionDialog");
    }

    private void handlePushMessage(PushMsgInfoBean pushMsgInfo) {
        // Null input does nothing. Otherwise the message id is reported to the presenter first,
        // and then CommonUtil handles the message.
        if (pushMsgInfo == null) {
            return;
        }
        LogUtils.i("pushMsgInfo: " + pushMsgInfo.toString());
        ((MainPresenter) presenter).statMsgOpen(pushMsgInfo.getMsgId());
        CommonUtil.handlePushMessage(context, pushMsgInfo);
    }

    private void requestContactPermissions() {
        // All three permissions must be held to open the detail screen directly. Otherwise they
        // are requested with code 123, and the outcome returns through onPermissionsGranted or
        // onPermissionsDenied.
        String[] perms = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            IntentTool.startActivity(context, UserDetailInfoActivity.class);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.permission_contact),
                    123,
                    perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to the granted and denied callbacks on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only a granted READ_CONTACTS opens the detail screen, and it opens once even when all
        // three are granted together; granting only the storage permissions opens nothing.
        if (requestCode == 123) {
            for (String permission : perms) {
                if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permission)) {
                    IntentTool.startActivity(context, UserDetailInfoActivity.class);
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanently refused permission brings up the app settings dialog; on return,
        // onActivityResult asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // This checks again and opens the detail screen directly if everything was granted in
            // settings.
            requestContactPermissions();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_help:
                IntentTool.startActivity(context, HelpActivity.class);
                break;
            case R.id.nav_about:
                if (aboutDialog == null) {
                    aboutDialog = InfoDialog.newInstance(getString(R.string.cur_app_version),
                            "V1.1.2", "", getString(R.string.ensure));
                    aboutDialog.setListener(this);
                }
                aboutDialog.show(getSupportFragmentManager(), "aboutInfoDialog");
                break;
            case R.id.nav_exit:
                if (exitDialog == null) {
                    exitDialog = InfoDialog.newInstance(getString(R.string.exit_login),
                            getString(R.string.sure_exit_login), getString(R.string.cancel), getString(R.string.ensure));
                    exitDialog.setListener(this);
                }
                exitDialog.show(getSupportFragmentManager(), "exitInfoDialog");
                break;
        }
        // Returning false leaves the tapped item unselected, and the drawer is not closed here.
        return false;
    }

    @Override
    public void onConfirm(String tag) {
        LogUtils.v("tag " + tag);
        // Only the exit tag acts on confirm: it clears the login preferences, opens login and
        // finishes this activity.
        if ("exitInfoDialog".equals(tag)) {
            SharedPreferenceTool.getInstance().clear(SharedPreferenceTool.LOGIN_FILE, context);
            IntentTool.startActivity(context, LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onCancel(String tag) {
        dismissDialog(tag);
    }

    private void dismissDialog(String tag) {
        // Dismisses and forgets the dialog for the tag so the next open creates it anew; any other
        // tag, such as the agreement tag, is ignored.
        if (tag.equals("exitInfoDialog")) {
            if (exitDialog != null) {
                exitDialog.dismiss();
                exitDialog = null;
            }
        } else if (tag.equals("aboutInfoDialog")) {
            if (aboutDialog != null) {
                aboutDialog.dismiss();
                aboutDialog = null;
            }
        }
    }

    @Override
    public void onDescriptionAgreed(String tag) {
        LogUtils.v("tag " + tag);
        dismissDialog(tag);
        if ("exitInfoDialog".equals(tag)) {
            SharedPreferenceTool.getInstance().clear(SharedPreferenceTool.LOGIN_FILE, context);
            IntentTool.startActivity(context, LoginActivity.class);
        } else if ("compactDesciptionDialog".equals(tag)) {
            SharedPreferenceTool.getInstance().saveNotFirstLogin(context);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked option's text turns white and the other orange, and repayType becomes 2 for
        // option1_rb or 1 for option2_rb; any other id changes nothing.
        if (checkedId == R.id.option1_rb) {
            LogUtils.d("checkedId option1_rb");
            option1_rb.setTextColor(ContextCompat.getColor(context, R.color.white));
            option2_rb.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
            repayType = 2;
        } else if (checkedId == R.id.option2_rb) {
            LogUtils.d("checkedId option2_rb");
            option1_rb.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
            option2_rb.setTextColor(ContextCompat.getColor(context, R.color.white));
            repayType = 1;
        }
    }

    @Override
    public void reloadData() {
        refreshData();
    }

    /**
     * Its only job is to clear backPressedOnce when the delayed message arrives.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressedOnce = false;
        }
    };

    private void handleBackPress() {
        // The first press shows a toast and schedules the reset after 2000 ms; a second press
        // before then exits the whole app through AppManager.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.showRes(getApplicationContext(), R.string.text_click_again_closed);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            AppManager.getInstance().exitApp(getApplicationContext());
        }
    }

    @Override
    public void onBackPressed() {
        // Back never simply finishes this activity; it always goes through the double-press check.
        handleBackPress();
    }
}

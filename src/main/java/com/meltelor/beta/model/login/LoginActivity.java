/*
 * Runs a phone-number login screen. initView shows a privacy dialog when SharedPreferenceTool's
 * isFirstOpenPrivacy returns false. Verify sends a code request through a MainPresenter after the
 * agreement box and the phone field pass their checks. onTaskFinished routes results by tag:
 * "verifyCode" opens a ValidDialog for code entry or a web login activity, and "login" saves the
 * token and opens MainActivity. The code dialog answers through onButtonClick, the web login
 * answers through onActivityResult, and a loading dialog shown before each request is closed in
 * onTaskFinished, onRequestFinished and onRequestSuccess.
 */
package com.meltelor.beta.model.login;

import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.bean.LoginBean;
import com.meltelor.beta.bean.VerifyCodeBean;
import com.meltelor.beta.common.mvp.activity.CommonActivity;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.common.utils.CommonUtil;
import com.meltelor.beta.common.utils.IntentTool;
import com.meltelor.beta.common.utils.SharedPreferenceTool;
import com.meltelor.beta.common.utils.UrlUtil;
import com.meltelor.beta.model.dialog.DesciptionDialog;
import com.meltelor.beta.model.dialog.XLoadingDialog;
import com.meltelor.beta.model.listener.OnDesciptionAgreeListener;
import com.meltelor.beta.model.listener.OnDialogValidateButtonListener;
import com.meltelor.beta.model.main.MainActivity;
import com.meltelor.beta.model.main.MainPresenter;
import com.meltelor.beta.model.utils.ValidDialog;
import com.meltelor.beta.model.web.WebActivity;
import com.velrano.util.LogUtils;
import com.velrano.util.tool.AppManager;
import com.velrano.util.tool.AppTools;
import com.velrano.util.tool.StringTool;
import com.velrano.util.tool.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends CommonActivity implements OnDesciptionAgreeListener, OnDialogValidateButtonListener {

    /**
     * These fields are package-visible, not private, because LoginActivity$$ViewBinder assigns
     * them directly.
     */
    @BindView(R.id.agree_cbx)
    CheckBox agree_cbx;
    @BindView(R.id.phone_edt)
    EditText phone_edt;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;


    @BindView(R.id.txt_info)
    TextView txt_info;


    /**
     * Each dialog is built on first use and then reused; onDestroy dismisses the three description
     * dialogs and drops them.
     */
    private DesciptionDialog privacyDialog;
    private DesciptionDialog termsDialog;
    private DesciptionDialog attentionDialog;
    /**
     * dismissValidDialog sets this back to null, so the next "verifyCode" result builds a new
     * dialog with the phone number as it is then.
     */
    private ValidDialog validDialog;



    @Override
    public BasePresenter createPresenter() {
        // onClick and onButtonClick cast presenter to MainPresenter, so whatever this returns must
        // stay a MainPresenter.
        return createMainPresenter();
    }
    public MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        if(!SharedPreferenceTool.getInstance().isFirstOpenPrivacy(context)){
            showPrivacyDialog();
        }

        // A phone input type makes the keyboard show a number pad for the phone field.
        phone_edt.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user comes back to this screen, AppManager is asked to finish the other
        // activities and keep LoginActivity.
        AppManager.getInstance().finishOtherActivities(LoginActivity.class);
    }

    @Override
    @OnClick({R.id.verify_txt,R.id.privacy_txt,R.id.terms_txt,R.id.attention_txt,R.id.txt_info})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // txt_info falls through to privacy_txt, so both open the same privacy dialog.
            case R.id.txt_info:
            case R.id.privacy_txt:
                showPrivacyDialog();
                break;
            case R.id.terms_txt:
                if(termsDialog == null){
                    termsDialog = DesciptionDialog.newInstance(getString(R.string.terms_and_conditions),getString(R.string.terms_and_conditions_content),getString(R.string.agree));
                    termsDialog.setListener(this);
                }
                // An instance that is still attached is dismissed before show is called on it
                // again; the isVisible check below then decides whether to show.
                if(termsDialog.isAdded()){
                    termsDialog.dismiss();
                }

                if(termsDialog != null && !termsDialog.isVisible()){
                    termsDialog.show(getSupportFragmentManager(),"termsDesciptionDialog");
                }
                break;
            case R.id.attention_txt:
                if(attentionDialog == null){
                    attentionDialog = DesciptionDialog.newInstance(getString(R.string.attention),getString(R.string.attention_content),getString(R.string.agree));
                    attentionDialog.setListener(this);
                }
                if(attentionDialog.isAdded()){
                    attentionDialog.dismiss();
                }

                if(attentionDialog != null && !attentionDialog.isVisible()){
                    attentionDialog.show(getSupportFragmentManager(),"attentionDesciptionDialog");
                }
                break;
            case R.id.verify_txt:
                // The agreement box is checked before the phone number; when either check fails, a
                // toast appears and the code returns before the loading dialog is shown or any
                // request is sent.
                if(!agree_cbx.isChecked()){
                    ToastUtil.showShort(context, getResources().getString(R.string.accept_contract));
                    return;
                }
                String phone = phone_edt.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showShort(this, StringTool.getString(this, R.string.please_input_phone));
                    return;
                }

                showLoadingDialog();
                // The trimmed input is prefixed with "62", so "81234" is sent as "6281234".
                Map<String, Object> params = buildLoginParams("62"+phone);
                ((MainPresenter)presenter).verifyCode(params);
                break;
            default:
                break;
        }
    }

    private void showLoadingDialog() {
        XLoadingDialog.getInstance(this).setOrientation(LinearLayout.HORIZONTAL).setMessage(getString(R.string.dialog_waiting_message)).show();
    }

    /**
     * Builds the code request parameters used by both the first verify and a resend: the phone, a
     * fixed place of "google", empty sub_place_code, other_info and invitationCode, and the device
     * brand, model and id.
     */
    private Map<String, Object> buildLoginParams(String phone_num) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone_num);
        params.put("place","google");
        params.put("sub_place_code","");
        params.put("other_info","");
        params.put("phone_brand", Build.BRAND);
        params.put("phone_model",Build.MODEL);
        params.put("device_id", AppTools.getDeviceId(context));
        params.put("invitationCode", "");
        return params;
    }


    @Override
    public void onTaskFinished(Object data, String tag) {
        super.onTaskFinished(data, tag);
        // The loading dialog is closed before the switch, so it closes for every tag, including
        // tags with no case below.
        dismissLoadingDialog();
        switch (tag){
            case "verifyCode":
                VerifyCodeBean codeBean = (VerifyCodeBean)data;
                // A data value of 0 (a Double once Gson reads it) opens the code entry dialog. Failing
                // that, a String data value is the URL of a web login, opened for a result under
                // request 1007. Anything else shows the not-customer message.
                if(codeBean != null && codeBean.getData() instanceof Number && ((Number) codeBean.getData()).doubleValue() == 0){
                    // The dialog is built once with the current phone number and cannot be
                    // cancelled, so it closes only through onButtonClick or onCancel, both of
                    // which go through dismissValidDialog.
                    if(validDialog == null){
                        validDialog = ValidDialog.newInstance(null, phone_edt.getText().toString().trim());
                        validDialog.setCancelable(false);
                        validDialog.setListener(this);
                    }
                    if(validDialog != null && !validDialog.isVisible()){
                        validDialog.show(getSupportFragmentManager(),"validateDialog");
                    }
                }
                else if (codeBean != null && codeBean.getData() instanceof String) {
                    WebActivity.startForResult(this, (String)codeBean.getData(), CommonUtil.getString(context, R.string.sms_login));
                }else{
                    ToastUtil.showShort(getApplicationContext(), R.string.not_customer);
                }

                break;
            case "login":
                LoginBean loginBean = (LoginBean)data;
                // Only a non-empty token counts as success; a null bean or an empty token shows
                // login_fail and keeps the user on this screen.
                if(loginBean != null && !TextUtils.isEmpty(loginBean.getToken())){
                    SharedPreferenceTool.getInstance().saveToken(context,loginBean.getToken());
                    IntentTool.startActivity(context, MainActivity.class);
                    finish();
                }else{
                    ToastUtil.showShort(getApplicationContext(), R.string.login_fail);
                }
                break;
            default:
                break;
        }
    }

    private void dismissLoadingDialog() {
        XLoadingDialog.getInstance(getApplicationContext()).dismiss();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling finishes this screen, AppManager is also asked to finish
        // MainActivity.
        AppManager.getInstance().finishActivity(MainActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each description dialog is dismissed and its reference cleared when the activity is
        // destroyed.
        if(privacyDialog != null){
            privacyDialog.dismiss();
            privacyDialog = null;
        }

        if(termsDialog != null){
            termsDialog.dismiss();
            termsDialog = null;

        }

        if(attentionDialog != null){
            attentionDialog.dismiss();
            attentionDialog = null;

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1007 with result 10013 is handled. state and token are read from the "url"
        // extra through UrlUtil, and if either is empty nothing happens. A state of "success", in
        // any letter case, saves the token; any other non-empty state still opens MainActivity but
        // does not save the token.
        if(requestCode == 1007 && resultCode == 10013){
            String url = data.getStringExtra("url");
            String state = UrlUtil.INSTANCE.getUrlParam(url,"state");
            String token = UrlUtil.INSTANCE.getUrlParam(url,"token");
            if(TextUtils.isEmpty(state) || TextUtils.isEmpty(token)){
                return;
            }else if(state.equalsIgnoreCase("success")){
                SharedPreferenceTool.getInstance().saveToken(context,token);
            }

            IntentTool.startActivity(context, MainActivity.class);
            finish();
        }
    }

    @Override
    public void onDescriptionAgreed(String tag) {
        LogUtils.debug("tag " + tag);
        if("privacyDesciptionDialog".equals(tag)){
            SharedPreferenceTool.getInstance().saveFirstOpenPrivacy(context);
        }
    }

    @Override
    public void reloadData() {

    }

    private void showPrivacyDialog() {
        if(privacyDialog == null){
            privacyDialog = DesciptionDialog.newInstance(getString(R.string.privacy_policy),getString(R.string.privacy_policy_content),getString(R.string.agree));
            privacyDialog.setListener(this);
        }
        // Unlike the terms and attention cases, show here is not guarded by an isVisible check.
        if(privacyDialog.isAdded()){
            privacyDialog.dismiss();
        }
        privacyDialog.show(getSupportFragmentManager(),"privacyDesciptionDialog");
    }

    /**
     * Acts only for the "validateDialog" tag that the code dialog is shown with. Clearing the
     * field makes the next verify result build a new dialog.
     */
    private void dismissValidDialog(String tag) {
        if(tag.equals("validateDialog")){
            if(validDialog != null){
                validDialog.dismiss();
                validDialog = null;
            }
        }
    }

    @Override
    public void onButtonClick(String tag, String result) {
        // A result equal to the resend string means the resend button was pressed; any other
        // result is treated as the entered code.
        if(getString(R.string.resend).equals(result)){
            String phone = phone_edt.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                ToastUtil.showShort(this, StringTool.getString(this, R.string.please_input_phone));
                return;
            }

            // The old code dialog is closed before the new request, so the "verifyCode" result
            // that follows opens a new one.
            dismissValidDialog(tag);
            showLoadingDialog();
            Map<String, Object> params = buildLoginParams("62"+phone);
            ((MainPresenter)presenter).verifyCode(params);
        }else{
            if(TextUtils.isEmpty(result)){
                ToastUtil.showShort(this, StringTool.getString(this, R.string.please_input_valid_code));
                return;
            }
            dismissValidDialog(tag);
            // The login request uses the same "62" prefix, so "81234" becomes "6281234".
            // valid_code is the entered code, ov is the OS release, cv comes from
            // getKernelVersion, and sub_app is the app name plus "_android".
            String phone = "62"+phone_edt.getText().toString().trim();
            Map<String,Object> params = new HashMap<>();
            params.put("phone",phone);
            params.put("valid_code",result);
            params.put("phone_token","");
            params.put("app",getString(R.string.app_name));
            params.put("sub_app",getString(R.string.app_name)+"_android");
            params.put("password","");
            params.put("new_password","");
            params.put("ov", Build.VERSION.RELEASE);
            params.put("cv",getKernelVersion());
            params.put("place","google");
            params.put("sub_place_code","");
            params.put("other_info","");
            params.put("passport","");
            params.put("phone_brand",Build.BRAND);
            params.put("phone_model",Build.MODEL);
            params.put("device_id",AppTools.getDeviceId(context));
            params.put("invitationCode", "");
            showLoadingDialog();
            ((MainPresenter)presenter).login(params);
        }
    }

    @Override
    public void onCancel(String tag) {
        // Cancelling closes and clears the code dialog in the same way as submitting it.
        dismissValidDialog(tag);
    }


    /**
     * Runs "cat /proc/version", joins every output line, and returns the word after the first
     * "version ". For example, "Linux version 4.14.1 (builder@host) #1 SMP" gives "4.14.1".
     */
    public static String getKernelVersion() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /proc/version");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // get the output line
        InputStream outs = process.getInputStream();
        InputStreamReader isrout = new InputStreamReader(outs);
        BufferedReader brout = new BufferedReader(isrout, 8 * 1024);
        String result = "";
        String line;
        // get the whole standard output string
        try {
            while ((line = brout.readLine()) != null) {
                // Lines are joined with no separator between them.
                result += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The reader is closed and the process destroyed in finally, so both happen even
                // when reading fails.
                brout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            process.destroy();
        }
        try {
            if (result != "") {
                String keyword = "version ";
                int index = result.indexOf(keyword);
                line = result.substring(index + keyword.length());
                // If no space follows the version, indexOf returns -1 and substring(0, -1) throws;
                // the catch below then makes the method return "".
                index = line.indexOf(" ");
                return line.substring(0, index);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onRequestFinished(int code, String errorStr, String tag) {
        super.onRequestFinished(code, errorStr, tag);
        // Every failure closes the loading dialog and shows the same long timeout toast, whatever
        // the tag; the tag branches below add nothing.
        Log.i(LoginActivity.class.getSimpleName(),"fail :"+code+" msg:"+errorStr+" tag: "+tag);
        dismissLoadingDialog();
        ToastUtil.showLong(this, getString(R.string.text_network_timeout));
        if("validateDialog".equals(tag)){
        }else if("login".equals(tag)){
        }
    }

    @Override
    public void onRequestSuccess(int code ,String tag) {
        super.onRequestSuccess(code, tag);
        // A success status only logs and closes the loading dialog; the result itself is handled
        // in onTaskFinished.
        Log.i(LoginActivity.class.getSimpleName(),"onCodeStatus :"+code+" tag:"+tag);
        //dissmiss loading dialog
        dismissLoadingDialog();
    }
}

/*
 * Sends the app's main API calls. Each public method builds a JSON body, usually from a map, and
 * passes the service call from NetWorkManager's singleton to the inherited request method with a
 * tag string. The view receives results in onTaskFinished under that tag. So each tag here must
 * match the case the activity switches on, such as "repaymentData" in RepayActivity.
 */
package com.meltelor.beta.model.main;

import com.meltelor.beta.common.http.JSONNetData;
import com.meltelor.beta.common.http.NetWorkManager;
import com.meltelor.beta.common.mvp.presenter.CommonIViewPersenter;
import com.meltelor.beta.common.mvp.view.IView;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends CommonIViewPersenter {

    public MainPresenter(IView view) {
        super(view);
    }

    /**
     * 校验验证码
     */
    public void verifyCode(Map<String, Object> map) {
        request(NetWorkManager.getInstance().getHttpUrl().getValidateCode(JSONNetData.toJsonObjectFromMap(map)), "verifyCode");
    }

    /**
     * 标记消息已读
     */
    public void statMsgOpen(String msg_id) {
        // The single id is sent under the key "msgId".
        Map<String, Object> map = new HashMap<>();
        map.put("msgId", msg_id);
        request(NetWorkManager.getInstance().getHttpUrl().statMsgOpen(JSONNetData.toJsonObjectFromMap(map)), "statMsgOpen");
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo() {
        // getUserInfo and checkToken pass null instead of a map; the body this produces depends on
        // JSONNetData.toJsonObjectFromMap.
        request(NetWorkManager.getInstance().getHttpUrl().getUserInfo(JSONNetData.toJsonObjectFromMap(null)), "getUserInfo");
    }

    /**
     * 验证token
     */
    public void checkToken() {
        request(NetWorkManager.getInstance().getHttpUrl().checkToken(JSONNetData.toJsonObjectFromMap(null)), "checkToken");
    }

    /**
     * 获取银行列表
     */
    public void repayBankList(int repay_type) {
        Map<String, Object> map = new HashMap<>();
        // The repayment type goes into the body as an int under "type".
        map.put("type", repay_type);
        request(NetWorkManager.getInstance().getHttpUrl().getRepayBankList(JSONNetData.toJsonObjectFromMap(map)), "repayBankList");
    }

    /**
     * 获取还款数据
     */
    public void repaymentData(Map<String, Object> map) {
        // The map is passed through unchanged; RepayActivity fills it with order_no, repay_type
        // and repay_bank.
        request(NetWorkManager.getInstance().getHttpUrl().getRepaymentData(JSONNetData.toJsonObjectFromMap(map)), "repaymentData");
    }

    /**
     * 登录
     */
    public void login(Map<String, Object> map) {
        request(NetWorkManager.getInstance().getHttpUrl().login(JSONNetData.toJsonObjectFromMap(map)), "login");
    }
}

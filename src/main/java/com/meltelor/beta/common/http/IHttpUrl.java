/*
 * Retrofit service interface for the app's JSON API. Every call is a POST whose body is a Gson
 * JsonObject, typically built by JSONNetData, and each returns an RxJava Observable. Paths are
 * relative and resolve against the base URL given to the Retrofit instance in NetWorkManager,
 * which creates the implementation. Most results come wrapped in BasicBean and can be consumed
 * through SubscriberHttpCallData. The string constants build absolute page and image URLs from the
 * same base URL.
 */
package com.meltelor.beta.common.http;

import com.meltelor.beta.bean.ApplyPageDataBean;
import com.meltelor.beta.bean.BasicBean;
import com.meltelor.beta.bean.CheckUpgradeDataEntity;
import com.meltelor.beta.bean.LoanOptionsBean;
import com.meltelor.beta.bean.LoginBean;
import com.meltelor.beta.bean.RegionBean;
import com.meltelor.beta.bean.RepayBean;
import com.meltelor.beta.bean.UserDetailInfo;
import com.meltelor.beta.bean.UserDetailInfoPartFourBean;
import com.meltelor.beta.bean.UserDetailInfoPartThreeBean;
import com.meltelor.beta.bean.UserDetailInfoPartTwoBean;
import com.meltelor.beta.bean.UserInfoBean;
import com.meltelor.beta.bean.VerifyCodeBean;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IHttpUrl {


    /**
     * Interface fields are implicitly static final, so these URLs are computed once when the
     * interface is first initialized. A base URL saved to preferences afterwards does not change
     * them.
     */
    String inviteUrl = HttpConfig.HttpConfig.getBaseUrl() + "static/appServer/invite.html";

    String picShili0Url = HttpConfig.HttpConfig.getBaseUrl() + "images/app/pic_shili_0.png";

    String picShili1Url = HttpConfig.HttpConfig.getBaseUrl() + "images/app/pic_shili_1.png";

    String picShili2Url = HttpConfig.HttpConfig.getBaseUrl() + "images/app/pic_shili_2.png";

    String picShili3Url = HttpConfig.HttpConfig.getBaseUrl() + "images/app/pic_shili_3.png";

    /**
     * These two calls return a bare Object with no BasicBean envelope, so they cannot be
     * subscribed with SubscriberHttpCallData.
     */
    @POST("api/fcm/statMsgOpen")
    Observable<Object> statMsgOpen(@Body JsonObject jsonObject);


    @POST("api/user/saveLoginHistory")
    Observable<Object> saveLoginHistory(@Body JsonObject jsonObject);


    @POST("user/get_user_info")
    Observable<BasicBean<UserInfoBean>> getUserInfo(@Body JsonObject jsonObject);

    @POST("basic/get_client_update")
    Observable<BasicBean<CheckUpgradeDataEntity>> getClientUpdate(@Body JsonObject jsonObject);

    @POST("user/get_validate_code")
    Observable<BasicBean<VerifyCodeBean>> getValidateCode(@Body JsonObject jsonObject);

    @POST("basic/check_token")
    Observable<BasicBean<List<String>>> checkToken(@Body JsonObject jsonObject);

    /**
     * The same path is declared four times with different result types. Gson maps the one response
     * onto whichever bean the chosen method declares, so each caller reads only the fields that
     * bean has.
     */
    @POST("user/get_user_detail_info")
    Observable<BasicBean<UserDetailInfo>> getUserDetailInfo(@Body JsonObject jsonObject);

    @POST("user/get_user_detail_info")
    Observable<BasicBean<UserDetailInfoPartTwoBean>> getUserDetailInfoPartTwo(@Body JsonObject jsonObject);

    @POST("user/get_user_detail_info")
    Observable<BasicBean<UserDetailInfoPartThreeBean>> getUserDetailInfoPartThree(@Body JsonObject jsonObject);

    @POST("user/get_user_detail_info")
    Observable<BasicBean<UserDetailInfoPartFourBean>> getUserDetailInfoPartFour(@Body JsonObject jsonObject);

    /**
     * The result is a JSON array of regions inside the envelope's ret field, not a single object.
     */
    @POST("user/get_region_list")
    Observable<BasicBean<List<RegionBean>>> getRegionList(@Body JsonObject jsonObject);

    @POST("user/pic_upload")
    Observable<BasicBean<List<String>>> uploadPic(@Body JsonObject jsonObject);

    @POST("user/upload_address_list")
    Observable<BasicBean<List<String>>> uploadAddressList(@Body JsonObject jsonObject);

    @POST("user/update_user_detail_info")
    Observable<BasicBean<List<String>>> updateUserDetailInfo(@Body JsonObject jsonObject);

    /**
     * Object as the ret type leaves Gson free to return whatever structure the server sends,
     * typically maps and lists.
     */
    @POST("user/get_third_party_auth_status")
    Observable<BasicBean<Object>> getThirdPartyAuthStatus(@Body JsonObject jsonObject);

    @POST("user/check_upload_picture")
    Observable<BasicBean<List<String>>> checkUploadPicture(@Body JsonObject jsonObject);
    /***前台借款接口**/

    //获取贷款选择信息
    @POST("loan/get_loan_options")
    Observable<BasicBean<LoanOptionsBean>> getLoanOptions(@Body JsonObject jsonObject);

    @POST("loan/get_apply_page_data")
    Observable<BasicBean<ApplyPageDataBean>> getApplyPageData(@Body JsonObject jsonObject);

    @POST("user/check_upload_status")
    Observable<BasicBean<Object>> checkUploadStatus(@Body JsonObject jsonObject);

    //执行申请贷款
    @POST("loan/apply_loan")
    Observable<BasicBean<List<String>>> applyLoan(@Body JsonObject jsonObject);

    @POST("loan/get_repay_bank_list")
    Observable<BasicBean<List<String>>> getRepayBankList(@Body JsonObject jsonObject);

    //代还款页面
    @POST("loan/get_repayment_data")
    Observable<BasicBean<RepayBean>> getRepaymentData(@Body JsonObject jsonObject);

    /**
     * Login uses the same interceptor headers as every other call; the token header holds whatever
     * is stored at request time.
     */
    @POST("user/login")
    Observable<BasicBean<LoginBean>> login(@Body JsonObject jsonObject);
}

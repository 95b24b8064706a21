/*
 * Starts the two network calls of the detail form and tags each one, so that its answer reaches
 * the screen's onTaskFinished under that tag.
 */
package com.meltelor.beta.model.userinfo;

import com.meltelor.beta.bean.UserDetailInfoUpdateBean;
import com.meltelor.beta.common.http.JSONNetData;
import com.meltelor.beta.common.http.NetWorkManager;
import com.meltelor.beta.common.mvp.presenter.CommonIViewPersenter;
import com.meltelor.beta.common.mvp.view.IView;

/**
 * Network calls of the detail form.
 */
public class UserDetailPresenter extends CommonIViewPersenter {

    public UserDetailPresenter(IView view) {
        super(view);
    }

    /**
     * 获取个人详细信息
     */
    public void getUserDetailInfo() {
        // A null map is passed as the body. The tag must match its case in
        // UserDetailInfoActivity.onTaskFinished.
        request(NetWorkManager.getInstance().getHttpUrl().getUserDetailInfo(JSONNetData.toJsonObjectFromMap(null)), "getUserDetailInfo");
    }

    /**
     * 更新个人详细信息
     */
    public void updateUserDetailInfo(UserDetailInfoUpdateBean updateBean) {
        // The bean becomes the JSON body as it is, carrying option keys rather than their display
        // texts.
        request(NetWorkManager.getInstance().getHttpUrl().updateUserDetailInfo(JSONNetData.toJsonObject(updateBean)), "updateUserDetailInfo");
    }
}

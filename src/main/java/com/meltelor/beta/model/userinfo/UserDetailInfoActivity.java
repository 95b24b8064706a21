/*
 * Loads the user's detail record through UserDetailPresenter, fills twelve text fields and three
 * option labels from it, and sends the edited form back. The answer comes back in onTaskFinished,
 * which calls bindUserDetailInfo. The option maps and chosen keys filled there are the shared
 * state that chooseOption updates and submit reads. fieldEdts, optionTxts, optionMaps and
 * optionKeys are paired by position only, so their index order must stay the same in every method.
 */
package com.meltelor.beta.model.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialogSingleChoice;
import chihane.jdaddressselector.OnSingleChoiceSelectedListener;

import com.meltelor.beta.R;
import com.meltelor.beta.bean.UserDetailInfo;
import com.meltelor.beta.bean.UserDetailInfoUpdateBean;
import com.meltelor.beta.common.mvp.activity.CommonActivity;
import com.meltelor.beta.common.view.TempLayout;
import com.velrano.util.tool.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Detail form: shows the stored personal details, lets gender, job and education be chosen from their
 * options, and sends the form back.
 */
public class UserDetailInfoActivity extends CommonActivity<UserDetailPresenter> {

    @BindView(R.id.layout_temp)
    TempLayout tempLayout;
    /**
     * 0 first name, 1 last name, 2 age, 3 id number, 4 email, 5 facebook account, 6 residence booklet
     * account, 7 family province, 8 city, 9 area, 10 town, 11 detail address.
     */
    @BindViews({R.id.first_name_edt, R.id.last_name_edt, R.id.age_edt, R.id.id_no_edt, R.id.email_edt,
            R.id.facebook_account_edt, R.id.residence_booklet_account_edt, R.id.family_province_edt,
            R.id.family_city_edt, R.id.family_area_edt, R.id.family_town_edt, R.id.family_detail_address_edt})
    List<EditText> fieldEdts;
    /**
     * 0 gender, 1 job category, 2 education degree: each shows the value of its option map.
     */
    @BindViews({R.id.gender_txt, R.id.job_category_txt, R.id.education_degree_txt})
    List<TextView> optionTxts;

    /** The option maps, in the order of optionTxts. */
    private final List<Map<String, String>> optionMaps = new ArrayList<>();
    /** The chosen keys, in the order of optionTxts. */
    private final String[] optionKeys = new String[3];

    @Override
    public UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {
        setupToolbarSimple(R.id.toolbar_fixed, R.drawable.icon_back_left_white, R.string.string_back, R.string.user_detail_title);
        // The retry view reports its taps to this activity; reloadData repeats the load from the
        // start.
        tempLayout.setOnRetryClickListener(this);
        loadUserDetailInfo();
    }

    private void loadUserDetailInfo() {
        // The loading view stays until a callback swaps it out. onTaskFinished or onRequestError
        // shows the form, and onRequestCancelled shows the network view.
        tempLayout.showLoading();
        presenter.getUserDetailInfo();
    }

    @Override
    public void reloadData() {
        loadUserDetailInfo();
    }

    private void bindUserDetailInfo(UserDetailInfo.PersonalInfoListBean infoList) {
        UserDetailInfo.PersonalInfoListBean.UserInfoBean user = infoList.getUserInfo();
        UserDetailInfo.PersonalInfoListBean.OptionsBean options = infoList.getOptions();
        // Built in the index order of fieldEdts, so values[i] lands in the field at index i. A
        // null getter result leaves that field with no text.
        String[] values = {user.getFirstName(), user.getLastName(), user.getAge(), user.getIdNo(), user.getEmail(),
                user.getFacebookAccount(), user.getResidenceBookletAccount(), user.getFamilyProvince(),
                user.getFamilyCity(), user.getFamilyArea(), user.getFamilyTown(), user.getFamilyDetailAddress()};
        for (int i = 0; i < values.length; i++) {
            fieldEdts.get(i).setText(values[i]);
        }
        // Cleared first so that a second load replaces the three maps rather than adding three
        // more behind them.
        optionMaps.clear();
        optionMaps.add(options.getGenderOptions());
        optionMaps.add(options.getJobCategoryOptions());
        optionMaps.add(options.getEducationDegreeOptions());
        // The stored keys become the current choices, so submit sends them unchanged unless the
        // user picks again. A key missing from its map gives null and shows as empty text.
        String[] keys = {user.getGender(), user.getJobCategory(), user.getEducationDegree()};
        for (int i = 0; i < keys.length; i++) {
            optionKeys[i] = keys[i];
            optionTxts.get(i).setText(optionMaps.get(i).get(keys[i]));
        }
    }

    @OnClick({R.id.gender_txt, R.id.job_category_txt, R.id.education_degree_txt, R.id.submit_btn})
    public void doClick(View view) {
        // Each of the three option labels opens its chooser; indexOf turns the tapped view into
        // its position, 0 to 2.
        if (view.getId() == R.id.submit_btn) {
            submit();
        } else {
            chooseOption(optionTxts.indexOf(view));
        }
    }

    /**
     * The values are offered; the key of the chosen value is kept for the submit.
     */
    private void chooseOption(final int index) {
        // Both lists are taken from the same map with no change in between, so position i in each
        // belongs to one entry. The maps exist only after bindUserDetailInfo has run.
        final List<String> keys = new ArrayList<>(optionMaps.get(index).keySet());
        final List<String> values = new ArrayList<>(optionMaps.get(index).values());
        final BottomDialogSingleChoice dialog = new BottomDialogSingleChoice(context, values, getString(R.string.please_select));
        dialog.setOnSingleChoiceSelectedListener(new OnSingleChoiceSelectedListener() {
            @Override
            public void onSingleChoiceSelected(String selectedItem) {
                // The picked text is mapped back to its key by position. With {"1": "Male", "2":
                // "Female"}, choosing "Female" gives values index 1 and so key "2". If two keys
                // share a text, indexOf finds the first.
                optionKeys[index] = keys.get(values.indexOf(selectedItem));
                optionTxts.get(index).setText(selectedItem);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void submit() {
        // The indices follow the fieldEdts order. The option fields carry the kept keys, not the
        // texts shown on screen.
        UserDetailInfoUpdateBean updateBean = new UserDetailInfoUpdateBean();
        updateBean.setFirstName(fieldText(0));
        updateBean.setLastName(fieldText(1));
        updateBean.setAge(fieldText(2));
        updateBean.setIdNo(fieldText(3));
        updateBean.setEmail(fieldText(4));
        updateBean.setFacebookAccount(fieldText(5));
        updateBean.setResidenceBookletAccount(fieldText(6));
        updateBean.setFamilyProvince(fieldText(7));
        updateBean.setFamilyCity(fieldText(8));
        updateBean.setFamilyArea(fieldText(9));
        updateBean.setFamilyTown(fieldText(10));
        updateBean.setFamilyDetailAddress(fieldText(11));
        updateBean.setGender(optionKeys[0]);
        updateBean.setJobCategory(optionKeys[1]);
        updateBean.setEducationDegree(optionKeys[2]);
        presenter.updateUserDetailInfo(updateBean);
    }

    private String fieldText(int index) {
        // Trimmed so that spaces typed before or after a value are not sent.
        return fieldEdts.get(index).getText().toString().trim();
    }

    @Override
    public void onTaskFinished(Object obj, String tag) {
        // These tags are the strings UserDetailPresenter passes to request, so the two must change
        // together.
        switch (tag) {
            case "getUserDetailInfo":
                UserDetailInfo detailInfo = (UserDetailInfo) obj;
                // When the answer holds no personal info, the form is still shown, left empty.
                if (detailInfo != null && detailInfo.getPersonalInfoList() != null) {
                    bindUserDetailInfo(detailInfo.getPersonalInfoList());
                }
                tempLayout.showCustomView();
                break;
            case "updateUserDetailInfo":
                // The screen closes only after the update call has answered successfully.
                ToastUtil.showShort(context, R.string.user_detail_saved);
                finish();
                break;
        }
    }

    @Override
    public void onRequestError(int code, String error) {
        // On an error the form is shown anyway, holding whatever it already had.
        tempLayout.showCustomView();
    }

    @Override
    public void onRequestCancelled(int code, String cancel) {
        // HttpLayerTest shows that the cancel callback comes when there is no network, so the
        // network view replaces the form.
        tempLayout.showNet();
    }
}

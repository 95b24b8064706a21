/*
 * Write-only counterpart of UserInfoBean for collecting edited personal fields. It has setters but
 * no getters, so the values leave it only through reflection or serialization. It carries the same
 * fifteen fields as UserInfoBean, leaving out only idcard_front.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class UserDetailInfoUpdateBean implements Serializable{

    /**
     * Any field that is never set stays null. Whether a null is left out or written depends on the
     * serializer that reads the object.
     */
    private String last_name;
    private String age;
    private String gender;
    private String id_no;
    private String job_category;
    private String email;
    private String education_degree;
    private String family_province;
    private String family_city;
    private String family_area;
    private String facebook_account;
    private String residence_booklet_account;
    private String family_town;
    private String family_detail_address;
    private String first_name;

    /**
     * Each setter stores its argument unchanged, with no trimming, null check or length check.
     */
    public void setLastName(String last_name) {
        this.last_name = last_name;
    }

    public void setFirstName(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdNo(String id_no) {
        this.id_no = id_no;
    }

    /**
     * age is taken as a string, so nothing here checks that it is numeric or in range.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setResidenceBookletAccount(String residence_booklet_account) {
        this.residence_booklet_account = residence_booklet_account;
    }

    public void setFacebookAccount(String facebook_account) {
        this.facebook_account = facebook_account;
    }

    /**
     * Takes a plain string. Nothing here checks it against the maps in OptionsBean, so any value
     * the caller passes is kept as given.
     */
    public void setJobCategory(String job_category) {
        this.job_category = job_category;
    }

    public void setEducationDegree(String education_degree) {
        this.education_degree = education_degree;
    }

    public void setFamilyProvince(String family_province) {
        this.family_province = family_province;
    }

    public void setFamilyCity(String family_city) {
        this.family_city = family_city;
    }

    public void setFamilyArea(String family_area) {
        this.family_area = family_area;
    }

    public void setFamilyTown(String family_town) {
        this.family_town = family_town;
    }

    public void setFamilyDetailAddress(String family_detail_address) {
        this.family_detail_address = family_detail_address;
    }
}

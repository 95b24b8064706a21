/*
 * Models the personal-information section of a user profile as nested objects. personal_info_list
 * wraps user_info, which holds the stored answers, and options, which holds three choice maps. The
 * inner classes are non-static, so each instance keeps a hidden reference to its enclosing object.
 * Creating one therefore needs an enclosing instance, and Java serialization writes that outer
 * object along with it.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class UserDetailInfo implements Serializable {

    /**
     * This is the sole top-level field. getPersonalInfoList returns null when it was never filled.
     */
    private PersonalInfoListBean personal_info_list;




    public PersonalInfoListBean getPersonalInfoList() {
        return personal_info_list;
    }

    /**
     * Groups the user's current answers with the option maps for the choice fields. This class
     * does not override toString, so it prints in the default Object form of class name and hash.
     */
    public class PersonalInfoListBean implements Serializable{

        private UserInfoBean user_info;
        private OptionsBean options;

        public UserInfoBean getUserInfo() {
            return user_info;
        }

        public OptionsBean getOptions() {
            return options;
        }

        /**
         * Every value is a string, age included, so any numeric check falls to the caller. The
         * family_* fields split an address into province, city, area and town, plus a free-text
         * detail line.
         */
        public class UserInfoBean implements Serializable {

            private String first_name;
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
            /**
             * idcard_front has a getter here but no counterpart in UserDetailInfoUpdateBean, so
             * that update bean never carries it back.
             */
            private String idcard_front;

            public String getFirstName() {
                return first_name;
            }

            public String getLastName() {
                return last_name;
            }

            public String getAge() {
                return age;
            }

            public String getGender() {
                return gender;
            }

            public String getIdNo() {
                return id_no;
            }

            public String getJobCategory() {
                return job_category;
            }

            public String getEmail() {
                return email;
            }

            public String getEducationDegree() {
                return education_degree;
            }

            public String getFamilyProvince() {
                return family_province;
            }

            public String getFamilyCity() {
                return family_city;
            }

            public String getFamilyArea() {
                return family_area;
            }

            public String getFacebookAccount() {
                return facebook_account;
            }

            public String getResidenceBookletAccount() {
                return residence_booklet_account;
            }

            public String getFamilyTown() {
                return family_town;
            }

            public String getFamilyDetailAddress() {
                return family_detail_address;
            }

            public String getIdcardFront() {
                return idcard_front;
            }

            /**
             * Prints all sixteen fields in declaration order, with null shown for any field that
             * was not filled.
             */
            @Override
            public String toString() {
                return "UserInfoBean{" +
                        "first_name='" + first_name + '\'' +
                        ", last_name='" + last_name + '\'' +
                        ", age='" + age + '\'' +
                        ", gender='" + gender + '\'' +
                        ", id_no='" + id_no + '\'' +
                        ", job_category='" + job_category + '\'' +
                        ", email='" + email + '\'' +
                        ", education_degree='" + education_degree + '\'' +
                        ", family_province='" + family_province + '\'' +
                        ", family_city='" + family_city + '\'' +
                        ", family_area='" + family_area + '\'' +
                        ", facebook_account='" + facebook_account + '\'' +
                        ", residence_booklet_account='" + residence_booklet_account + '\'' +
                        ", family_town='" + family_town + '\'' +
                        ", family_detail_address='" + family_detail_address + '\'' +
                        ", idcard_front='" + idcard_front + '\'' +
                        '}';
            }
        }

        /**
         * The maps are declared as LinkedHashMap, so their entries keep the order in which they
         * were inserted. The getters widen the type to HashMap but return the same ordered object.
         */
        public class OptionsBean implements Serializable{
            private LinkedHashMap<String, String> job_category_options;
            private LinkedHashMap<String, String> education_degree_options;
            private LinkedHashMap<String, String> gender_options;

            /**
             * Returns the field itself rather than a copy, so any change the caller makes to the
             * map is seen here too.
             */
            public HashMap<String, String> getJobCategoryOptions() {
                return job_category_options;
            }

            public HashMap<String, String> getEducationDegreeOptions() {
                return education_degree_options;
            }

            public HashMap<String, String> getGenderOptions() {
                return gender_options;
            }

            @Override
            public String toString() {
                return "OptionsBean{" +
                        "job_category_options=" + job_category_options +
                        ", education_degree_options=" + education_degree_options +
                        ", gender_options=" + gender_options +
                        '}';
            }
        }
    }

    /**
     * The nested part prints through PersonalInfoListBean, which has no toString of its own. It
     * therefore appears as a class name and hash, not as its fields.
     */
    @Override
    public String toString() {
        return "UserDetailInfo{" +
                "personal_info_list=" + personal_info_list +
                '}';
    }
}

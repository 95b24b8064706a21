/*
 * Holds the picture section of a user profile: three strings named idcard_hand, work_license and
 * income_proof, nested in a non-static inner class that needs an enclosing instance when created.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class UserDetailInfoPartThreeBean implements Serializable {

    private PictureInfoListBean picture_info_list;


    public PictureInfoListBean getPictureInfoList() {
        return picture_info_list;
    }

    /**
     * Only this inner class overrides toString. The outer class prints in the default Object form.
     */
    public class PictureInfoListBean implements Serializable{

        private String idcard_hand;
        private String work_license;
        private String income_proof;

        public String getIdcardHand() {
            return idcard_hand;
        }

        public String getWorkLicense() {
            return work_license;
        }

        public String getIncomeProof() {
            return income_proof;
        }

        @Override
        public String toString() {
            return "PictureInfoListBean{" +
                    "idcard_hand='" + idcard_hand + '\'' +
                    ", work_license='" + work_license + '\'' +
                    ", income_proof='" + income_proof + '\'' +
                    '}';
        }
    }
}

/*
 * Models the bank section of a user profile. bank_info_list holds the saved account (number, bank
 * id and bank name) and a single options map. As in UserDetailInfo, the inner classes are
 * non-static, so each one needs an enclosing instance when it is created.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class UserDetailInfoPartFourBean implements Serializable {

    private BankInfoListBean bank_info_list;


    public BankInfoListBean getBankInfoList() {
        return bank_info_list;
    }


    public class BankInfoListBean implements Serializable{

        private BankInfoBean bank_info;
        /**
         * LinkedHashMap keeps insertion order. getOptions hands it out as a HashMap reference, but
         * it is still the same ordered map.
         */
        private LinkedHashMap<String,String> options;

        public BankInfoBean getBankInfo() {
            return bank_info;
        }

        public HashMap<String, String> getOptions() {
            return options;
        }

        /**
         * The account number and bank id are strings, so any leading zeros survive unchanged.
         */
        public class BankInfoBean implements Serializable{

            private String account_no;
            private String bank_id;
            private String bank_name;

            public String getBankName() {
                return bank_name;
            }

            public String getAccountNo() {
                return account_no;
            }

            public String getBankId() {
                return bank_id;
            }
        }


    }


}

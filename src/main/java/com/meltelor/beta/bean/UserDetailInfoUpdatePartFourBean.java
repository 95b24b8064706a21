/*
 * Carries an account number and a bank id to submit. With setters only, the values leave the
 * object solely through reflection or serialization.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class UserDetailInfoUpdatePartFourBean implements Serializable {

    private String account_no;
    private String bank_id;

    public void setAccountNo(String account_no) {
        this.account_no = account_no;
    }

    public void setBankId(String bank_id) {
        this.bank_id = bank_id;
    }
}

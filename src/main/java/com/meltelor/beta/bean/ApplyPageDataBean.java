/*
 * Holds the figures for a loan application page as strings: applicant name and ID, requested
 * amount, term in days, service fee, amount paid out, amount to repay and the expected repayment
 * end time. There are no setters or constructors, so the fields are filled only through reflection
 * or deserialization.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class ApplyPageDataBean implements Serializable {

    private String real_name;
    private String id_no;
    private String apply_amount;
    private String loan_days;
    private String service_fee;
    private String loan_real_amount;
    private String repay_amount;
    private String expect_repay_end_time;
    /**
     * phone has no getter, so it can be read only through serialization or reflection.
     */
    private String  phone;

    public String getRealName() {
        return real_name;
    }

    public String getIdNo() {
        return id_no;
    }

    public String getApplyAmount() {
        return apply_amount;
    }

    public String getLoanDays() {
        return loan_days;
    }

    public String getServiceFee() {
        return service_fee;
    }

    public String getLoanRealAmount() {
        return loan_real_amount;
    }

    public String getRepayAmount() {
        return repay_amount;
    }

    public String getExpectRepayEndTime() {
        return expect_repay_end_time;
    }
}

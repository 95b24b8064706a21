/*
 * Holds repayment details as strings: the end time, the amount, a va code with its bank, expiry
 * time and account name, and the payment channel. Nothing here parses the amounts or times, so
 * callers convert them themselves.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class RepayBean implements Serializable {

    private String repay_end_time;
    private String repay_amount;
    private String va_code;
    private String repay_bank;
    private String va_expire_time;
    private String account_name;
    private String payment_channel;

    public String getRepayEndTime() {
        return repay_end_time;
    }

    public String getRepayAmount() {
        return repay_amount;
    }

    public String getVaCode() {
        return va_code;
    }

    public String getRepayBank() {
        return repay_bank;
    }

    public String getVaExpireTime() {
        return va_expire_time;
    }

    public String getAccountName() {
        return account_name;
    }

    public String getPaymentChannel() {
        return payment_channel;
    }
}

/*
 * Holds the home screen's answer with a nested UserBean for the phone and a UserLoanInfoBean for
 * the loan, every value a string. No constructor or setter fills the fields, so they hold whatever
 * deserialization writes, and any key missing from the answer reads back as null.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

/**
 * The home screen's answer: the user, the help phone and the loan, whose status picks the panel.
 */
public class UserInfoBean implements Serializable {

    private UserBean user;
    private String help_phone;
    /**
     * Null when the answer has no loan part, so callers must check it before reading the status.
     */
    private UserLoanInfoBean loan_info;

    public UserBean getUser() {
        return user;
    }

    public String getHelpPhone() {
        return help_phone;
    }

    public UserLoanInfoBean getLoanInfo() {
        return loan_info;
    }

    public static class UserBean implements Serializable {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    public static class UserLoanInfoBean implements Serializable {

        /**
         * A string, so comparing it with a status value needs equals, not ==.
         */
        private String status;
        private String status_text;
        /**
         * Amounts and days stay unparsed strings here; any arithmetic on them needs parsing first,
         * and a null or non-numeric value must be handled there.
         */
        private String highest_loan;
        private String money_num;
        private String button_text;
        private String order_no;
        private String apply_amount;
        private String loan_days;
        private String repay_end_time;
        private String remind_tip;

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return status_text;
        }

        public String getHighestLoan() {
            return highest_loan;
        }

        public String getMoneyNum() {
            return money_num;
        }

        public String getButtonText() {
            return button_text;
        }

        public String getOrderNo() {
            return order_no;
        }

        public String getApplyAmount() {
            return apply_amount;
        }

        public String getLoanDays() {
            return loan_days;
        }

        public String getRepayEndTime() {
            return repay_end_time;
        }

        public String getRemindTip() {
            return remind_tip;
        }
    }
}

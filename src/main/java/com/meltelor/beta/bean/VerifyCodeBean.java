/*
 * Holds a verify-code response: an untyped data payload, an integer jump_url, and a
 * needInvitationCode flag that only toString reads.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class VerifyCodeBean implements Serializable {

    private Object data;
    /**
     * jump_url is an int and defaults to 0 when it is not filled.
     */
    private int jump_url;
    private boolean needInvitationCode;

    public Object getData() {
        return data;
    }

    public int getJumpUrl(){
        return jump_url;
    }

    @Override
    public String toString() {
        return "VerifyCodeBean{" +
                "data='" + data + '\'' +
                ", jump_url=" + jump_url +
                ", needInvitationCode=" + needInvitationCode +
                '}';
    }
}

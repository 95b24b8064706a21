/*
 * Generic wrapper for a server response: a payload of type T in ret, plus a success flag, a
 * message and a numeric code.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class BasicBean<T> implements Serializable {
    public T getRet() {
        return ret;
    }

    /**
     * ret is public and also returned by getRet, so callers may read or assign it directly. It
     * stays null when no payload was set.
     */
    public T ret;
    private boolean success;
    private String msg;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BasicBean{" +
                "ret=" + ret +
                ", success=" + success +
                ", msg='" + msg + '\'' +
                ", code=" + code +
                '}';
    }
}

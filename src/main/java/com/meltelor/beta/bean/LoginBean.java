/*
 * Holds a login token and a user id. Only the token has a getter, while toString prints both
 * values.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public String getToken() {
        return token;
    }

    private String token;
    private String user_id;

    @Override
    public String toString() {
        return "LoginBean{" +
                "token='" + token + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}

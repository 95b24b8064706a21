/*
 * Carries the fields of a push message as strings: message and function ids, a skip type, a URL,
 * and the notification title and body. toString prints all eight fields.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class PushMsgInfoBean implements Serializable {

    private String msgId;
    private String functionId;
    private String skipType;
    /**
     * logined and title have no getters, so they are only visible through toString or
     * serialization.
     */
    private String logined;
    private String url;
    private String title;
    private String notiTitle;
    private String notiBody;

    public String getMsgId() {
        return msgId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getUrl() {
        return url;
    }

    public String getNotiTitle() {
        return notiTitle;
    }

    public String getNotiBody() {
        return notiBody;
    }

    @Override
    public String toString() {
        return "PushMsgInfoBean{" +
                "msgId='" + msgId + '\'' +
                ", functionId='" + functionId + '\'' +
                ", skipType='" + skipType + '\'' +
                ", logined='" + logined + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", notiTitle='" + notiTitle + '\'' +
                ", notiBody='" + notiBody + '\'' +
                '}';
    }
}

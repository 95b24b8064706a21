/*
 * Pairs an IP address with a domain name, both stored as plain strings with no format check.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class IpBean implements Serializable {
    private String ip;
    private String domain;

    public String getIp() {
        return ip;
    }

    public String getDomain() {
        return domain;
    }

    /**
     * The no-argument constructor leaves both fields null, so the getters return null until the
     * fields are filled by reflection or deserialization.
     */
    public IpBean() {
    }

    public IpBean(String ip, String domain) {
        this.ip = ip;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "IpBean{" +
                "ip='" + ip + '\'' +
                ", domain='" + domain + '\'' +
                '}';
    }
}

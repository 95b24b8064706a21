/*
 * Read-only holder for an upgrade check result: a download URL, an update type kept as a string,
 * and a description text.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class CheckUpgradeDataEntity implements Serializable {
    private String url;

    private String update_type;

    private String desc;

    public String getUrl() {
        return url;
    }

    public String getUpdateType() {
        return update_type;
    }

    public String getDesc() {
        return desc;
    }


}

/*
 * Holds only the key that contacts are ordered by; it is fixed at construction.
 */
package com.meltelor.beta.model.contact;

/**
 * 联系人，按 sortString 排序
 */
public class ContactBean {

    private String sortString;

    public ContactBean(String sortString) {
        this.sortString = sortString;
    }

    public String getSortString() {
        return sortString;
    }
}

/*
 * Holds one region as a numeric id and a name. id defaults to 0 and name to null when they are not
 * filled.
 */
package com.meltelor.beta.bean;

import java.io.Serializable;

public class RegionBean implements Serializable {

    private int id;
    private String name;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "RegionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}

/*
 * Holds a list of results, each carrying one string value. Unlike the other beans here, it is not
 * Serializable.
 */
package com.meltelor.beta.bean;

import java.util.List;

public class LocationBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}

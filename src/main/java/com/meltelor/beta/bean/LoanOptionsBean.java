package com.meltelor.beta.bean;

import java.io.Serializable;

/**
 * Answer of a request that no screen reads yet.
 */
public class LoanOptionsBean implements Serializable {
}

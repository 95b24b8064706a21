/*
 * Callback told that the user agreed to a description identified by tag.
 */
package com.meltelor.beta.model.listener;

public interface OnDesciptionAgreeListener {

    void onDescriptionAgreed(String tag);
}

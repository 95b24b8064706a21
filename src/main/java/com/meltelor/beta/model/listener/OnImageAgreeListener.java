/*
 * Callback reporting an agreement, with a type string saying what was agreed.
 */
package com.meltelor.beta.model.listener;

public interface OnImageAgreeListener {

    void onImageAgreed(String type);
}

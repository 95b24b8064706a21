/*
 * Callback for a dialog's confirm and cancel buttons; both receive a tag.
 */
package com.meltelor.beta.model.listener;

public interface OnDialogButtonListener {

    void onConfirm(String tag);
    void onCancel(String tag);
}

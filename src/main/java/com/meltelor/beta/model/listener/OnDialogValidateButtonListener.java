/*
 * Like the button callback, except that a click also passes a result string.
 */
package com.meltelor.beta.model.listener;

public interface OnDialogValidateButtonListener {

    void onButtonClick(String tag, String result);
    void onCancel(String tag);
}

/*
 * A dialog showing only a ProgressBar that the back key cannot dismiss; create is a plain
 * shorthand for the constructor.
 */
package com.meltelor.beta.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载Dialog
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public static ProgressDialog create(Context context) {
        return new ProgressDialog(context);
    }
}

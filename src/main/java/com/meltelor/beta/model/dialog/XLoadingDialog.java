/*
 * A loading dialog with a progress bar and a message on a white background, shared through one
 * cached instance. getInstance hands out that instance, creating it on first use or when its
 * activity is gone. setOrientation and setMessage return the dialog so calls can be chained.
 * dismiss clears the cache, so the next getInstance builds a fresh dialog.
 */
package com.meltelor.beta.model.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltelor.beta.R;
import com.meltelor.beta.model.utils.XColorDrawable;
import com.meltelor.beta.model.utils.XEmptyUtils;
import com.meltelor.beta.model.utils.XOutdatedUtils;

public class XLoadingDialog extends Dialog{

    private static XLoadingDialog sInstance;

    private TextView messageView;
    private LinearLayout container;
    private ProgressBar progressBar;
    private Context context;
    private XColorDrawable colorDrawable;

    public XLoadingDialog(Context context){
        super(context, R.style.loading_dialog);
        this.context = context;
        colorDrawable = new XColorDrawable();
        setContentView(R.layout.xloading_dialog);
        messageView = findViewById(R.id.xframe_loading_message);

        progressBar = findViewById(R.id.xframe_loading_progressbar);
        container = findViewById(R.id.xframe_loading_view);


        // The initial padding matches setOrientation(LinearLayout.HORIZONTAL): 15 px to the left
        // of the message.
        messageView.setPadding(15, 0, 0, 0);
        colorDrawable.setColor(Color.WHITE);
        XOutdatedUtils.setBackground(container, colorDrawable);
    }

    /**
     * The context is used only on first creation. Later calls return the cached dialog, with its
     * original context, until dismiss or until that activity is destroyed.
     */
    public static XLoadingDialog getInstance(Context context){
        if(null == sInstance || (sInstance.context instanceof Activity && ((Activity) sInstance.context).isDestroyed())){
            sInstance = new XLoadingDialog(context);
        }
        return sInstance;
    }

    public XLoadingDialog setOrientation(int orientation){

        container.setOrientation(orientation);
        if(orientation == LinearLayout.HORIZONTAL){
            messageView.setPadding(15, 0, 0, 0);
        }else{
            // In a vertical stack the 15 px gap moves above the message.
            messageView.setPadding(0, 15, 0, 0);
        }

        return this;
    }



    @Override
    public void dismiss(){
        super.dismiss();
        if(null != sInstance){
            sInstance = null;
        }
    }


    public XLoadingDialog setMessage(String message){
        // A message that XEmptyUtils.isEmpty rejects leaves the previous text in place. On the
        // cached instance, that can be text from an earlier call.
        if (!XEmptyUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        return this;
    }
}

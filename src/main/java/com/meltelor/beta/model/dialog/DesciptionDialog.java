/*
 * A one-button dialog fragment that shows an optional title, optional scrollable content and an
 * agree button. newInstance stores the three texts in the arguments bundle, and initViews reads
 * them back after the views are bound to fill or hide each view. A tap on the button tells the
 * listener, if one is set, and then dismisses.
 */
package com.meltelor.beta.model.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.mvp.fragment.CommonDialogFragment;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.model.listener.OnDesciptionAgreeListener;

public class DesciptionDialog extends CommonDialogFragment{
    private static String TITLE_KEY = "title_id";
    private static String CONTENT_KEY = "content_id";
    private static String AGREE_KEY = "agree_id";
    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.content_txt) TextView content_txt;
    @BindView(R.id.agree_btn) Button agree_btn;
    private String titleText = "";
    private String contentText = "";
    private String agreeText = "agree";
    private OnDesciptionAgreeListener listener;

    public void setListener(OnDesciptionAgreeListener listener){
            this.listener = listener;
        }

    /**
     * Null texts are allowed here; initViews falls back to its defaults for them.
     */
    public static DesciptionDialog newInstance(String titleText, String contentText, String agreeText){
        DesciptionDialog dialog = new DesciptionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, titleText);
        bundle.putString(CONTENT_KEY, contentText);
        bundle.putString(AGREE_KEY, agreeText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_description;
    }

    @Override
    public void initViews(){
        // getString returns the default when a key is missing or holds null. So a null agreeText
        // shows "agree", while an empty string is kept and gives a blank button.
        titleText = getArguments().getString(TITLE_KEY, "");
        contentText = getArguments().getString(CONTENT_KEY, "");
        agreeText = getArguments().getString(AGREE_KEY, "agree");

        if(TextUtils.isEmpty(titleText)){
            title_txt.setVisibility(View.GONE);
        }else{
            title_txt.setText(titleText);
        }

        if(TextUtils.isEmpty(contentText)){
            content_txt.setVisibility(View.GONE);
        }else{
            content_txt.setText(contentText);
            // Lets long content scroll inside the text view itself.
            content_txt.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        agree_btn.setText(agreeText);
    }

    @Override
    public BasePresenter createPresenter(){
        return null;
    }

    @OnClick(R.id.agree_btn)
    void onClick(View view){
            if(listener != null){
                // The fragment's tag goes to the listener so it can tell which dialog was
                // answered.
                listener.onDescriptionAgreed(getTag());
            }
            dismiss();
    }
}

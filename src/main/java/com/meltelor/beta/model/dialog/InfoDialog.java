/*
 * A two-button confirmation dialog fragment with an optional title, optional content, an optional
 * cancel button and an agree button. newInstance packs the four texts into the arguments bundle.
 * initViews reads them once the views are bound and hides each optional view whose text is empty.
 * Tapping either button calls the matching listener method with the fragment's tag, when a
 * listener is set, and always dismisses.
 */
package com.meltelor.beta.model.dialog;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.mvp.fragment.CommonDialogFragment;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.model.listener.OnDialogButtonListener;

public class InfoDialog extends CommonDialogFragment{
    private static String TITLE_KEY = "title_id";
    private static String CONTENT_KEY = "content_id";
    private static String AGREE_KEY = "agree_id";
    private static String CANCEL_KEY = "cancel_id";
    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.content_txt) TextView content_txt;
    @BindView(R.id.cancel_txt) TextView cancel_txt;
    @BindView(R.id.agree_txt) TextView agree_txt;
    private String titleText = "";
    private String contentText = "";
    private String agreeText = "";
    private String cancelText = "";
    private OnDialogButtonListener listener;

    public void setListener(OnDialogButtonListener listener){
            this.listener = listener;
        }

    /**
     * The cancel text comes before the agree text. An empty or null cancelText gives a
     * single-button dialog.
     */
    public static InfoDialog newInstance(String titleText, String contentText, String cancelText, String agreeText){
        InfoDialog dialog = new InfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, titleText);
        bundle.putString(CONTENT_KEY, contentText);
        bundle.putString(CANCEL_KEY, cancelText);
        bundle.putString(AGREE_KEY, agreeText);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_info;
    }

    @Override
    public void initViews(){
        titleText = getArguments().getString(TITLE_KEY, "");
        contentText = getArguments().getString(CONTENT_KEY, "");
        cancelText = getArguments().getString(CANCEL_KEY, "");
        // Only the agree text has a non-empty default: null or a missing value shows "agree". The
        // other texts fall back to "" and so hide their views.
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
        }

        if(TextUtils.isEmpty(cancelText)){
            cancel_txt.setVisibility(View.GONE);
        }else{
            cancel_txt.setText(cancelText);
            // When both buttons are shown, the agree text turns light gray; when cancel is hidden,
            // agree keeps the layout's color.
            agree_txt.setTextColor(ContextCompat.getColor(context, R.color.light_gray));
        }

        agree_txt.setText(agreeText);
    }

    @Override
    public BasePresenter createPresenter(){
        return null;
    }

    @OnClick({R.id.cancel_txt, R.id.agree_txt})
    void onClick(View view){
        // Both buttons share this handler, and the view id picks which listener method runs.
        switch (view.getId()) {
            case R.id.cancel_txt:
                if(listener != null){
                    listener.onCancel(getTag());
                }
                dismiss();
                break;
            case R.id.agree_txt:
                if(listener != null){
                    listener.onConfirm(getTag());
                }
                dismiss();
                break;
        }
    }
}

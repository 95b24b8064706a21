/*
 * A fixed-content dialog fragment whose views come entirely from its layout: newInstance attaches
 * an empty arguments bundle and initViews fills nothing. The cancel and next buttons run the same
 * handler, which reports onDescriptionAgreed with the fragment's tag to the listener, if any, and
 * then dismisses. Because of this, the listener cannot tell which button was tapped.
 */
package com.meltelor.beta.model.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.mvp.fragment.CommonDialogFragment;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.model.listener.OnDesciptionAgreeListener;

public class LoginResultDialog extends CommonDialogFragment{
    private static String TITLE_KEY = "title_id";
    private static String CONTENT_KEY = "content_id";
    private static String AGREE_KEY = "agree_id";
    @BindView(R.id.title_txt) TextView title_txt;
    @BindView(R.id.cancel_txt) TextView cancel_txt;
    @BindView(R.id.next_txt) TextView next_txt;
    private String titleText = "";
    private String contentText = "";
    private String agreeText = "";
    private OnDesciptionAgreeListener listener;

    public void setListener(OnDesciptionAgreeListener listener){
            this.listener = listener;
        }

    /**
     * Takes no texts; the empty bundle still gives getArguments a non-null value.
     */
    public static LoginResultDialog newInstance(){
        LoginResultDialog dialog = new LoginResultDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_login_result;
    }

    @Override
    public void initViews(){
    }

    @Override
    public BasePresenter createPresenter(){
        return null;
    }

    @OnClick({R.id.cancel_txt, R.id.next_txt})
    void onClick(View view){
            // With no listener set, either tap just dismisses.
            if(listener != null){
                listener.onDescriptionAgreed(getTag());
            }
            dismiss();
    }
}

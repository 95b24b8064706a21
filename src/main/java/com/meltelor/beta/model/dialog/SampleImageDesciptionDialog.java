/*
 * A dialog fragment with a close image, an optional sample image loaded from a URL, an optional
 * title, two optional notices and an optional agree button. newInstance stores the six strings in
 * the arguments bundle. initViews reads them back after binding, loads the image through
 * GlideUtils and fills only the views whose text is non-empty. Tapping agree reports the stored
 * type string to the listener, if set, and dismisses; tapping close only dismisses.
 */
package com.meltelor.beta.model.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.mvp.fragment.CommonDialogFragment;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;
import com.meltelor.beta.model.listener.OnImageAgreeListener;
import com.velrano.util.tool.glide.GlideUtils;

import java.util.List;

public class SampleImageDesciptionDialog extends CommonDialogFragment{
    private static String URL_KEY = "URL_PREMS";
    private static String TITLE_KEY = "TITLE_PREMS";
    private static String NOTICE1_KEY = "NOTICE1_PREMS";
    private static String NOTICE2_KEY = "NOTICE2_PREMS";
    private static String AGREE_KEY = "AGREE_PREMS";
    private static String TYPE_KEY = "TYPE_PREMS";
    @BindView(R.id.sample_img) ImageView sample_img;
    @BindViews({R.id.title_txt, R.id.notice1_txt, R.id.notice2_txt}) List<TextView> showTxts;
    @BindView(R.id.agree_btn) Button agree_btn;
    /**
     * Each of these fields holds the matching argument after initViews and may be null.
     */
    private String url;
    private String titleText;
    private String notice1Text;
    private String notice2Text;
    private String agreeText;
    private String type;
    private OnImageAgreeListener listener;

    public void setListener(OnImageAgreeListener listener){
            this.listener = listener;
        }

    /**
     * type is not displayed; it is only handed back through onImageAgreed.
     */
    public static SampleImageDesciptionDialog newInstance(String url, String titleText, String notice1Text, String notice2Text, String agreeText, String type){
        SampleImageDesciptionDialog dialog = new SampleImageDesciptionDialog();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(TITLE_KEY, titleText);
        bundle.putString(NOTICE1_KEY, notice1Text);
        bundle.putString(NOTICE2_KEY, notice2Text);
        bundle.putString(AGREE_KEY, agreeText);
        bundle.putString(TYPE_KEY, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId(){
        return R.layout.dialog_sample_description;
    }

    @Override
    public void initViews(){
        // getString without a default returns null for missing or null values. TextUtils.isEmpty
        // treats null and "" alike, so both skip the view below.
        url = getArguments().getString(URL_KEY);
        titleText = getArguments().getString(TITLE_KEY);
        notice1Text = getArguments().getString(NOTICE1_KEY);
        notice2Text = getArguments().getString(NOTICE2_KEY);
        agreeText = getArguments().getString(AGREE_KEY);
        type = getArguments().getString(TYPE_KEY);

        // These checks only ever make views visible; a view whose text is empty keeps the
        // visibility its layout gives it.
        if(!TextUtils.isEmpty(url)){
            sample_img.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, url, sample_img);
        }

        if(!TextUtils.isEmpty(titleText)){
            // Index 0 is the title view, matching the order of the @BindViews id list.
            showTxts.get(0).setVisibility(View.VISIBLE);
            showTxts.get(0).setText(titleText);
        }

        if(!TextUtils.isEmpty(notice1Text)){
            showTxts.get(1).setVisibility(View.VISIBLE);
            showTxts.get(1).setText(notice1Text);
        }

        if(!TextUtils.isEmpty(notice2Text)){
            showTxts.get(2).setVisibility(View.VISIBLE);
            showTxts.get(2).setText(notice2Text);
        }

        if(!TextUtils.isEmpty(agreeText)){
            agree_btn.setVisibility(View.VISIBLE);
            agree_btn.setText(agreeText);
        }
    }

    @Override
    public BasePresenter createPresenter(){
        return null;
    }

    @OnClick({R.id.close_img, R.id.agree_btn})
    void onClick(View view){
        switch (view.getId()) {
            case R.id.agree_btn:
                if(listener != null){
                    // Reports the type string from the arguments, not the fragment tag.
                    listener.onImageAgreed(type);
                }
                dismiss();
                break;
            case R.id.close_img:
                // Close dismisses without notifying the listener.
                dismiss();
                break;
        }
    }
}

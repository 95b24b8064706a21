/*
 * Shows a help screen with three collapsible sections: phone, online and ATM. Each section has an
 * arrow image and a description text. The generated binder fills the view fields and routes clicks
 * on the three rows to doClick. doClick toggles that row's flag and either limits the text to a
 * single line while turning the arrow to 180 degrees, or lifts the limit and turns the arrow back
 * to 0. It creates a MainPresenter through the base class but issues no requests, and its network
 * callbacks do nothing.
 */
package com.meltelor.beta.model.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltelor.beta.R;
import com.meltelor.beta.common.mvp.activity.CommonActivity;
import com.meltelor.beta.common.mvp.presenter.BasePresenter;

public class HelpActivity extends CommonActivity {

    @BindView(R.id.phone_bank_imb)
    ImageView phone_bank_imb;
    @BindView(R.id.online_bank_imb)
    ImageView online_bank_imb;
    @BindView(R.id.ATM_bank_imb)
    ImageView ATM_bank_imb;
    @BindView(R.id.phone_bank_txt)
    TextView phone_bank_txt;
    @BindView(R.id.online_bank_txt)
    TextView online_bank_txt;
    @BindView(R.id.ATM_bank_txt)
    TextView ATM_bank_txt;
    /**
     * All three flags start true, so the first click on any row takes the collapse branch.
     */
    private boolean phoneBankExpanded = true, onlineBankExpanded = true, atmBankExpanded = true;

    @Override
    public BasePresenter createPresenter() {
        // Goes through createMainPresenter, whose return type is the concrete MainPresenter.
        return createMainPresenter();
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public Object getContentLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        setupToolbarSimple(R.id.toolbar_fixed, R.drawable.icon_back_left_white, R.string.string_back, R.string.repayment_help_title);
    }

    @Override
    public void onTaskFinished(Object data, String tag) {
        // Only the "getUserInfo" tag has a case, and that case does nothing; any other tag leaves
        // the switch without effect.
        switch (tag) {
            case "getUserInfo":
                break;
        }
    }

    @Override
    public void onRequestError(int statusCode, String errorMsg) {

    }

    @Override
    public void onRequestCancelled(int statusCode, String errorMsg) {

    }

    @Override
    public void reloadData() {

    }

    @OnClick({R.id.ATM_bank_ll, R.id.phone_bank_ll, R.id.online_bank_ll})
    public void doClick(View view) {
        // A null view is ignored rather than dereferenced by getId.
        if (view == null) {
            return;
        }
        // Example: the first click on the phone row sees phoneBankExpanded as true. The text
        // becomes single-line, the flag turns false and the arrow rotates to 180 over 500 ms. The
        // second click takes the else branch and reverses each step.
        switch (view.getId()) {
            case R.id.phone_bank_ll:
                if (phoneBankExpanded) {
                    phone_bank_txt.setSingleLine(true);
                    phoneBankExpanded = false;
                    phone_bank_imb.animate()
                            .setDuration(500)
                            .rotation(180)
                            .start();
                } else {
                    // Expanding makes the text visible, marks the section open, animates the arrow
                    // back to 0 and removes the single-line limit.
                    phone_bank_txt.setVisibility(View.VISIBLE);
                    phoneBankExpanded = true;
                    phone_bank_imb.animate()
                            .setDuration(500)
                            .rotation(0)
                            .start();
                    phone_bank_txt.setSingleLine(false);
                }
                break;
            case R.id.online_bank_ll:
                if (onlineBankExpanded) {
                    online_bank_txt.setSingleLine(true);
                    onlineBankExpanded = false;
                    online_bank_imb.animate()
                            .setDuration(500)
                            .rotation(180)
                            .start();
                } else {
                    // The online and ATM branches run the same steps in a different order; the
                    // result of each click is the same.
                    online_bank_txt.setVisibility(View.VISIBLE);
                    onlineBankExpanded = true;
                    online_bank_txt.setSingleLine(false);
                    online_bank_imb.animate()
                            .setDuration(500)
                            .rotation(0)
                            .start();
                }
                break;
            case R.id.ATM_bank_ll:
                if (atmBankExpanded) {
                    ATM_bank_txt.setSingleLine(true);
                    // Only the ATM collapse also clears the arrow's selected state, and the expand
                    // branch does not set it again.
                    ATM_bank_imb.setSelected(false);
                    atmBankExpanded = false;
                    ATM_bank_imb.animate()
                            .setDuration(500)
                            .rotation(180)
                            .start();
                } else {
                    ATM_bank_txt.setVisibility(View.VISIBLE);
                    ATM_bank_txt.setSingleLine(false);
                    atmBankExpanded = true;
                    ATM_bank_imb.animate()
                            .setDuration(500)
                            .rotation(0)
                            .start();
                }
                break;
        }
    }
}

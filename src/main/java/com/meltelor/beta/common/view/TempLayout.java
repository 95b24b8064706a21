/*
 * Wraps a screen's content and lays one shared state view over it for loading, error, empty and
 * no-network. The state view is added after the XML children, and every other child counts as
 * content. showState hides the content, sets the message and the retry button, then shows the
 * state view; showCustomView reverses that, and content starts out visible.
 */
package com.meltelor.beta.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltelor.beta.R;

/**
 * 内容布局外层：在内容、加载中、错误、空、无网络几种状态之间切换
 */
public class TempLayout extends FrameLayout {

    private View stateView;
    private TextView messageView;
    private View retryView;

    public TempLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot false and added after the children are inflated, so it comes
        // last and is drawn above the content.
        stateView = LayoutInflater.from(getContext()).inflate(R.layout.layout_temp_state, this, false);
        messageView = stateView.findViewById(R.id.temp_message);
        retryView = stateView.findViewById(R.id.nonetwork_try);
        // Clickable so that taps on the state view are consumed and do not reach the views behind
        // it.
        stateView.setClickable(true);
        addView(stateView);
        showCustomView();
    }

    public void showLoading() {
        // Loading hides the retry button; error, empty and no-network show it.
        showState(R.string.loading, false);
    }

    public void showError() {
        showState(R.string.load_error, true);
    }

    public void showEmpty() {
        showState(R.string.temp_empty, true);
    }

    public void showNet() {
        showState(R.string.list_no_notwork, true);
    }

    /**
     * 显示内容
     */
    public void showCustomView() {
        setContentVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        // retryView exists only after onFinishInflate, so this must not be called on a TempLayout
        // built in code.
        retryView.setOnClickListener(listener);
    }

    private void showState(int messageRes, boolean retry) {
        setContentVisibility(View.GONE);
        messageView.setText(messageRes);
        retryView.setVisibility(retry ? View.VISIBLE : View.GONE);
        stateView.setVisibility(View.VISIBLE);
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            // Compared by identity to leave the state view alone; children added later also follow
            // these switches.
            if (getChildAt(i) != stateView) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }
}

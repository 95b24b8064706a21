/*
 * A View that adds no drawing of its own; its only constructor is the one layout inflation uses.
 */
package com.meltelor.beta.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 刷新动画
 */
public class LoadingFlashView extends View {

    public LoadingFlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

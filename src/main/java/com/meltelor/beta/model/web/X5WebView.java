/*
 * A com.tencent.smtt.sdk WebView with the two-argument constructor that layout inflation needs,
 * adding no behaviour.
 */
package com.meltelor.beta.model.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 网页控件
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

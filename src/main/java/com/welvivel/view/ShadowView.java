/*
 * A plain View with the layout constructor and no behaviour of its own.
 */
package com.welvivel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片上的遮罩层
 */
public class ShadowView extends View {

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

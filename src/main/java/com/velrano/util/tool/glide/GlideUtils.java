/*
 * Loads images into views and frees Glide's memory cache.
 */
package com.velrano.util.tool.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velrano.glide.GlideRequests;

/**
 * 图片加载（经由应用的 GlideRequests）
 */
public class GlideUtils {

    /**
     * Glide.with is cast to the app's GlideRequests so that its loadStringRequest can be used. The
     * loaded image goes into imageView.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        ((GlideRequests) Glide.with(context)).loadStringRequest(url).into(imageView);
    }

    /**
     * 页面销毁时释放内存缓存
     */
    public static void clear(Activity activity) {
        // Only the memory cache is cleared, not anything stored on disk.
        Glide.get(activity).clearMemory();
    }
}

package com.velrano.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The typed methods cast the parent's return to GlideRequest, which holds only when the parent
 * returns an instance of this class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass,
                 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If a() already returns GlideOptions, the typed call runs on it. Otherwise a new GlideOptions
     * first takes on b through applyOptionsTyped. Either way the result replaces b.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a())
                    .diskCacheStrategyOptions(strategy);
        } else {
            b = new GlideOptions()
                    .applyOptionsTyped(b)
                    .diskCacheStrategyOptions(strategy);
        }
        return this;
    }

    /**
     * Same conversion as diskCacheStrategy, so b is a GlideOptions after this call.
     */
    public GlideRequest<TranscodeType> placeholderResource(int resourceId) {
        if (a() instanceof GlideOptions) {
            b = ((GlideOptions) a())
                    .placeholderResourceOptions(resourceId);
        } else {
            b = new GlideOptions()
                    .applyOptionsTyped(b)
                    .placeholderResourceOptions(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> apply(RequestOptions o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions<?,
            ? super TranscodeType> o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> sizeMultiplier(float o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    /**
     * Each load method passes o with its own declared type, so super.a resolves to the matching
     * overload even when o is null.
     */
    public GlideRequest<TranscodeType> loadObject(@Nullable Object o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> loadString(@Nullable String o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> loadUri(@Nullable Uri o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    public GlideRequest<TranscodeType> copyOf() {
        return (GlideRequest<TranscodeType>) super.b();
    }

    // Overrides of RequestBuilder that forward to the typed variants above.
    @Override
    public RequestBuilder a(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    public RequestBuilder a(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder a(TransitionOptions options) {
        return transition(options);
    }

    @Override
    public RequestBuilder a(@Nullable RequestListener requestListener) {
        return listener(requestListener);
    }

    @Override
    public RequestBuilder a(RequestOptions options) {
        return apply(options);
    }

    @Override
    public RequestBuilder a(@Nullable Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder a(@Nullable String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder b() {
        return copyOf();
    }

    /**
     * Cloning goes through copyOf, so the clone is cast to GlideRequest like the other typed
     * calls.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOf();
    }
}

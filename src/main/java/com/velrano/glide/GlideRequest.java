/*
 * Builds image loads whose chained calls return GlideRequest instead of RequestBuilder.
 * diskCacheStrategy and placeholderResource set their option on requestOptions after making sure
 * it is a GlideOptions. The other typed methods call the RequestBuilder method through super and
 * cast its result. The overrides at the end send base-typed calls into the typed methods, so both
 * entry points take the same path.
 */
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

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private: GlideRequests.buildRequest creates instances with its own glide, manager
     * and context.
     */
    GlideRequest(Glide glide, RequestManager requestManager,
                 Class<TranscodeType> transcodeClass,
                 Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * If getMutableOptions() already returns GlideOptions, the typed call runs on it. Otherwise a new GlideOptions
     * first takes on requestOptions through applyOptionsTyped. Either way the result replaces requestOptions.
     */
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions())
                    .diskCacheStrategyOptions(strategy);
        } else {
            // The strategy is set after the old options are applied, so it takes precedence over
            // any strategy they already held.
            requestOptions = new GlideOptions()
                    .applyOptionsTyped(requestOptions)
                    .diskCacheStrategyOptions(strategy);
        }
        return this;
    }

    /**
     * Same conversion as diskCacheStrategy, so requestOptions is a GlideOptions after this call.
     */
    public GlideRequest<TranscodeType> placeholderResource(int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions())
                    .placeholderResourceOptions(resourceId);
        } else {
            // The resource id is set after requestOptions is applied, so it wins over a
            // placeholder carried in from there.
            requestOptions = new GlideOptions()
                    .applyOptionsTyped(requestOptions)
                    .placeholderResourceOptions(resourceId);
        }
        return this;
    }

    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        // The casts in this and the following methods hold only if the RequestBuilder method
        // returns a GlideRequest, as when it returns this builder.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    public GlideRequest<TranscodeType> transition(TransitionOptions<?,
            ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    public GlideRequest<TranscodeType> thumbnailMultiplier(float multiplier) {
        // Calls super.thumbnail, not this.thumbnail: the override below forwards here, so a call
        // through this would recurse without end.
        return (GlideRequest<TranscodeType>) super.thumbnail(multiplier);
    }

    /**
     * Each load method passes its argument with its own declared type, so super.load resolves to the
     * matching overload even when the argument is null.
     */
    public GlideRequest<TranscodeType> loadObject(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> loadString(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    public GlideRequest<TranscodeType> loadUri(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    public GlideRequest<TranscodeType> copyOf() {
        // The cast relies on RequestBuilder.clone keeping the GlideRequest runtime class.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    // Overrides of RequestBuilder that forward to the typed variants above.
    @Override
    public RequestBuilder thumbnail(float multiplier) {
        return thumbnailMultiplier(multiplier);
    }

    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder load(@Nullable Object model) {
        // Each base overload forwards to the typed method for the same parameter type, so the
        // overload picked at the call site decides which super.load runs.
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(@Nullable String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder clone() {
        // clone and copyOf return the same copy; clone only widens the declared type.
        return copyOf();
    }
}

/*
 * Keeps chained request-option calls typed as GlideOptions. Each overridden base method forwards
 * to a final typed method, which calls the RequestOptions implementation through super and casts
 * the result to GlideOptions. GlideRequest and GlideRequests use applyOptionsTyped to turn plain
 * RequestOptions into a new GlideOptions before adding to them.
 */
package com.velrano.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    // Overrides of RequestOptions that forward to the typed variants below.
    @Override
    public RequestOptions sizeMultiplier(float size) {
        return sizeMultiplierOptions(size);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return placeholderResourceOptions(resourceId);
    }

    @Override
    public RequestOptions override(int width, int height) {
        // The width and height pass unchanged to overrideSizeOptions.
        return overrideSizeOptions(width, height);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return priorityOptions(priority);
    }

    @Override
    public RequestOptions set(Option option, Object value) {
        // The raw Option and Object are passed unchecked into the generic optionOptions, so the
        // value's type is not checked against the option here.
        return optionOptions(option, value);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        // A raw Transformation reaches transformationOptions, which declares
        // Transformation<Bitmap>, so the conversion is unchecked.
        return transformationOptions(transformation);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return downsampleOptions(strategy);
    }

    @Override
    public RequestOptions apply(RequestOptions other) {
        return applyOptionsTyped(other);
    }

    @Override
    public RequestOptions useAnimationPool(boolean enabled) {
        return useAnimationPoolOptions(enabled);
    }

    @Override
    public RequestOptions signature(Key key) {
        return signatureOptions(key);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategyOptions(strategy);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return resourceClassOptions(resourceClass);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean enabled) {
        return onlyRetrieveFromCacheOptions(enabled);
    }

    @Override
    public RequestOptions clone() {
        // Returns the copy made by cloneOptions, whose cast holds only if RequestOptions.clone
        // keeps the GlideOptions runtime class.
        return cloneOptions();
    }

    @Override
    public RequestOptions centerCrop() {
        return centerCropOptions();
    }

    @Override
    public RequestOptions centerInside() {
        return centerInsideOptions();
    }

    @Override
    public RequestOptions circleCrop() {
        return circleCropOptions();
    }

    @Override
    public RequestOptions dontTransform() {
        return dontTransformOptions();
    }

    @Override
    public RequestOptions dontAnimate() {
        return dontAnimateOptions();
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return skipMemoryCacheOptions(skip);
    }

    public final GlideOptions sizeMultiplierOptions(float size) {
        // Every typed method calls super, never the override of the same name, because calling it
        // through this would bounce between override and typed method until the stack overflows.
        // Each cast holds only if the RequestOptions method returns a GlideOptions, such as this
        // instance.
        return (GlideOptions) super.sizeMultiplier(size);
    }

    public final GlideOptions useAnimationPoolOptions(boolean enabled) {
        return (GlideOptions) super.useAnimationPool(enabled);
    }

    public final GlideOptions diskCacheStrategyOptions(DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    public final GlideOptions priorityOptions(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    public final GlideOptions placeholderResourceOptions(int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    public final GlideOptions onlyRetrieveFromCacheOptions(boolean enabled) {
        return (GlideOptions) super.onlyRetrieveFromCache(enabled);
    }

    public final GlideOptions overrideSizeOptions(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    public final GlideOptions signatureOptions(Key key) {
        return (GlideOptions) super.signature(key);
    }

    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.clone();
    }

    public final <T> GlideOptions optionOptions(Option<T> option, T value) {
        // T ties the option's value type to value, which the raw set override above does not
        // check.
        return (GlideOptions) super.set(option, value);
    }

    public final GlideOptions resourceClassOptions(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }

    public final GlideOptions downsampleOptions(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    public final GlideOptions centerCropOptions() {
        return (GlideOptions) super.centerCrop();
    }

    public final GlideOptions centerInsideOptions() {
        return (GlideOptions) super.centerInside();
    }

    public final GlideOptions circleCropOptions() {
        return (GlideOptions) super.circleCrop();
    }

    public final GlideOptions dontTransformOptions() {
        return (GlideOptions) super.dontTransform();
    }

    public final GlideOptions transformationOptions(Transformation<Bitmap> transformation) {
        // Only Bitmap transformations are accepted at compile time when called directly.
        return (GlideOptions) super.transform(transformation);
    }

    public final GlideOptions applyOptionsTyped(RequestOptions other) {
        // Merges the settings of other into this instance through RequestOptions.apply;
        // GlideRequest and GlideRequests call it on a new GlideOptions to carry over options held
        // in a plain RequestOptions.
        return (GlideOptions) super.apply(other);
    }

    public final GlideOptions dontAnimateOptions() {
        return (GlideOptions) super.dontAnimate();
    }

    public final GlideOptions skipMemoryCacheOptions(boolean skip) {
        // Passing true keeps requests with these options out of the memory cache.
        return (GlideOptions) super.skipMemoryCache(skip);
    }
}

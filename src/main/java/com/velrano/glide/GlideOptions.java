package com.velrano.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each typed method casts the parent's result to GlideOptions. If the parent returns any other
 * class, the call throws ClassCastException.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    // Overrides of RequestOptions that forward to the typed variants below.
    @Override
    public RequestOptions a() {
        return cloneOptions();
    }

    @Override
    public RequestOptions a(float size) {
        return sizeMultiplierOptions(size);
    }

    @Override
    public RequestOptions a(int resourceId) {
        return placeholderResourceOptions(resourceId);
    }

    @Override
    public RequestOptions a(int width, int height) {
        return overrideSizeOptions(width, height);
    }

    @Override
    public RequestOptions a(Priority priority) {
        return priorityOptions(priority);
    }

    /**
     * The raw signature accepts any Object. The value is not checked against the option's type
     * before reaching the typed method.
     */
    @Override
    public RequestOptions a(Option option, Object value) {
        return optionOptions(option, value);
    }

    /**
     * The raw parameter lets any Transformation through an unchecked conversion to the Bitmap-only
     * typed method.
     */
    @Override
    public RequestOptions a(Transformation transformation) {
        return transformationOptions(transformation);
    }

    @Override
    public RequestOptions a(DownsampleStrategy strategy) {
        return downsampleOptions(strategy);
    }

    @Override
    public RequestOptions a(RequestOptions other) {
        return applyOptionsTyped(other);
    }

    @Override
    public RequestOptions a(boolean enabled) {
        return transitionEnabledOptions(enabled);
    }

    @Override
    public RequestOptions b(Key key) {
        return signatureOptions(key);
    }

    @Override
    public RequestOptions b(DiskCacheStrategy strategy) {
        return diskCacheStrategyOptions(strategy);
    }

    @Override
    public RequestOptions b(Class resourceClass) {
        return resourceClassOptions(resourceClass);
    }

    @Override
    public RequestOptions b(boolean enabled) {
        return fallbackEnabledOptions(enabled);
    }

    /**
     * Cloning goes through cloneOptions, so it follows the same cast as every other typed call.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptions();
    }

    @Override
    public RequestOptions d() {
        return centerCropOptions();
    }

    @Override
    public RequestOptions e() {
        return centerInsideOptions();
    }

    @Override
    public RequestOptions f() {
        return circleCropOptions();
    }

    @Override
    public RequestOptions g() {
        return dontTransformOptions();
    }

    @Override
    public RequestOptions h() {
        return dontAnimateOptions();
    }

    @Override
    public RequestOptions i() {
        return skipMemoryCacheOptions();
    }

    /**
     * The typed methods are final, so the pairing between each override above and its typed method
     * can't be changed in a subclass.
     */
    public final GlideOptions sizeMultiplierOptions(float size) {
        return (GlideOptions) super.a(size);
    }

    public final GlideOptions transitionEnabledOptions(boolean enabled) {
        return (GlideOptions) super.a(enabled);
    }

    public final GlideOptions diskCacheStrategyOptions(DiskCacheStrategy strategy) {
        return (GlideOptions) super.b(strategy);
    }

    public final GlideOptions priorityOptions(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    public final GlideOptions placeholderResourceOptions(int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    public final GlideOptions fallbackEnabledOptions(boolean enabled) {
        return (GlideOptions) super.b(enabled);
    }

    public final GlideOptions overrideSizeOptions(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    public final GlideOptions signatureOptions(Key key) {
        return (GlideOptions) super.b(key);
    }

    public final GlideOptions cloneOptions() {
        return (GlideOptions) super.a();
    }

    /**
     * The type parameter ties value to the option's type at compile time for callers using this
     * method directly.
     */
    public final <T> GlideOptions optionOptions(Option<T> option, T value) {
        return (GlideOptions) super.a(option, value);
    }

    public final GlideOptions resourceClassOptions(Class<?> resourceClass) {
        return (GlideOptions) super.b(resourceClass);
    }

    public final GlideOptions downsampleOptions(DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    public final GlideOptions centerCropOptions() {
        return (GlideOptions) super.d();
    }

    public final GlideOptions centerInsideOptions() {
        return (GlideOptions) super.e();
    }

    public final GlideOptions circleCropOptions() {
        return (GlideOptions) super.f();
    }

    public final GlideOptions dontTransformOptions() {
        return (GlideOptions) super.g();
    }

    public final GlideOptions transformationOptions(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    /**
     * GlideRequest and GlideRequests call this on a new GlideOptions to copy plain RequestOptions
     * into this class.
     */
    public final GlideOptions applyOptionsTyped(RequestOptions other) {
        return (GlideOptions) super.a(other);
    }

    public final GlideOptions dontAnimateOptions() {
        return (GlideOptions) super.h();
    }

    public final GlideOptions skipMemoryCacheOptions() {
        return (GlideOptions) super.i();
    }
}

/*
 * Hands out GlideRequest builders and keeps its default options as GlideOptions. as(Class) builds
 * each request through buildRequest, bound to this manager. asBitmap, asDrawable and the load
 * overloads go through the typed methods to the RequestManager versions, which casts their
 * results.
 */
package com.velrano.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle,
                         RequestManagerTreeNode treeNode,
                         Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Stores the options as GlideOptions so typed requests can extend them.
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // A GlideOptions argument is stored as the same instance; any other is merged into a new
        // GlideOptions, so the caller's object is not the one stored.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptionsTyped(toSet));
        }
    }

    /**
     * Each call returns a new request, so no builder is shared between calls.
     */
    public <ResourceType> GlideRequest<ResourceType> buildRequest(
            Class<ResourceType> resourceType) {
        // Passes this manager and the inherited glide and context to the new request.
        return new GlideRequest<>(glide, this, resourceType, context);
    }

    /**
     * The cast holds only if super.asBitmap() returns a GlideRequest.
     */
    public GlideRequest<Bitmap> asBitmapRequest() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    public GlideRequest<Drawable> asDrawableRequest() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    public GlideRequest<Drawable> loadStringRequest(@Nullable String string) {
        // This cast and the one in loadUriRequest rely on super.load returning a
        // GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(string);
    }

    public GlideRequest<Drawable> loadUriRequest(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @Override
    public RequestBuilder asBitmap() {
        // asBitmapRequest reaches the RequestManager version through super rather than calling
        // back into this override.
        return asBitmapRequest();
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    @Override
    public RequestBuilder load(@Nullable String string) {
        return loadStringRequest(string);
    }

    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        return loadUriRequest(uri);
    }

    @Override
    public RequestBuilder as(Class resourceType) {
        // A raw Class goes to buildRequest, so the result's type argument is unchecked; each call
        // yields a fresh GlideRequest bound to this manager.
        return buildRequest(resourceType);
    }
}

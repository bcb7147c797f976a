/*
 * Makes a Glide RequestManager whose request builders are GlideRequest objects and whose stored
 * default options are GlideOptions. The as method builds each typed request. The asX, load,
 * download and downloadOnly methods call the base versions and narrow the builder they return with
 * a cast, so callers get GlideRequest types without casting. setRequestOptions converts plain
 * RequestOptions before the base stores them. applyDefaultOptions and setOptions return this
 * manager typed as GlideRequests, so calls can be chained.
 */
package com.allalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {


    /**
     * Passes the four collaborators to the base RequestManager and adds no state, so request
     * tracking and lifecycle handling stay in the base class.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> transcodeClass) {
        // The builder shares this manager's Glide instance and context and transcodes to
        // transcodeClass, for example GlideRequest<Bitmap> for Bitmap.class.
        return new GlideRequest<>(glide, this, transcodeClass, context);
    }

    @NonNull
    public GlideRequests applyDefaultOptions(@NonNull RequestOptions options) {
        // Merges options into the current defaults instead of replacing them; the base returns
        // this manager, which is why the cast to GlideRequests holds.
        return (GlideRequests)super.applyDefaultRequestOptions(options);
    }

    @NonNull
    public GlideRequests setOptions(@NonNull RequestOptions options) {
        // Replaces the defaults outright, unlike applyDefaultOptions; in Glide's RequestManager
        // this goes through setRequestOptions, so the override below sees these options.
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        // Each cast is sound only because as is overridden to create GlideRequest instances;
        // the base as methods go through it.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }



    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Marked deprecated to match the base overload for java.net.URL; a String or Uri model reaches
     * the same loading path.
     */
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Catch-all overload: a model of any type without its own overload goes to the base
     * load(Object) and still yields a Drawable request.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) { return (GlideRequest<Drawable>) super.load(model); }

    @CheckResult
    @NonNull
    @SuppressWarnings({"unchecked"})
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @CheckResult
    @NonNull
    @SuppressWarnings({"unchecked"})
    public GlideRequest<File> download(@Nullable Object model) {
        // The result is a file holding the downloaded source data, not a decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        // Returns a file request with no model yet, so load must be called on it before it can
        // run.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Keeps the stored options a GlideOptions: an instance that already is one is passed as
        // is, and any other RequestOptions is first applied onto a fresh GlideOptions, which the
        // base then receives in place of toSet.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}

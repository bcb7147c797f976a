/*
 * Static helpers load images with Glide: each one builds a RequestOptions, most of them with disk
 * caching of all resources, and hands it, a model and an ImageView to Glide. Most string loads use
 * isHttpUrl to choose the model, sending http and https strings as a GlideUrlNoToken and any other
 * string as is. The listener variants report a null or empty url to the listener themselves and
 * then start the load without it. The fetch methods block until a Bitmap, Drawable or File is
 * ready. The remaining helpers tint a bitmap in place, strip a query from some urls and give other
 * names to the loads above.
 */
package com.allalix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.allalix.fudao.glide.transform.GlideBackgroundTransform;
import com.allalix.utils.glide.GlideBlurTransform;
import com.allalix.utils.glide.GlideCircleTransform;
import com.allalix.utils.glide.GlideCropTransform;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.utils.glide.GlideMaskTransform;
import com.allalix.fudao.glide.GlideUrlNoToken;
import com.allalix.utils.glide.GlideZoomTransform;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Util class to hold methods to load images.
 */

public class GlideUtil {
    /**
     * Load an image url with crop and masked
     */
    public static Target<Drawable> loadCroppedMasked(Context context, String url, int maskColor, int placeDrawable, ImageView imageView) {
        // Width is the screen width minus a 28 dp margin; if dpToPx(28.0F) gives 84 px on a 1080
        // px screen, the target is 996 px wide.
        int targetWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(28.0F);
        // Height is fixed at 170 dp, so every result has this height whatever the source aspect
        // ratio.
        int targetHeight = CommonUtils.dpToPx(170.0F);
        GlideCropTransform cropTransform = new GlideCropTransform(targetWidth, targetHeight);
        // Transforms run in the order given: the crop cuts the bitmap to the target box first,
        // then the mask is drawn over the cropped result. override sizes the request to that box
        // instead of to the view, and dontAnimate keeps the result a still image.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(cropTransform, new GlideMaskTransform(maskColor, imageView))
                .override(targetWidth, targetHeight)
                .placeholder(placeDrawable)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadZoomMasked(Context context, String url, int maskColor, int placeDrawable, ImageView imageView) {
        int targetWidth = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(28.0F);
        GlideZoomTransform zoomTransform = new GlideZoomTransform();
        // Same width rule as loadCroppedMasked, but the height is Integer.MIN_VALUE, which is
        // Glide's SIZE_ORIGINAL, so only the width is fixed.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(zoomTransform, new GlideMaskTransform(maskColor, imageView))
                .placeholder(placeDrawable)
                .override(targetWidth, Integer.MIN_VALUE)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    /**
     * load an image url with mask color
     */
    public static Target<Drawable> loadMasked(Context context, String url, int colorId, int placeDrawable, ImageView imageView) {
        // There is no override here, so the ImageView's measured size decides the target size that
        // Glide passes to the crop and mask.
        GlideCropTransform cropTransform = new GlideCropTransform(0, 0);
        RequestOptions requestOptions = new RequestOptions()
                .transforms(cropTransform, new GlideMaskTransform(colorId, imageView))
                .placeholder(placeDrawable)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadCircle(Context context, String url, int placeDrawable, ImageView imageView) {
        // Only the circle transform is applied, and there is no dontAnimate, so unlike the masked
        // loads an animated source is not forced to a still image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context));
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadCustomCircle(Context context, String url, float radio, int corners, int placeDrawable, ImageView imageView) {
        // The custom circle transform runs first, and FitCenter then scales its output to fit
        // inside the target size; radio and corners are passed through unchanged.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeDrawable)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new GlideCustomCircleTransform(context, radio, corners),
                        new FitCenter());
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    /**
     * The single caller-supplied transformation is the only one applied; the placeholder shows
     * until the load ends.
     */
    public static Target<Drawable> loadWithTransform(Context context, String url, int placeDrawable, ImageView imageView, BitmapTransformation bitmapTransform) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeDrawable)
                .transform(bitmapTransform)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    /**
     * Varargs form of loadWithTransform: the transformations run in the order given, and each one
     * works on the previous one's output.
     */
    public static Target<Drawable> loadWithTransforms(Context context, String url, int placeDrawable, ImageView imageView, BitmapTransformation... bitmapTransforms) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeDrawable)
                .transforms(bitmapTransforms)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }


    public static Target<Drawable> loadWithTransformsAndListener(Context context, String url,
                                                                 int placeDrawable, final ImageView imageView,
                                                                 final RequestListener<Drawable> requestListener,
                                                                 BitmapTransformation... bitmapTransforms) {
        // The options are the same as in loadWithTransforms; the listener goes through
        // loadUrlWithOptionsAndListener, so it hears of a null or empty url only once.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeDrawable)
                .transforms(bitmapTransforms)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptionsAndListener(context, url, imageView, requestOptions, requestListener);
    }

    public static Target<Drawable> loadResourceWithTransform(Context context, int resourceId, ImageView imageView, BitmapTransformation bitmapTransform) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(bitmapTransform)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // An int resourceId boxes to Integer here, so Glide's resource-id overload is used; there
        // is no placeholder and no url check.
        return Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    public static Target<Drawable> loadWithOptionsTransforms(Context context, String url, ImageView imageView, BitmapTransformation... transforms) {
        RequestOptions requestOptions = new RequestOptions()
                .transforms(transforms)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The url reaches Glide as a plain String even when it starts with http, so it is never
        // wrapped in GlideUrlNoToken, and dontAnimate is not set.
        return Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    public static Target<Drawable> loadResourceTransformed(Context context, int resourceId, ImageView imageView,
                                                           BitmapTransformation... bitmapTransform) {
        // Same as loadResourceWithTransform, but with several transformations applied in order.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(bitmapTransform)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    public static Target<Drawable> loadWithSingleTransform(Context context, String url, ImageView imageView, BitmapTransformation bitmapTransformation) {
        // Like loadWithTransform without a placeholder, so the view shows no drawable while the
        // image loads.
        RequestOptions requestOptions = new RequestOptions()
                .transform(bitmapTransformation)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadWithTransformAndListener(Context context, String url, ImageView imageView, BitmapTransformation bitmapTransformation,
                                                                final RequestListener<Drawable> requestListener) {
        // The options are the same as in loadWithSingleTransform; the listener path reports a null
        // or empty url itself and then loads without the listener.
        RequestOptions requestOptions = new RequestOptions()
                .transform(bitmapTransformation)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptionsAndListener(context, url, imageView, requestOptions, requestListener);
    }

    public static Target<Drawable> loadWithListener(Context context, String url, ImageView imageView,
                                                    final RequestListener<Drawable> requestListener) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The listener is attached for every non-empty url; an empty url is reported to it
        // directly below, so Glide does not report it a second time.
        if (!isHttpUrl(url)) {
            // The listener is called directly here, so requestListener must be non-null whenever
            // url is null or empty; TextUtils.isEmpty treats null as empty, so a null url takes
            // this path too.
            if(TextUtils.isEmpty(url)){
                requestListener.onLoadFailed(new GlideException("url is empty"),null,null,false);
            }
            return Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .listener(TextUtils.isEmpty(url) ? null : requestListener)
                    .into(imageView);
        } else {
            // For http and https the listener is attached as given, and Glide alone reports the
            // outcome.
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(requestOptions)
                    .listener(requestListener)
                    .into(imageView);
        }
    }

    public static Target<Drawable> preload(Context context, String url, final RequestListener<Drawable> requestListener) {
        // No transforms or placeholder are set; only disk caching of all resources is.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!isHttpUrl(url)) {
            if(TextUtils.isEmpty(url)){
                requestListener.onLoadFailed(new GlideException("url is empty"),null,null,false);
            }
            // preload starts the load without a view target, so the result only fills the caches.
            return Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .listener(TextUtils.isEmpty(url) ? null : requestListener)
                    .preload();
        } else {
            // preload() without sizes uses Glide's original size, so the cached result is not
            // scaled to any view.
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(requestOptions)
                    .listener(requestListener)
                    .preload();
        }
    }

    public static Target<Drawable> loadWithPlaceholder(Context context, String url, int placeDrawable, ImageView imageView) {
        // centerCrop scales the image to fill the view and crops what overflows; the placeholder
        // shows until the load ends.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(placeDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadWithError(Context context, String url, int errorDrawable, ImageView imageView){
        // errorDrawable replaces the image when the load fails, for example for an unreachable
        // url; there is no placeholder while loading.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(errorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> load(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!isHttpUrl(url)) {
            return Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        }
    }

    public static Target<Drawable> loadCenterCrop(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadNoCache(Context context, String url, ImageView imageView) {
        // DiskCacheStrategy.NONE skips the disk cache for both source and result, so each load
        // fetches again unless the memory cache still holds the image.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadObject(Context context, Object model, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // model is passed as any Object with no http check, so a String url here is not wrapped in
        // GlideUrlNoToken.
        return Glide.with(context)
                .load(model)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Load an image url with a background transform.
     */
    public static Target<Drawable> loadBackground(Context context, String url, ImageView imageView) {
        // GlideBackgroundTransform gets 0 as its second argument here and -1 in
        // loadBackgroundWithListener; the other options are the same.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideBackgroundTransform(context, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        return loadUrlWithOptions(context, url, imageView, requestOptions);
    }

    public static Target<Drawable> loadBlur(Context context, String strUrl, int placeDrawable, ImageView imageView,
                                            @ColorInt int overlayColor, int radius) {
        // The blur is applied only on the http branch: a local, empty or null string gets
        // centerCrop with no blur, and overlayColor and radius go unused.
        if (!isHttpUrl(strUrl)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(placeDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            return Glide.with(context)
                    .load(strUrl)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // The blur runs first with overlayColor and radius, then FitCenter scales the blurred
            // bitmap to fit the target.
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new GlideBlurTransform(context, overlayColor, radius),
                            new FitCenter())
                    .placeholder(placeDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            return Glide.with(context)
                    .load(new GlideUrlNoToken(strUrl))
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static Target<Drawable> loadBackgroundWithListener(Context context, String url, final ImageView imageView,
                                                              final RequestListener<Drawable> listener) {
        RequestOptions requestOptions = new RequestOptions()
                .transform(new GlideBackgroundTransform(context, -1))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Same null and empty url handling as loadWithListener, so listener must be non-null when
        // url is null or empty.
        if (!isHttpUrl(url)) {
            if(TextUtils.isEmpty(url)){
                listener.onLoadFailed(new GlideException("url is empty"),null,null,false);
            }
            return Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .listener(TextUtils.isEmpty(url) ? null : listener)
                    .into(imageView);
        } else {
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(requestOptions)
                    .listener(listener)
                    .into(imageView);
        }
    }

    public static Target<Drawable> loadWithOptions(Context context, String url, ImageView
            imageView, RequestOptions options) {
        // The caller's options are used unchanged, so caching, placeholder and transforms come
        // only from options.
        return loadUrlWithOptions(context, url, imageView, options);
    }

    public static Target<Drawable> loadObjectWithOptions(Context context, Object model, ImageView imageView, RequestOptions options) {
        // There is no http check and there are no defaults: model and options go straight to
        // Glide.
        return Glide.with(context)
                .load(model)
                .apply(options)
                .into(imageView);
    }

    public static Target<Drawable> loadResourceWithOptions(Context context, int resourceId, ImageView imageView, RequestOptions options) {
        return Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    public static Target<Drawable> loadObjectWithOptionsAndListener(Context context, Object model,
                                                                    final ImageView imageView, RequestOptions options,
                                                                    final RequestListener<Drawable> listener) {
        // The listener is attached for every model with no empty-model pre-check, so Glide alone
        // reports each result to it.
        return Glide.with(context)
                .load(model)
                .apply(options)
                .listener(listener)
                .into(imageView);
    }

    public static Target<Drawable> loadWithOptionsCrossFade(Context contex, Object model, ImageView imageView, RequestOptions options, boolean withCrossFade) {
        // The cross-fade is set only when withCrossFade is true; transition and apply set separate
        // parts of the request, so their order does not change the outcome.
        if (withCrossFade) {
            return Glide.with(contex)
                    .load(model)
                    .transition(new DrawableTransitionOptions().crossFade())
                    .apply(options)
                    .into(imageView);
        } else {
            return Glide.with(contex)
                    .load(model)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Tint the given bitmap with the mask color.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int maskColor) {
        // Canvas(bitmap) draws into the given bitmap, so it must be mutable; an immutable bitmap
        // makes the Canvas constructor throw IllegalStateException.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The bitmap is drawn onto itself through a clamped, anti-aliased shader that covers its
        // full width and height.
        canvas.drawRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
        // drawColor blends maskColor over every pixel in source-over mode, so its alpha sets the
        // strength: a mask of 0x80000000 darkens each opaque pixel by about half, and a fully
        // opaque mask hides the image.
        canvas.drawColor(maskColor);
        // The input bitmap itself is returned, changed in place; no copy is made.
        return bitmap;
    }


    public static Target<GifDrawable> loadGif(Context context, int resourceId,
                                              ImageView imageView) {
        // DATA caches only the original source bytes, not a transformed result.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // asGif asks for a GifDrawable, so a resource that is not a GIF fails to decode and is not
        // shown as a still image.
        return Glide.with(context)
                .asGif()
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    public static Bitmap fetchBitmap(Context context, Object model, int direction, int height) throws ExecutionException, InterruptedException {
        // Blocks the calling thread until the bitmap is ready, and Glide rejects get() on the main
        // thread. direction is passed as the target width and height as the target height, and
        // dontTransform skips any default transformation.
        return Glide.with(context)
                .asBitmap()
                .load(model)
                .apply(new RequestOptions()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .submit(direction, height)
                .get();
    }

    public static Drawable fetchDrawable(Context context, String url) throws ExecutionException, InterruptedException {
        // Both sizes are Integer.MIN_VALUE, which is Glide's SIZE_ORIGINAL, so the drawable keeps
        // the source dimensions; the url goes in as a plain String without the http check, and the
        // call blocks like fetchBitmap.
        return Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
    }

    public static File fetchFile(Context context, Object model, int width, int height) throws ExecutionException, InterruptedException {
        // Blocks like fetchBitmap; asFile yields the file holding the downloaded source, and width
        // and height go to submit as given.
        return Glide.with(context)
                .asFile()
                .load(model)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .submit(width, height)
                .get();
    }

    /**
     * Load the image with options.
     */
    public static Target<Drawable> loadUrlWithOptions(Context context, String url,
                                                       ImageView
                                                               imageView, RequestOptions options) {
        if (!isHttpUrl(url)) {
            return Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(options)
                    .into(imageView);
        }
    }

    public static Target<Drawable> loadUrlWithOptionsAndListener(Context context, String url,
                                                               final ImageView imageView, RequestOptions options,
                                                                  final RequestListener<Drawable> listener) {
        // Same routing as loadUrlWithOptions; the extra step makes a failure for a null or empty
        // url reach the listener before the load starts, and the load then runs with no listener
        // attached.
        if (!isHttpUrl(url)) {
            if(TextUtils.isEmpty(url)){
                listener.onLoadFailed(new GlideException("url is empty"),null,null,false);
            }
            return Glide.with(context)
                    .load(url)
                    .apply(options)
                    .listener(TextUtils.isEmpty(url) ? null : listener)
                    .into(imageView);
        } else {
            return Glide.with(context)
                    .load(new GlideUrlNoToken(url))
                    .apply(options)
                    .listener(listener)
                    .into(imageView);
        }
    }

    public static boolean isHttpUrl(String url) {
        // A null or empty string counts as not http, so callers never reach startsWith with null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    // 去掉url的鉴权信息
    public static String stripUrlQuery(String strUrl) {
        // A url is cut only when three tests pass: it starts with the first prefix or contains the
        // second host, it contains a ?, and it contains KSSAccessKeyId. A null strUrl throws
        // NullPointerException at the first startsWith.
        if ((strUrl.startsWith("http://kssws.ks-cdn.com/") || strUrl.contains("kss.storage.example"))
                && strUrl.contains("?") && strUrl.contains("KSSAccessKeyId")) {
            // Everything from the last ? onward is dropped, so a matching url ending in
            // a.jpg?KSSAccessKeyId=k&Expires=1 ends in a.jpg afterwards.
            return strUrl.substring(0, strUrl.lastIndexOf("?"));
        }

        // Any url that fails a test comes back as the same String, unchanged.
        return strUrl;
    }

    public static void loadBitmapWithMask(Context context, Bitmap bitmap, ImageView imageView,
                                          int colorResId) {
        // Integer.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL, so the bitmap keeps its own
        // size instead of the view's.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .dontAnimate();
        // Zero means no mask; options.transform applies the mask onto these same options, which is
        // why its result is not kept.
        if (colorResId != 0) {
            options.transform(new GlideMaskTransform(colorResId, imageView));
        }
        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }

    // The names the callers use for the loads above.
    public static Target<Drawable> loadImage(Context context, String url, int maskColor, int placeDrawable, ImageView imageView) {
        // maskColor is passed on as loadMasked's colorId.
        return loadMasked(context, url, maskColor, placeDrawable, imageView);
    }

    public static Target<Drawable> loadImage(Context context, String url, int placeDrawable, ImageView imageView) {
        return loadWithPlaceholder(context, url, placeDrawable, imageView);
    }

    public static Target<Drawable> loadImage(Context context, String url, int placeDrawable, ImageView imageView, BitmapTransformation... bitmapTransforms) {
        return loadWithTransforms(context, url, placeDrawable, imageView, bitmapTransforms);
    }

    public static Target<Drawable> loadImage(Context context, String url, ImageView imageView, RequestListener<Drawable> requestListener) {
        return loadWithListener(context, url, imageView, requestListener);
    }

    /**
     * Goes to load, so an http url cross-fades in and any other string appears with no transition.
     */
    public static Target<Drawable> loadImage(Context context, String url, ImageView imageView) {
        return load(context, url, imageView);
    }

    /**
     * resourceId boxes to Integer and goes to loadObject as an Object model, with disk caching of
     * all resources and no transforms.
     */
    public static Target<Drawable> loadImage(Context context, int resourceId, ImageView imageView) {
        return loadObject(context, resourceId, imageView);
    }

    public static Target<Drawable> loadImage(Context context, String url, ImageView imageView, RequestOptions options) {
        return loadWithOptions(context, url, imageView, options);
    }

    public static Target<Drawable> loadImage(Context context, Object model, ImageView imageView, RequestOptions options) {
        return loadObjectWithOptions(context, model, imageView, options);
    }

    public static Target<Drawable> loadImage(Context context, Object model, ImageView imageView, RequestOptions options,
                                             RequestListener<Drawable> listener) {
        return loadObjectWithOptionsAndListener(context, model, imageView, options, listener);
    }

    public static Target<Drawable> loadImageWithPlaceholder(Context context, String url, int placeDrawable, ImageView imageView) {
        return loadWithPlaceholder(context, url, placeDrawable, imageView);
    }

    public static Target<Drawable> loadTransformedImage(Context context, String url, int placeDrawable, ImageView imageView, BitmapTransformation... bitmapTransforms) {
        return loadWithTransforms(context, url, placeDrawable, imageView, bitmapTransforms);
    }

    /**
     * Same as loadImage with a url and a view: both call load.
     */
    public static Target<Drawable> displayImage(Context context, String url, ImageView imageView) {
        return load(context, url, imageView);
    }

    public static boolean isNetworkUrl(String url) {
        return isHttpUrl(url);
    }

    public static File downloadFile(Context context, Object model, int width, int height) throws ExecutionException, InterruptedException {
        return fetchFile(context, model, width, height);
    }

    /**
     * width is handed to fetchBitmap's direction parameter, which it uses as the target width.
     */
    public static Bitmap loadBitmap(Context context, Object model, int width, int height) throws ExecutionException, InterruptedException {
        return fetchBitmap(context, model, width, height);
    }

    /**
     * Blocks until the drawable is ready at the source size, like fetchDrawable.
     */
    public static Drawable loadDrawable(Context context, String url) throws ExecutionException, InterruptedException {
        return fetchDrawable(context, url);
    }
}

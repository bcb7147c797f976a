/*
 * Adds Kotlin extensions on ImageView that start Glide loads through GlideApp, bound to the view's
 * context. The variants cover circle crop, placeholders, an optional transformation and
 * caller-built RequestOptions. Every URL variant first passes the string through toNoTokenUrl, so
 * its cache key ignores signing parameters. Path, file and resource-id variants hand their input
 * to Glide unchanged.
 */
package com.allalix.fudao.glide

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestOptions
import com.allalix.utils.GlideApp
import java.io.File

fun ImageView.loadUrl(url: String) = GlideApp.with(context).load(url.toNoTokenUrl()).into(this)

fun ImageView.loadPath(path: String) = GlideApp.with(context).load(path).into(this)

fun ImageView.loadFile(path: String) = GlideApp.with(context).load(File(path)).into(this)

fun ImageView.loadResId(resId: Int) = GlideApp.with(context).load(resId).into(this)

fun ImageView.loadCircleUrl(url: String) = GlideApp.with(context)
        .load(url.toNoTokenUrl())
        .circleCrop()
        .into(this)

fun ImageView.loadCircleResId(resId: Int) = GlideApp.with(context)
        .load(resId)
        .circleCrop()
        .into(this)

fun ImageView.loadUrlWithPlaceholder(url: String, placeHolderResId: Int) =
        GlideApp.with(context)
                .load(url.toNoTokenUrl())
                .placeholder(placeHolderResId)
                .into(this)

fun ImageView.loadCircleUrlWithPlaceholder(url: String, placeHolderResId: Int) =
        GlideApp.with(context)
                .load(url.toNoTokenUrl())
                .circleCrop()
                .placeholder(placeHolderResId)
                .into(this)

fun ImageView.loadUrlWithTransform(url: String, placeHolderResId: Int, transform: BitmapTransformation?) =
        if (transform == null) {
            // A null transform falls back to the plain placeholder load, so the request matches
            // loadUrlWithPlaceholder exactly.
            loadUrlWithPlaceholder(url, placeHolderResId)
        } else {
            GlideApp.with(context)
                    .load(url.toNoTokenUrl())
                    .placeholder(placeHolderResId)
                    .transform(transform)
                    .into(this)
        }

inline fun ImageView.loadUrlWithOptions(url: String, block: RequestOptions.() -> Unit) {
    val options = RequestOptions()
    // The block fills the options before they are applied, and circleCrop is chained after apply,
    // so every load started here is circle-cropped.
    options.block()
    GlideApp.with(context)
            .load(url.toNoTokenUrl())
            .apply(options)
            .circleCrop()
            .into(this)
}


/**
 * Returns Any because Glide's load accepts either a GlideUrl or a String. If constructing
 * GlideUrlNoToken throws, an empty string is returned for Glide to load instead.
 */
fun String.toNoTokenUrl(): Any {
    return try {
        GlideUrlNoToken(this)
    } catch (exception: Exception) {
        ""
    }
}

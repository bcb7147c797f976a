package com.allalix.fudao.temp

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/** Shows the bitmap in its ImageView with the view's height following the bitmap's aspect ratio (written from its callers). */
class AdaptiveTarget(view: ImageView) : BitmapImageViewTarget(view) {
    override fun setResource(resource: Bitmap?) {
        if (resource != null && view.width > 0) {
            view.layoutParams = view.layoutParams.apply { height = view.width * resource.height / resource.width }
        }
        super.setResource(resource)
    }
}

/*
 * Sets up an ImageView as the bar's icon at one position. The id and image come from the bar,
 * followed by a background, a 50dp width and a click handler. Clicking a left icon while back is
 * enabled presses back on the hosting Activity; any other click runs the bar's handler for that
 * position.
 */
package com.allalix.hfs.fudao.widget

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.widget.ImageView

import com.allalix.hfs.fudao.extensions.view.applyRelativeParams
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.hfs.fudao.extensions.view.setClickListener

import org.jetbrains.anko.dip

internal class AfdTitleBarSetIconClosure(private val bar: AfdTitleBar, private val position: AfdTitleBar.TitleLayoutPosition) : (ImageView) -> Unit {
    override fun invoke(imageView: ImageView) {
        imageView.id = bar.createViewId(position, AfdTitleBar.TitleViewType.Icon)
        imageView.setImageDrawable(bar.getIconDrawable(position))
        bar.setGravity(Gravity.CENTER)
        // A resource id of -1 selects the bar's default drawable instead of loading a resource.
        imageView.backgroundDrawable = when {
            bar.getIconResId() == -1 -> bar.defaultIconDrawable
            else -> ContextCompat.getDrawable(bar.context, bar.getIconResId())
        }
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.applyRelativeParams(width = imageView.dip(50))
        imageView.setClickListener {
            // A left icon acts as the back button when enabled
            if (position === AfdTitleBar.TitleLayoutPosition.Left && bar.getIsBackButtonEnabled()) {
                // If the context is not an Activity, the click does nothing.
                val activity = imageView.getContext() as? Activity
                if (activity != null) {
                    activity.onBackPressed()
                }
            } else {
                bar.getClickHandler(position).invoke()
            }
        }
    }
}

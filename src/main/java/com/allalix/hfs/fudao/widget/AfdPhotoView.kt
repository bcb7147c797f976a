/*
 * A PhotoView that adds up the rotation passed through setRotationBy. It also keeps a lazily
 * created cache of child views looked up by id.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.chrisbanes.photoview.PhotoView

class AfdPhotoView(context: Context, attr: AttributeSet) : PhotoView(context, attr) {

    var rotateDegree: Float = 0f
        private set

    override fun setRotationBy(rotationDegree: Float) {
        super.setRotationBy(rotationDegree)
        // Deltas are summed without wrapping, so 90 followed by 300 gives 390.
        rotateDegree += rotationDegree
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null counts as a miss, so an id that was not found is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.apply { clear() }
    }
}

package com.allalix.fudao.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A read-only star bar (written from its callers: lesson reports, playbacks, homework questions). */
class AfdRatingBar(context: Context, attrs: AttributeSet? = null) : RatingBar(context, attrs) {
    init {
        setIsIndicator(true)
    }

    fun setStar(star: Float) {
        rating = star
    }

    fun setStar(star: Int) = setStar(star.toFloat())
}

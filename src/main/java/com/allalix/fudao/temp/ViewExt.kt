package com.allalix.fudao.temp

import android.view.View

/** Turns an arrow upside down while its section is open (written from its callers). */
fun View.setFlipped(flipped: Boolean) {
    rotation = if (flipped) 180f else 0f
}

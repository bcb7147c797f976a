/*
 * Immutable holder of image event data; every field has a default, so callers pass only what they
 * need.
 */
package com.allalix.fudao.api.resource

import android.graphics.Bitmap

class ImageEvent(val url: String = "", val bitmap: Bitmap? = null, val selectable: Boolean = true,  val urls: List<String> = emptyList(), val editable: Boolean = true,
                 val examId: String = "", val paperId: String = "")

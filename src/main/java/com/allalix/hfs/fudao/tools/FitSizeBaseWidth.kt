/*
 * A Glide downsampling strategy that scales images by their width alone and ignores height.
 */
package com.allalix.hfs.fudao.tools

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

class FitSizeBaseWidth(private val fitToWidth: Boolean) : DownsampleStrategy() {
    override fun getScaleFactor(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Float {
        // For width 2000 and maxWidth 1000 this gives 0.5, and width 500 gives 2.0 unless
        // fitToWidth keeps it at 1 to avoid upscaling.
        return if (fitToWidth && width < maxWidth) 1F else maxWidth.toFloat() / width.toFloat()
    }

    override fun getSampleSizeRounding(width: Int, height: Int, maxWidth: Int, maxHeight: Int): SampleSizeRounding {
        // QUALITY rounds the sample size so that the decoded image is at least the requested size,
        // which costs more memory.
        return SampleSizeRounding.QUALITY
    }

}

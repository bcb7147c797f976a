/*
 * Serializable description of the images to preview: a title, plus Flowable loads of the image
 * count and of each image's URI, both needing a Context.
 */
package com.allalix.hfs.fudao.widget.preview.previewpager1

import android.content.Context
import io.reactivex.Flowable

/**
 * <p>预览图片相关信息</p>
 */
interface PreviewModel : java.io.Serializable {

    val title: String

    /**
     * 用于展示的图片总量
     */
    fun loadImageCount(context: Context): Flowable<Int>

    /**
     * 待展示的第[index]个图片的Uri
     */
    fun loadImageUriAt(index: Int, context: Context): Flowable<android.net.Uri>

    /**
     * 是否是Pdf展示
     */
    fun isPdf(): Boolean = false
}

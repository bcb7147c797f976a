/*
 * Picks an image from the camera or the gallery and hands the resulting File to onImagePicked;
 * instances come from create, which delegates to ImagePickerImpl.
 */
package com.allalix.hfs.fudao.tools

import android.support.v4.app.FragmentActivity
import java.io.File

interface ImagePicker {
    var onImagePicked: (File) -> Unit

    companion object {
        fun create(activity: FragmentActivity, fitToWidth: Boolean = true): ImagePicker {
            return ImagePickerImpl.create(activity, fitToWidth)
        }
    }

    fun pickFromCamera()

    fun pickFromGallery()

}

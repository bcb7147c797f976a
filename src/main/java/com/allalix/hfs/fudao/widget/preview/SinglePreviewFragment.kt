/*
 * Shows one image from a URL in a zoomable PhotoView inside a dialog fragment. showPreview creates
 * the fragment, stores the URL and the full-screen flag in arguments, and shows it under the tag
 * filePreview. onViewCreated reads them back, loads the image with Glide and closes the dialog on
 * a tap.
 */
package com.allalix.hfs.fudao.widget.preview

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseDialogFragment

class SinglePreviewFragment : BaseDialogFragment() {
    /**
     * url and the full-screen flag go into arguments, so they survive recreation of the fragment.
     */
    private val url: String?
        get() = arguments?.getString(URL_KEY)

    companion object {
        private const val URL_KEY = "single_preview_url"
        private const val FULL_SCREEN_KEY = "single_preview_full_screen"

        // Each call creates and shows a new instance. needFullScreen is true by default.
        fun showPreview(fragmentManager: FragmentManager, url: String, needFullScreen: Boolean = true) {
            SinglePreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(URL_KEY, url)
                    putBoolean(FULL_SCREEN_KEY, needFullScreen)
                }
                show(fragmentManager, "filePreview")
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_single_preview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing flag reads as false, so full screen is used only when true was stored.
        setNeedFullScreen(arguments?.getBoolean(FULL_SCREEN_KEY) == true)
        Glide.with(requireContext())
                .load(url)
                .into(requireView().findViewById<PhotoView>(R.id.photoView))
        // Taps reach both the click listener and PhotoView's photo-tap listener, and either one
        // dismisses the dialog.
        requireView().findViewById<PhotoView>(R.id.photoView).setClickListener {
            dismiss()
        }
        requireView().findViewById<PhotoView>(R.id.photoView).setOnPhotoTapListener { _, _, _ ->
            dismiss()
        }
    }
}

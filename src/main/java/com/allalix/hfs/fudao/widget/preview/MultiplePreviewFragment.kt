/*
 * Shows a full-screen gallery of remote images inside a dialog fragment. newInstance stores the
 * title and URL list in arguments, and onActivityCreated reads them back into an anonymous
 * PreviewModel. The model reports how many images there are and, for each index, downloads that
 * image into Glide's cache and emits a file Uri. It is handed to a child PreviewPagerFragment
 * placed in previewContainer.
 */
package com.allalix.hfs.fudao.widget.preview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.mvp.BaseDialogFragment
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewPagerFragment
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.File
import java.util.concurrent.Callable

class MultiplePreviewFragment : BaseDialogFragment() {

    companion object {
        private const val TITLE_KEY = "mutiple_preview_title"
        private const val URLS_KEY = "mutiple_preview_urls"

        fun newInstance(title: String, urls: ArrayList<String>): MultiplePreviewFragment {
            return MultiplePreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putStringArrayList(URLS_KEY, urls)
                }
            }
        }

    }

    override fun getContentViewId(): Int = R.layout.fragment_multiple_preview

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNeedFullScreen(true)
        val titleName = arguments?.getString(TITLE_KEY) ?: ""
        // If the arguments are missing, the title is empty and the list is empty, so
        // loadImageCount emits 0.
        val imageUrls = arguments?.getStringArrayList(URLS_KEY) ?: emptyList<String>()
        val previewEntity = object : PreviewModel {
            override val title: String = titleName

            override fun loadImageCount(context: Context): Flowable<Int> {
                return Flowable.just(imageUrls.size)
            }

            override fun loadImageUriAt(index: Int, context: Context): Flowable<Uri> {
                // An index outside 0 until imageUrls.size throws here, before any Flowable exists.
                // submit() starts the download as soon as this method is called, not on
                // subscription.
                val target = Glide.with(context)
                        .downloadOnly()
                        .load(imageUrls[index])
                        .submit()
                // target.get() blocks until the download finishes, and
                // subscribeOn(Schedulers.io()) keeps that wait off the calling thread.
                return Flowable.fromCallable(Callable {
                    val file = target.get() as File
                    Timber.d("Cache image to file: ${file.absolutePath}")
                    Uri.fromFile(file)
                }).subscribeOn(Schedulers.io())
            }
        }
        val previewContainer = R.id.previewContainer
        // Add the pager only when it was not restored with the saved state
        if (null == savedInstanceState || null == childFragmentManager.findFragmentById(previewContainer) as PreviewPagerFragment?) {
            addChildFragment(PreviewPagerFragment.newInstance(previewEntity, isForNormal = true), previewContainer)
        }
    }
}

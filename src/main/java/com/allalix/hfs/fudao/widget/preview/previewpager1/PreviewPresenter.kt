/*
 * Fetches an image count, then single image URIs, from the model, caching each URI by page index
 * and toggling the view's loading indicators. loadImageAt shows a cached URI at once or starts a
 * fetch, and loadingIndexes keeps one fetch per index in flight. Errors are swallowed, so the
 * index stays uncached and a later call retries.
 */
package com.allalix.hfs.fudao.widget.preview.previewpager1

import android.net.Uri
import android.util.SparseArray

class PreviewPresenter(override val view: PreviewContract.View,
                       private val model: PreviewModel,
                       private val startIndex: Int = 0) :
        PreviewContract.Presenter {

    /**
     * Filled only by a successful fetch; a null lookup means the image is not loaded yet or
     * failed, which makes loadImageAt fetch again.
     */
    private val imageUris = SparseArray<Uri>()

    // Indexes whose image is currently being loaded, so a page is not requested twice
    private val loadingIndexes: MutableList<Int> = ArrayList()

    override fun loadImages() {
        view.showMainLoading(true)
        model.loadImageCount(view.context())
                .normalUiSubscribeBy(
                        onNext = {
                            view.setImageCount(it, startIndex)
                        },
                        onError = {
                        },
                        onFinally = {
                            view.showMainLoading(false)
                        }
                )
    }

    override fun loadImageAt(index: Int) {
        imageUris.get(index)?.apply {
            view.showLoadingAt(index, false)
            view.showImageAt(index, this, model.isPdf())
        } ?: run {
            view.showLoadingAt(index, true)
            if (loadingIndexes.contains(index).not()) {
                loadImageFromEntity(index)
            }
        }
    }

    override fun getImageUriAt(index: Int): Uri? {
        return imageUris.get(index)
    }

    private fun loadImageFromEntity(index: Int) {
        // Marked before subscribing, so calls made while this fetch runs only show the spinner
        // instead of requesting the same index again.
        loadingIndexes.add(index)
        model.loadImageUriAt(index, view.context())
                .normalUiSubscribeBy(
                        onNext = {
                            imageUris.put(index, it)
                            view.showImageAt(index, it, model.isPdf())
                        },
                        onError = {
                        },
                        onFinally = {
                            loadingIndexes.remove(index)
                            view.showLoadingAt(index, false)
                        }
                )
    }

}

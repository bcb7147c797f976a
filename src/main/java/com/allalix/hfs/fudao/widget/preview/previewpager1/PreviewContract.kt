/*
 * Pairs a preview screen with its presenter: the view receives a page count with a starting index,
 * then per-page loading states and image URIs, while the presenter starts the overall and per-page
 * loads.
 */
package com.allalix.hfs.fudao.widget.preview.previewpager1

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView

interface PreviewContract {

    interface View : BaseView<Presenter> {
        fun setImageCount(count: Int, targetIndex: Int)

        /**
         * 显示目标[index]处图片
         */
        fun showImageAt(index: Int, imageUri: android.net.Uri, isOriginalSize: Boolean)

        /**
         * 显示目标[index]处图片 正在加载的指示
         */
        fun showLoadingAt(index: Int, isLoading: Boolean)

        fun showMainLoading(isLoading: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun loadImages()

        /**
         * Nullable result, which the fragment passes on to its callers as is.
         */
        fun getImageUriAt(index: Int): android.net.Uri?

        fun loadImageAt(index: Int)
    }

}

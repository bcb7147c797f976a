/*
 * Binds a lesson-detail row by loading one image, whose address is the row's String typeEntity,
 * into the detailIv view. Glide decodes the image as a bitmap, shows a banner placeholder while it
 * loads, and passes the result to an AdaptiveTarget that wraps the ImageView.
 */
package com.allalix.fudao.lessonplan.detail.provider

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.fudao.temp.AdaptiveTarget
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.utils.GlideApp

class LessonDetailItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun viewType(): Int {
        return PackageDetailItemType.LESSON_DETAIL.type
    }

    override fun layout(): Int {
        return R.layout.item_package_lesson_detail
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderLessonDetail(helper, data, position)
    }

    fun renderLessonDetail(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        // Only a String is loaded; for any other value no request is made, and the ImageView keeps
        // what it showed before.
        val detail = data.typeEntity as? String
        if (detail != null) {
            // asBitmap makes the target receive a Bitmap, and RESOURCE caches the decoded result
            // on disk rather than the original download.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(detail)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.img_lesson_plan_detail_banner_placeholder)
                    .into(AdaptiveTarget(helper.getView<View>(R.id.detailIv) as ImageView))
        }
    }
}

/*
 * Binds one lesson-feedback row from a PackagePlanDetailFeedback. It fills in a masked student
 * name, a study summary, the feedback text and a grid of screenshots. Tapping an image opens
 * PreviewActivity with the full URL list and the index that was tapped.
 */
package com.allalix.fudao.lessonplan.detail.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.PreviewActivity
import com.allalix.fudao.lessonplan.widget.FriendsCircleImageLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetailFeedback
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import org.jetbrains.anko.startActivity

class FeedbackItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_package_feedback
    }

    override fun viewType(): Int {
        return PackageDetailItemType.LESSON_FEEDBACK.type
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        renderFeedback(helper, data, position)
    }

    fun renderFeedback(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        // A row whose typeEntity is not feedback returns early, so its views keep their previous
        // text.
        val feedback = data.typeEntity as? PackagePlanDetailFeedback ?: return
        // Only the first character is kept, followed by two asterisks; for example, "ABC" is shown
        // as "A**".
        helper.setText(R.id.textName, "${feedback.studentName.substring(0, 1)}**")
        // The text reads as "has studied at tutoring N days, tutored M lessons", with studyDays
        // and studyPeriods filled in.
        helper.setText(R.id.textLearnTime, "已在辅导学习${feedback.studyDays}天，辅导${feedback.studyPeriods}课时")
        helper.setText(R.id.textDescribe, feedback.reason)
        // The image grid is visible only when there is at least one screenshot, and gone
        // otherwise.
        helper.setGone(R.id.layoutImages, feedback.screenshots.isNotEmpty())
        // The callback gives the tapped index, and the full list is sent along with it so the
        // preview can page through every screenshot.
        helper.getView<FriendsCircleImageLayout>(R.id.layoutImages).setImageUrls(feedback.screenshots) { index ->
            mContext.startActivity<PreviewActivity>("urls" to feedback.screenshots, "index" to index)
        }
    }
}

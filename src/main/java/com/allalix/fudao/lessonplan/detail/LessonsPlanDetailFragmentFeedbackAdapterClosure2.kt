/*
 * Supplies the adapter for user feedback rows: invoking the function object builds a
 * FeedbackAdapter on the feedback item layout and hands itself in as owner. For each UserFeedback
 * the adapter fills in a masked name, study days and lessons, the reason text, a round avatar and
 * a screenshot grid. A tap on a screenshot goes back through the owner to its fragment, which
 * opens PreviewActivity with every screenshot URL and the tapped index.
 */
package com.allalix.fudao.lessonplan.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.glide.loadCircleUrlWithPlaceholder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.PreviewActivity
import com.allalix.fudao.lessonplan.widget.FriendsCircleImageLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserFeedback
import org.jetbrains.anko.support.v4.startActivity

class FeedbackAdapter internal constructor(private val owner: LessonsPlanDetailFragmentFeedbackAdapterClosure2, layoutResId: Int) : BaseQuickAdapter<UserFeedback, BaseViewHolder>(layoutResId) {

    /**
     * BaseQuickAdapter calls this once per row it binds, and the work is passed to bindFeedback.
     */
    override fun convert(helper: BaseViewHolder, item: UserFeedback) {
        bindFeedback(helper, item)
    }

    protected fun bindFeedback(helper: BaseViewHolder, item: UserFeedback) {

        // Only the first character of the name is shown, the rest is masked
        helper.setText(R.id.textName, StringBuilder().append(item.name.substring(0, 1)).append("**").toString())
                .setText(R.id.textLearnTime, "已在辅导学习${item.fdTime}天，辅导${item.fdPeriod}课时")
                .setText(R.id.textDescribe, item.reason)
        // The avatar is drawn as a circle, and default_avatar stands in until the URL loads.
        val view = helper.getView<ImageView>(R.id.imageAvatar)
        view.loadCircleUrlWithPlaceholder(item.avater, R.drawable.default_avatar)
        val layout = helper.getView<FriendsCircleImageLayout>(R.id.layoutImages)
        // The whole screenshot list goes along with the tapped index, so the preview gets every
        // image as well as the one chosen.
        layout.setImageUrls(item.screenshots) { index ->
            owner.fragment.startActivity<PreviewActivity>("urls" to item.screenshots, "index" to index)
        }
    }
}

/**
 * Keeps the fragment so that adapters built here can start activities from it.
 */
internal class LessonsPlanDetailFragmentFeedbackAdapterClosure2(val fragment: LessonsPlanDetailFragment) : () -> FeedbackAdapter {
    override fun invoke(): FeedbackAdapter {
        return FeedbackAdapter(this, R.layout.item_lesson_feedback)
    }
}

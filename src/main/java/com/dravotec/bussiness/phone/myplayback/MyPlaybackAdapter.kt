/*
 * Fills each PlaybackItem row of the item_my_playback layout for a quick-adapter list. convert
 * passes every row to bindItem. bindItem sets the name, cover image and both comments, using
 * placeholder text and a muted colour for blank ones. It also sets two star ratings clamped to
 * 0..5, an optional lesson-type badge and a date with a start–end time. The constructor flags
 * decide whether the name and badge appear, and whether the name is the teacher's family name plus
 * a suffix or the student's name.
 */
package com.dravotec.bussiness.phone.myplayback

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.replay.R
import com.allalix.fudao.widget.AfdRatingBar
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import java.util.Date

/**
 * useTeacherName only matters when showName is true.
 */
class MyPlaybackAdapter(private val useTeacherName: Boolean,
                        private val showType: Boolean = true,
                        private val showName: Boolean = true) : BaseQuickAdapter<PlaybackItem, BaseViewHolder>(R.layout.item_my_playback) {
    fun getShowName(): Boolean {
        return showName
    }
    override fun convert(helper: BaseViewHolder, item: PlaybackItem) {
        bindItem(helper, item)
    }
    protected fun bindItem(helper: BaseViewHolder, item: PlaybackItem) {
        if (showName) {
            val teacherName =
                if (useTeacherName) "${item.teacherFamilyName}老师"
                else item.studentName
            helper.getView<TextView>(R.id.nameTv).text = teacherName
        } else {
            // showName is fixed for the whole adapter, so no row ever needs the view made visible
            // again.
            helper.getView<TextView>(R.id.nameTv).visibility = View.GONE
        }
        helper.getView<ImageView>(R.id.playbackIv).loadUrl(item.imageUrl)
        helper.setText(R.id.teacherCommentTv,
            if (item.teacherJudgementComment.isBlank()) "老师未评价" else item.teacherJudgementComment)
        // A blank comment (empty or whitespace only) gets colour c06 with the placeholder; any
        // other comment gets c11.
        helper.setTextColor(R.id.teacherCommentTv,
            ContextCompat.getColor(mContext, when (item.teacherJudgementComment.isBlank()) {
                true -> R.color.c06
                else -> R.color.c11
            }))
        helper.setText(R.id.studentCommentTv,
            if (item.studentJudgementComment.isBlank()) "学生未评价" else item.studentJudgementComment)
        helper.setTextColor(R.id.studentCommentTv,
            ContextCompat.getColor(mContext, when (item.studentJudgementComment.isBlank()) {
                true -> R.color.c06
                else -> R.color.c11
            }))
        // A score of 6.2 is drawn as 5 stars and -1 as 0.
        helper.getView<AfdRatingBar>(R.id.teacherRatingBar).setStar(clampScore(item.teacherJudgementScore))
        helper.getView<AfdRatingBar>(R.id.studentRatingBar).setStar(clampScore(item.studentJudgementScore))
        // Both times are passed to Date(Long), so they are read as epoch milliseconds.
        val startDate = Date(item.startTime)
        val endDate = Date(item.endTime)
        if (showType) {
            helper.setVisible(R.id.typeTv, true)
            // Every type other than FREE and FORMAL, QA included, gets the third badge.
            when (item.type) {
                LessonType.FREE -> {
                    helper.setText(R.id.typeTv, "试听")
                    helper.getView<TextView>(R.id.typeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_p02_2dp)
                }
                LessonType.FORMAL -> {
                    helper.setText(R.id.typeTv, "正式")
                    helper.getView<TextView>(R.id.typeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_g01_1dp)
                }
                else -> {
                    helper.setText(R.id.typeTv, "答疑")
                    helper.getView<TextView>(R.id.typeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_y03_1dp)
                }
            }
        } else {
            helper.setVisible(R.id.typeTv, false)
        }
        // Date.month counts from zero, hence +1, and Date.date is the day of the month. For
        // example, month 2, day 5, 14:00 to 15:00 gives "3月5日 14:00~15:00". The end's day is not
        // shown.
        helper.setText(R.id.timeTv, "${startDate.month + 1}月${startDate.date}日 ${startDate.formatDate("HH:mm")}~${endDate.formatDate("HH:mm")}")
        // Registers the image as a child view, so taps reach the adapter's item-child-click
        // listener instead of only the row click.
        helper.addOnClickListener(R.id.playbackIv)
    }
    /**
     * Keeps a score within 0..5 for the rating bars. Values inside the range, and the ends 0 and
     * 5, pass through unchanged.
     */
    fun clampScore(score: Float): Float {
        when {
            score < 0f -> {
                return 0f
            }
            score > 5f -> {
                return 5f
            }
            else -> return score
        }
    }
}

/*
 * Binds each PlaybackItem in a list of lesson replays to one card layout, filling the date header,
 * a subject cover, the lesson name, the teacher name, a lesson-type badge and a time range. The
 * library calls convert for each visible row, and convert hands off to bindItem. bindItem uses
 * getSubjectImageRes to choose the cover drawable.
 */
package com.dravotec.bussiness.phone.lessonplayback

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.glide.transform.GlideCustomCircleTransform
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import com.allalix.utils.GlideApp
import java.util.Date

/**
 * The adapter starts with an empty list, so rows appear only after data is supplied through the
 * base adapter.
 */
class ReviewPlaybackAdapter : BaseMultiItemQuickAdapter<PlaybackItem, BaseViewHolder>(emptyList()) {

    init {
        // Item types 0 and 1 both inflate the same layout, so either type renders the same card.
        addItemType(0, R.layout.item_lesson_playback)
        addItemType(1, R.layout.item_lesson_playback)
    }

    override fun convert(helper: BaseViewHolder, item: PlaybackItem) {
        bindItem(helper, item)
    }


    protected fun bindItem(helper: BaseViewHolder, item: PlaybackItem) {
        helper.getView<TextView>(R.id.itemHeaderTv).text = item.itemDateType
        // The first row always shows the header group. Any other row hides it when isFirstShowDate
        // is true.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.orderGroup, false)
        } else {
            helper.setGone(R.id.orderGroup, item.isFirstShowDate)

        }
        // The cover is a local drawable picked by subject. Disk caching is turned off, so each
        // bind decodes and transforms the drawable again.
        GlideApp
                .with(mContext)
                .load(getSubjectImageRes(item.subject))
                .transform(GlideCustomCircleTransform(mContext, 8f, 5))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(helper.getView<ImageView>(R.id.coverIv))
        helper.getView<TextView>(R.id.lessonNameTv).text = item.lessonName
        helper.getView<TextView>(R.id.teacherNameTv).text = item.teacherFamilyName + "老师"
        // The lesson type sets the badge's text, text color and background together. Any type
        // other than FREE or FORMAL falls into the last branch.
        if (item.type == LessonType.FREE) {
            helper.setText(R.id.lessonTypeTv, "试听")
            helper.setTextColor(R.id.lessonTypeTv, Color.WHITE)
            helper.getView<TextView>(R.id.lessonTypeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_p06_2dp)
        } else if (item.type == LessonType.FORMAL) {
            helper.setText(R.id.lessonTypeTv, "正式")
            helper.setTextColor(R.id.lessonTypeTv, Color.WHITE)
            helper.getView<TextView>(R.id.lessonTypeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_g05_2dp)
        } else {
            helper.setText(R.id.lessonTypeTv, "答疑")
            helper.setTextColor(R.id.lessonTypeTv, Color.parseColor("#FF9901"))
            helper.getView<TextView>(R.id.lessonTypeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_y14_2dp)
        }
        // startTime and endTime are taken as epoch milliseconds. The end shows only hours and
        // minutes, so a lesson from 14:00 to 15:30 renders the start's month and day followed by
        // 14:00~15:30.
        helper.getView<TextView>(R.id.timeTv).text = formatDate(Date(item.startTime), "MM月dd日 HH:mm") + "~" + formatDate(Date(item.endTime), "HH:mm")
        // Taps on playLl go to the adapter's child-click listener rather than being handled here.
        helper.addOnClickListener(R.id.playLl)

    }

    /**
     * MATHEMATICAL_OLYMPIAD shares the MATHEMATICS drawable. Any subject not listed gets the
     * CHINESE drawable.
     */
    private fun getSubjectImageRes(se: SubjectEnum): Int {
        return when (se) {
            SubjectEnum.CHINESE -> R.drawable.review_img_yw
            SubjectEnum.HISTORY -> R.drawable.review_img_ls
            SubjectEnum.ENGLISH -> R.drawable.review_img_yy
            SubjectEnum.MATHEMATICS -> R.drawable.review_img_sx
            SubjectEnum.PHYSICS -> R.drawable.review_img_wl
            SubjectEnum.BIOLOGY -> R.drawable.review_img_sw
            SubjectEnum.POLITICS -> R.drawable.review_img_zz
            SubjectEnum.GEOGRAPHY -> R.drawable.review_img_dl
            SubjectEnum.CHEMISTRY -> R.drawable.review_img_hx
            SubjectEnum.MATHEMATICAL_OLYMPIAD -> R.drawable.review_img_sx
            else -> R.drawable.review_img_yw

        }
    }

}

/*
 * Binds each timetable entry as a row of a teacher's lesson list, showing the student avatar and
 * name, a formal-or-trial badge, the start–end time, and up to two follower contacts with phone
 * numbers. The isTutor flag is fixed at construction and switches two behaviours. When it is
 * false, the connect button is enabled only inside a time window around the lesson. When it is
 * true, phone numbers become blue, underlined and clickable. Clicks on the message, connect and
 * tutor phone views are registered as child clicks, so the host handles them through the adapter's
 * item-child click listener.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.glide.loadCircleUrlWithPlaceholder
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowerType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.FollowerInfo
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import java.util.Date

/**
 * Every row inflates item_teacher_my_lesson, and isTutor applies to all rows for the adapter's
 * lifetime.
 */
class TeacherCurriculumAdapter(private val isTutor: Boolean) : BaseQuickAdapter<TimeTableInfo, BaseViewHolder>(R.layout.item_teacher_my_lesson) {

    /**
     * The library calls this for each row it binds; all the binding work happens in bindLesson.
     */
    override fun convert(helper: BaseViewHolder, item: TimeTableInfo) {
        bindLesson(helper, item)
    }

    protected fun bindLesson(helper: BaseViewHolder, item: TimeTableInfo) {
        // This is resolved from the Kodein container on every bind and supplies the margins
        // allowed before and after the lesson.
        val globleCache = kodein.instance<GlobleConfigCache>()
        helper.getView<ImageView>(R.id.avatarIv).loadCircleUrlWithPlaceholder(item.avatar, R.drawable.default_avatar)
        helper.setText(R.id.studentNameTv, item.studentName)
        // Any type other than FORMAL gets the trial label and the p01 background. Both branches
        // set the text and the background, so a recycled row never keeps the other row's style.
        if (item.lessonType == LessonType.FORMAL) {
            helper.setText(R.id.typeTv, "正式")
            helper.getView<TextView>(R.id.typeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_g01_1dp)
        } else {
            helper.setText(R.id.typeTv, "试听")
            helper.getView<TextView>(R.id.typeTv).backgroundDrawable = mContext.getDrawableCompat(R.drawable.rectangle_p01_1dp)
        }
        // Only hours and minutes are shown; for example, a lesson from 9:00 to 10:30 reads
        // 09:00~10:30.
        helper.setText(R.id.timeTv, Date(item.startTime).formatDate("HH:mm") + "~" + Date(item.endTime).formatDate("HH:mm"))

        // For tutors the connect button's enabled state is not changed here.
        if (!isTutor) {
            val tv = helper.getView<TextView>(R.id.connectTv)
            // Both limits are subtracted from or added to the epoch-millisecond times directly.
            // For example, with start 10:00, end 11:00 and each limit worth ten minutes in
            // milliseconds, the button is enabled from 09:50 through 11:10 inclusive.
            val enable = System.currentTimeMillis() >= item.startTime - globleCache.getBeginClassLimit() && System.currentTimeMillis() <= item.endTime + globleCache.getEndClassLimit()
            tv.isEnabled = enable
        }
        val members = item.followers
        // setGone(id, false) hides a view and setGone(id, true) shows it, so an empty follower
        // list leaves only the no-teacher text visible.
        if (members.isEmpty()) {
            helper.setGone(R.id.teacherInfoGroup1, false)
            helper.setGone(R.id.teacherInfoGroup2, false)
            helper.setGone(R.id.noTeacherTv, true)
        } else {
            // Both contact groups start hidden, so the branches below only need to show the slots
            // they fill.
            helper.setGone(R.id.teacherInfoGroup1, false)
            helper.setGone(R.id.teacherInfoGroup2, false)
            helper.setGone(R.id.noTeacherTv, false)
            var cs: FollowerInfo? = null
            var tt: FollowerInfo? = null
            var zs: FollowerInfo? = null
            // If several followers share a type, the last one in the list is kept, and followers
            // of any other type are ignored.
            members.forEach {
                when (it.type) {
                    FollowerType.CUSTOMER_SERVICE -> cs = it
                    FollowerType.CONSULTANT -> zs = it
                    FollowerType.PLANNER -> tt = it
                    else -> {
                    }
                }
            }
            // Customer service and planner are shown first; the consultant only when neither exists
            if (cs != null && tt != null) {
                helper.setGone(R.id.teacherInfoGroup1, true)
                helper.setGone(R.id.teacherInfoGroup2, true)
                helper.setText(R.id.teacherName1, "${cs!!.type.followerTypeText()}:${cs!!.name}")
                helper.setText(R.id.phoneNumTv1, cs!!.phone)
                helper.setText(R.id.teacherName2, "${tt!!.type.followerTypeText()}:${tt!!.name}")
                helper.setText(R.id.phoneNumTv2, tt!!.phone)

            } else if (cs != null && tt == null) {
                helper.setGone(R.id.teacherInfoGroup1, true)
                helper.setText(R.id.teacherName1, "${cs!!.type.followerTypeText()}:${cs!!.name}")
                helper.setText(R.id.phoneNumTv1, cs!!.phone)

            } else if (cs == null && tt != null) {
                helper.setGone(R.id.teacherInfoGroup1, true)
                helper.setText(R.id.teacherName1, "${tt!!.type.followerTypeText()}:${tt!!.name}")
                helper.setText(R.id.phoneNumTv1, tt!!.phone)

            } else if (zs != null) {
                helper.setGone(R.id.teacherInfoGroup1, true)
                helper.setText(R.id.teacherName1, "${zs!!.type.followerTypeText()}:${zs!!.name}")
                helper.setText(R.id.phoneNumTv1, zs!!.phone)

            } else {
                // This branch is reached when followers exist but none has one of the three
                // handled types.
                helper.setGone(R.id.noTeacherTv, true)
            }
            // The icon is chosen from the text currently in the view, not from the follower data.
            // A blank or whitespace-only number gets a transparent image instead of a phone icon.
            val info1 = helper.getView<TextView>(R.id.phoneNumTv1)
            if (info1.text.toString().trim().isNotEmpty()) {
                helper.setImageResource(R.id.phoneIv1, if (isTutor) R.drawable.tutor_icon_phone else R.drawable.schedule_icon_phone)
            } else {
                helper.setImageResource(R.id.phoneIv1, R.color.transparent)
            }
            val info2 = helper.getView<TextView>(R.id.phoneNumTv2)
            if (info2.text.toString().trim().isNotEmpty()) {
                helper.setImageResource(R.id.phoneIv2, if (isTutor) R.drawable.tutor_icon_phone else R.drawable.schedule_icon_phone)
            } else {
                helper.setImageResource(R.id.phoneIv2, R.color.transparent)
            }
            // Tutors get the trimmed number in blue, underlined across its whole length, with a
            // child click registered on it. Other teachers get the untrimmed text in grey and no
            // click.
            helper.getView<TextView>(R.id.phoneNumTv1).let {
                val phoneNum = it.text.toString().trim()
                if (phoneNum.isNotEmpty()) {
                    if (isTutor) {
                        val text = SpannableString(phoneNum)
                        val span = ForegroundColorSpan(Color.parseColor("#1DAEF8"))
                        val span2 = UnderlineSpan()
                        text.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        text.setSpan(span2, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.text = text
                        helper.addOnClickListener(R.id.phoneNumTv1)
                    } else {
                        val text = SpannableString(it.text.toString())
                        val span = ForegroundColorSpan(Color.parseColor("#666666"))
                        text.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.text = text
                    }
                }
            }
            // This applies the same styling rules as the first slot to the second phone number.
            helper.getView<TextView>(R.id.phoneNumTv2).let {
                val phoneNum = it.text.toString().trim()
                if (phoneNum.isNotEmpty()) {
                    if (isTutor) {
                        val text = SpannableString(phoneNum)
                        val span = ForegroundColorSpan(Color.parseColor("#1DAEF8"))
                        val span2 = UnderlineSpan()
                        text.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        text.setSpan(span2, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.text = text
                        helper.addOnClickListener(R.id.phoneNumTv2)
                    } else {
                        val text = SpannableString(it.text.toString())
                        val span = ForegroundColorSpan(Color.parseColor("#666666"))
                        text.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        it.text = text
                    }
                }
            }
        }

        // These two child clicks are registered on every row, whatever isTutor is and whatever the
        // followers are.
        helper.addOnClickListener(R.id.sendMessageTv, R.id.connectTv)
    }
}

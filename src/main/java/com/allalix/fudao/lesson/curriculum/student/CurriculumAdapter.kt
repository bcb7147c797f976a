/*
 * Binds TimeTableLesson rows into item_latest_lesson cards for the student schedule list. Each row
 * shows the teacher's avatar, name, online status and lesson type, plus the start~end time. The
 * buttons shown and their labels depend on the app's device type. The connect button is enabled
 * only inside a window around the lesson, widened by limits from GlobleConfigCache. Clicks on the
 * buttons and the row are reported as child clicks, which the adapter's owner must handle.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.allalix.fudao.glide.loadCircleUrlWithPlaceholder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.teacherOnlineStatusIcon
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherOnlineStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getDrawableCompat
import com.allalix.hfs.fudao.extensions.view.backgroundDrawable
import java.util.Date

class CurriculumAdapter : BaseQuickAdapter<TimeTableLesson, BaseViewHolder>(R.layout.item_latest_lesson) {
    override fun convert(helper: BaseViewHolder, item: TimeTableLesson) {
        bindLesson(helper, item)
    }

    /**
     * AppInfo and GlobleConfigCache are looked up from kodein on every bind rather than held as
     * fields.
     */
    protected fun bindLesson(helper: BaseViewHolder, item: TimeTableLesson) {

        val info: AppInfo = kodein.instance()
        val globleConfigCache: GlobleConfigCache = kodein.instance()

        // Left swipe reveals the deleteTv action registered below.
        helper.getView<EasySwipeMenuLayout>(R.id.swipeLayout).setCanLeftSwipe(true)
        helper.getView<ImageView>(R.id.avatarIv).loadCircleUrlWithPlaceholder(item.teacherAvatar, R.drawable.default_avatar)
        helper.setText(R.id.teacherNameTv, "${item.teacherFamilyName}老师")
        // A missing status is shown as OFFLINE, for both the label text and the icon.
        val teacherStatus = item.teacherOnlineStatus ?: TeacherOnlineStatus.OFFLINE
        helper.setText(R.id.statusTv, "[${teacherStatus.value}]")
        helper.getView<ImageView>(R.id.statusIv).backgroundDrawable = mContext.getDrawableCompat(teacherStatus.teacherOnlineStatusIcon())
        // Only FORMAL gets the formal label and the g01 background; every other lesson type falls
        // through to the trial label.
        if (item.lessonType == LessonType.FORMAL) {
            helper.setText(R.id.typeTv, "正式").getView<TextView>(R.id.typeTv).backgroundDrawable =
                    mContext.getDrawableCompat(R.drawable.rectangle_g01_2dp)
        } else {
            helper.setText(R.id.typeTv, "试听").getView<TextView>(R.id.typeTv).backgroundDrawable =
                    mContext.getDrawableCompat(R.drawable.rectangle_p02_2dp)
        }
        helper.setText(R.id.timeTv, formatDate(Date(item.startTime), "HH:mm") +
                "~" + formatDate(Date(item.endTime), "HH:mm"))
        // On ANDROID_HFS_P_PHONE and ANDROID_HFS_PHONE the send-message button is removed from
        // layout. Only the P phone uses the alternate connect label; all other device types show
        // both buttons.
        if (info.deviceType == DeviceType.ANDROID_HFS_P_PHONE) {
            helper.setGone(R.id.sendMessageTv, false)
            helper.setVisible(R.id.connectTv, true)
            helper.setText(R.id.connectTv, "去旁听")
        } else if (info.deviceType == DeviceType.ANDROID_HFS_PHONE) {
            helper.setGone(R.id.sendMessageTv, false)
            helper.setVisible(R.id.connectTv, true)
            helper.setText(R.id.connectTv, "去上课")
        } else {
            helper.setVisible(R.id.sendMessageTv, true)
            helper.setVisible(R.id.connectTv, true)
            helper.setText(R.id.connectTv, "去上课")
        }

        // setGone hides the divider only when visible is false, so the last row (adapterPosition
        // == itemCount - 1) has no bottom line.
        helper.setGone(R.id.bottomLine, helper.adapterPosition != itemCount - 1)
        helper.getView<TextView>(R.id.connectTv).apply {
            // The check uses the clock at bind time and does not update until the row is bound
            // again. Example: startTime 1,000,000 and a begin limit of 600,000 enable the button
            // from 400,000 on.
            isEnabled= System.currentTimeMillis() >= (item.startTime - globleConfigCache.getBeginClassLimit()) &&
                    System.currentTimeMillis() <= (item.endTime + globleConfigCache.getEndClassLimit())
        }

        // These clicks reach the adapter's child-click listener instead of being handled here.
        helper.addOnClickListener(R.id.sendMessageTv, R.id.connectTv, R.id.deleteTv, R.id.content)
    }
}

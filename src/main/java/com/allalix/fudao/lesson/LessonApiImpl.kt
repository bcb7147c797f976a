/*
 * Implements LessonApi as an ARouter service that other modules call to reach lesson screens,
 * curriculum fragments, video activities and playback downloads. Its dependencies resolve lazily,
 * so kodein and ARouter are only queried when a method first needs them. openTimeTableInfo turns a
 * TimeTableInfo into a TimeTableLesson and then follows the same device- and role-based routing as
 * openLessonDetail. The remaining methods mostly forward to CurriculumHelper, DownloadManager,
 * DownloadUtil or activity starters.
 */
package com.allalix.fudao.lesson

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.ChatNavigator
import com.allalix.fudao.LessonVideoListActivity
import com.allalix.fudao.api.fudao.ClassBasicInfo
import com.allalix.fudao.api.fudao.FudaoApi
import com.allalix.fudao.api.lesson.LessonApi
import com.allalix.fudao.download.DownloadManager
import com.allalix.fudao.download.DownloadUtil
import com.allalix.fudao.fortest.QuickConnectAccountHelper
import com.allalix.fudao.fudao.gcenter.GrowthCenterActivity
import com.allalix.fudao.lesson.curriculum.CurriculumAction
import com.allalix.fudao.lesson.curriculum.student.CurriculumFragment
import com.allalix.fudao.lesson.curriculum.teacher.TeacherCurriculumFragment
import com.allalix.fudao.lesson.fudaoTab.helper.CurriculumHelper
import com.allalix.fudao.lessonplan.classpackage.PackageListAdapter
import com.allalix.fudao.lessonvideo.LibVideoPlayActivity
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuickConnectTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.entities.LessonPackageMultipleEntity
import com.allalix.hfs.fudao.widget.calendar.YearMonthDay
import com.allalix.yxdnaui.showDialog1b
import org.jetbrains.anko.startActivity
import java.io.File

/**
 * ARouter finds this implementation by this path, so the path must match the one callers navigate
 * to.
 */
@Route(path = "/fd_lesson/default")
class LessonApiImpl : LessonApi {
    /**
     * Wrapping each dependency in lazy means creating the service does not touch kodein or
     * ARouter; the by-delegated properties below read through these holders on first access.
     */
    private val appInfoLazy = lazy { kodein.instance<AppInfo>() }
    private val userInfoCacheLazy = lazy { kodein.instance<UserInfoCache>() }
    private val fudaoApiLazy = lazy { ARouter.getInstance().navigation(FudaoApi::class.java) }
    private val appInfo by appInfoLazy
    private val userInfoCache by userInfoCacheLazy
    private val fudaoApi by fudaoApiLazy

    /**
     * Nothing is prepared here because every dependency resolves on first use.
     */
    override fun init(context: Context?) {

    }

    /**
     * Routes one lesson by device type first. The HFS phone only gets a notice dialog, and the
     * parent phone opens the replay with the teacher id. On any other device, a teacher opens
     * class info keyed by the student id and a student opens class detail keyed by the teacher id.
     * A null lessonType falls back to FORMAL in every branch.
     */
    override fun openLessonDetail(lesson: TimeTableLesson, activity: YxBaseActivity) {
        if (GlobalConfig.isDebug) {
            // This runs only in debug builds and stores the lesson's teacher for quick connect;
            // the display name is the family name followed by the teacher suffix.
            QuickConnectAccountHelper.addTeacherInfo(
                    QuickConnectTeacherInfo(
                            id = lesson.teacherId,
                            username = lesson.teacherUsername,
                            name = "${lesson.teacherFamilyName}老师"))
        }
        if (appInfo.deviceType == DeviceType.ANDROID_HFS_PHONE) {
            //弹框提示
            showShieldDialog(activity)
        } else if (appInfo.deviceType == DeviceType.ANDROID_HFS_P_PHONE) {
            // The first constructor slot holds the student id (compare the teacher branch below),
            // so here it is left blank and only the teacher id is passed.
            val classBasicInfo = ClassBasicInfo("", lesson.teacherId, lesson.startTime, lesson.endTime, lesson.lessonType
                    ?: LessonType.FORMAL)
            fudaoApi.openClassReplay(classBasicInfo, activity)
        } else {
            if (userInfoCache.isTeacher()) {
                // For a teacher the ids are swapped: the student id is filled in and the teacher
                // id is left blank.
                val classBasicInfo = ClassBasicInfo(lesson.studentId, "", lesson.startTime, lesson.endTime, lesson.lessonType
                        ?: LessonType.FORMAL)
                fudaoApi.openClassInfo(classBasicInfo, activity)
            } else {
                val classBasicInfo = ClassBasicInfo("", lesson.teacherId, lesson.startTime, lesson.endTime, lesson.lessonType
                        ?: LessonType.FORMAL)
                fudaoApi.openClassDetail(classBasicInfo, activity)
            }
        }
    }

    /**
     * Only the key, type, times and student fields are copied, and no teacher fields are passed.
     * Those fields therefore come from TimeTableLesson's own defaults wherever openLessonDetail
     * reads them.
     */
    override fun openTimeTableInfo(lesson: TimeTableInfo, activity: YxBaseActivity) {
        //转化为TimeTableLesson
        val timeTableLesson = TimeTableLesson(lesson.key, lesson.lessonType, lesson.startTime, lesson.endTime,
                studentId = lesson.studentId,
                studentName = lesson.studentName,
                avatar = lesson.avatar,
                studentUsername = lesson.studentUsername)
        openLessonDetail(timeTableLesson, activity)
    }

    /**
     * Builds a single-button notice dialog whose body is the shield_content string resource, and
     * shows it right away.
     */
    private fun showShieldDialog(activity: YxBaseActivity) {
        activity.showDialog1b {
            setDialogTitle("公告")
            setContent(resources.getString(R.string.shield_content))
            setOkButton("我知道了")
        }.show()
    }


    /**
     * The adapter starts with an empty list, so the caller must supply its rows later; from is
     * passed through unchanged.
     */
    override fun newPackageAdapter(from: String): BaseQuickAdapter<LessonPackageMultipleEntity, BaseViewHolder> {
        return PackageListAdapter(emptyList(), from)
    }

    override fun startLibVideoListActivity(context: Context, ids: List<String>, subject: Int, videoTitle: String,
                                           pageTitle: String, videos: ArrayList<RecordVideo>) {
        // Arguments travel as named extras, so renaming a key changes what the list activity
        // receives.
        context.startActivity<LessonVideoListActivity>("lesson_video_title" to videoTitle,
                "lesson_video_ids" to ids,
                "lesson_video_videos" to videos,
                "lesson_video_subject" to subject,
                "lesson_page_title" to pageTitle)
    }

    override fun startLibVideoPlayActivity(context: Context, url: String, id: String, subject: Int, title: String) {
        LibVideoPlayActivity.start(context, url, id, subject, title)
    }

    override fun setTimeTable(it: Map<YearMonthDay, List<TimeTableLesson>>) {
        CurriculumHelper.toCalendar(it)
    }

    /**
     * No screen is opened here. If at least one lesson download context exists, every download is
     * stopped and a short toast appears; with none, nothing happens.
     */
    override fun startLessonList(context: Context) {
        if (DownloadManager.lessonDownloadContexts.size > 0) {
            val message = "为了提升的上课的体验，回放视频已暂停！"
            DownloadManager.stopAll()
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun setLessonFlag(enable: Boolean, calendarCountName: String) {
        CurriculumHelper.saveSettings(enable, calendarCountName)
    }

    /**
     * The safe cast turns a fragment that does not implement CurriculumAction into null, and that
     * triggers the exception instead of a silent no-op.
     */
    override fun bindLessonFragment(fragment: Fragment, date: Long) {
        (fragment as? CurriculumAction)?.changeDate(date)
                ?: throw (IllegalArgumentException("fragment must be CurriculumAction"))
    }

    override fun newChatFragment(chatNavigator: ChatNavigator): Fragment {
        // Resolves UserInfoCache from kodein again here instead of using the lazy field; the
        // user type picks the teacher or student curriculum fragment.
        return if (kodein.instance<UserInfoCache>().isTeacher()) {
            // Both fragment variants get the same setup: isPhone is false and the caller's
            // navigator is assigned.
            TeacherCurriculumFragment().apply {
                isPhone = false
                this.chatNavigator = chatNavigator
            }
        } else {
            CurriculumFragment().apply {
                isPhone = false
                this.chatNavigator = chatNavigator
            }
        }
    }

    override fun startLessonRecord(context: Context) {
        context.startActivity(Intent(context, GrowthCenterActivity::class.java))
    }

    /**
     * Only reports what DownloadUtil finds for this lesson and session pair.
     */
    override fun isPlaybackDownloaded(lessonId: String, sessionId: String): Boolean {
        return DownloadUtil.hasDownloadedVideo(lessonId, sessionId)
    }

    override fun getPlaybackPath(lessonId: String, sessionId: String): String {
        // The path is built without checking that the file exists. For lessonId "L1" and sessionId
        // "S2" it gives <cacheDir>/L1/S2.mp4, since File treats the leading slash of the child as
        // relative to the parent.
        return File(DownloadUtil.getPlaybackCacheDir(), "/$lessonId/$sessionId.mp4").absolutePath
    }
}

/*
 * Hosts the schedule screen on a phone and picks the teacher or student fragment from the cached
 * user type. onCreate adds that fragment, or reuses the one restored with saved state. It then
 * passes in the requested lesson time and makes itself the fragment's chat navigator. The title
 * bar's right button calls gotoToday through CurriculumAction, so whichever fragment is chosen
 * must implement that interface. showChatScreen is the callback the fragments use to open a chat
 * with a user.
 */
package com.allalix.fudao.lesson.curriculum.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.ChatNavigator
import com.allalix.fudao.api.fudao.FudaoApi
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lesson.curriculum.CurriculumAction
import com.allalix.fudao.lesson.curriculum.student.CurriculumFragment
import com.allalix.fudao.lesson.curriculum.teacher.TeacherCurriculumFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.ui2.YxTitleBarB4
import org.jetbrains.anko.support.v4.withArguments

@Route(path = "/fd_lesson/curriculumActivity")
class CurriculumActivity : BaseActivity(), ChatNavigator {

    /**
     * Resolved from the kodein container when the activity is constructed, so it is ready before
     * onCreate reads isTeacher.
     */
    val userInfoCache: UserInfoCache = kodein.instance()

    /**
     * Chooses the teacher or student fragment from the cached user type, then wires the title
     * bar's right button to jump to today.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_curriculum)
        val fragment: Fragment
        if (userInfoCache.isTeacher()) {
            // Reuse the fragment restored with the saved state before adding a new one
            var teacherFragment: Fragment? = null
            if (savedInstanceState != null) {
                teacherFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TeacherCurriculumFragment?
            }
            if (teacherFragment == null) {
                teacherFragment = TeacherCurriculumFragment()
                addFragment(teacherFragment, R.id.fragmentContainer)
            }
            // The arguments are attached after addFragment. When no lessonTime extra is present,
            // the fragment gets the current time and so opens on today.
            fragment = teacherFragment.withArguments("lessonTime" to intent.getLongExtra("lessonTime", System.currentTimeMillis()))
            (fragment as TeacherCurriculumFragment).apply {
                // These fields are set on every create, including after a restore, because a
                // restored fragment does not keep plain properties such as the navigator
                // reference.
                isPhone = true
                chatNavigator = this@CurriculumActivity
            }
        } else {
            // Reuse the fragment restored with the saved state before adding a new one
            var studentFragment: Fragment? = null
            if (savedInstanceState != null) {
                studentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as CurriculumFragment?
            }
            if (studentFragment == null) {
                studentFragment = CurriculumFragment()
                addFragment(studentFragment, R.id.fragmentContainer)
            }
            fragment = studentFragment.withArguments("lessonTime" to intent.getLongExtra("lessonTime", System.currentTimeMillis()))
            (fragment as CurriculumFragment).apply {
                isPhone = true
                chatNavigator = this@CurriculumActivity
            }
        }
        // fragment is captured by the click lambda, so the button always targets the fragment
        // chosen in this onCreate.
        findViewById<YxTitleBarB4>(R.id.afdTitleBar).rightTitleView.setOnClickListener {
            EventCollector.recordEvent("course_wdkb_Bjt")
            (fragment as CurriculumAction).gotoToday()
        }
        // The safe call skips startMainPage when no FudaoApi provider is found for the route.
        ARouter.getInstance().navigation(FudaoApi::class.java)?.startMainPage(this)
    }

    override fun showChatScreen(username: String, displayName: String) {
        // The chat route reads the display name under the key "realname".
        ARouter.getInstance().build("/fd_message/chatActivity")
                .withString("username", username)
                .withString("realname", displayName)
                .navigation()
    }
}

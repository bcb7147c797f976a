package com.allalix.fudao.api.fudao

import android.app.Application
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.base.YxBaseActivity
import com.allalix.hfs.fudao.datasource.channel.api.entities.Subject
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherType
import com.allalix.hfs.fudao.mvp.BaseActivity

/**
 * The classroom module as this app has it: none. On this phone a lesson opens the shield notice
 * instead of a class (LessonApiImpl), so no class session is ever signed in (a tutoring push goes on
 * to its screen), the classroom keeps no cache to clear at logout and has no main page to start.
 */
@Route(path = "/fd_fudao/default")
class FudaoApiImpl : FudaoApi {

    override fun init(context: Context?) {
    }

    override fun isLoggedIn() = false

    override fun clearCache() = Unit

    override fun startMainPage(context: Context) = Unit

    override fun getModuleName() = "fudao"

    override fun initModule(application: Application, appIcon: Int) = Unit

    override fun getAppVersion() = ""

    override fun getBuildType() = ""

    override fun setLogEnabled(isLogEnabled: Boolean) = Unit

    override fun onCreate() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun setDebugMode(isDebugMode: Boolean) = Unit

    override fun setUserToken(token: String) = Unit

    override fun logout() = Unit

    override fun refreshData() = Unit

    override fun showFragmentActivity(activity: FragmentActivity) = Unit

    override fun startLoginPage(context: Context) = Unit

    override fun getUserId() = ""

    override fun openBaseActivity(activity: YxBaseActivity) = Unit

    override fun openClassInfo(classBasicInfo: ClassBasicInfo, activity: YxBaseActivity) = Unit

    override fun openClassReplay(classBasicInfo: ClassBasicInfo, activity: YxBaseActivity) = Unit

    override fun openClassDetail(classBasicInfo: ClassBasicInfo, activity: YxBaseActivity) = Unit

    override fun openTeacherInfo(teacherInfo: TeacherInfo, activity: BaseActivity) = Unit

    override fun createFragment(courseId: Int, subject: Subject, channel: TeacherType): Fragment =
            throw UnsupportedOperationException("no classroom in this app")

    override fun createFragmentByName(name: String): Fragment = throw UnsupportedOperationException("no classroom in this app")
}

/*
 * Supplies a HomeworkApi on each call by asking ARouter's navigation for the service registered
 * under that interface.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.homework.HomeworkApi

internal object MyLessons4HfsFragmentHomeworkApiClosure2 : Function0<HomeworkApi> {
    override fun invoke(): HomeworkApi {
        return ARouter.getInstance().navigation(HomeworkApi::class.java)
    }
}

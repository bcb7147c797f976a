/*
 * Declares an ARouter-provided homework service that builds the homework fragment and opens
 * homework lists, details, analysis and reports by task or report id.
 */
package com.allalix.fudao.api.homework

import android.content.Context
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface HomeworkApi : IProvider {
    fun newHomeworkFragment(@IdRes containerId: Int): Fragment
    /**
     * Callers may omit role and padPublish, which default to 0 and false. Overrides inherit these
     * defaults, because Kotlin forbids redeclaring them.
     */
    fun newHomeworkAnalyseActivity(context: Context, role: Int = 0, taskId: String, userName: String, padPublish: Boolean = false)
    fun openHomework(context: Context, title: String)
    fun openHomeworkDetail(context: Context, taskId: String, title: String)
    fun openHomeworkById(taskId: String)
    fun openHomeworkWithTitle(taskId: String, title: String, context: Context)
    fun setHomeworkVisible(visible: Boolean)
    fun isHomeworkEnabled(): Boolean
    fun isHomeworkFragment(fragment: Fragment): Boolean
    fun openHomeworkReport(context: Context, reportId: String, title: String)
}

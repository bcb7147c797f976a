/*
 * Implements the HomeworkApi routing service for other modules. It opens homework screens, records
 * last-click times through HomeworkDataSource, and exposes one stored boolean through
 * HomeworkRefreshConfig. newHomeworkFragment builds the list fragment. Its item clicks log events
 * by homework type and swap a do-homework or report fragment into the given container.
 * openHomeworkReport resolves a PDF resource through ResourceApi before it starts the PDF
 * activity.
 */
package com.allalix.fudao.homework

import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.api.homework.HomeworkApi
import com.allalix.fudao.api.resource.ResourceApi
import com.allalix.fudao.bussiness.homework.myhomework.DoHomeworkFragment
import com.allalix.fudao.bussiness.homework.myhomework.HomeworkReportFragmentWrapper
import com.allalix.fudao.homework.activity.DoHomeworkActivity
import com.allalix.fudao.homework.activity.HomeworkAnalyseActivity
import com.allalix.fudao.homework.activity.HomeworkPDFActivity
import com.allalix.fudao.homework.activity.HomeworkReportActivity
import com.allalix.fudao.homework.list.NewHomeworkListFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.toPDFFormat
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.widget.preview.previewpager1.PreviewModel

/**
 * Registered with ARouter under this path, so other modules can get this implementation by route.
 */
@Route(path = "/fd_homework/default")
class HomeworkApiImpl : HomeworkApi {

    /**
     * Resolved from the Kodein container once, when the instance is created.
     */
    private val homeworkDataSource: HomeworkDataSource = kodein.instance()

    /**
     * Nothing to set up here, because the dependencies come from Kodein field initializers.
     */
    override fun init(context: Context?) {

    }

    /**
     * Only stores the current time as this homework's last click time; it opens no screen.
     */
    override fun openHomeworkById(homeworkId: String) {
        homeworkDataSource.setLastClickTime(homeworkId, System.currentTimeMillis())
    }

    override fun setHomeworkVisible(visible: Boolean) {
        HomeworkRefreshConfig.setHomeworkListNeedRefresh(visible)
    }

    /**
     * Returns the same stored flag that setHomeworkVisible writes, which reads false until it is
     * first set.
     */
    override fun isHomeworkEnabled() = HomeworkRefreshConfig.isHomeworkListNeedRefresh()

    override fun openHomeworkDetail(context: Context, homeworkId: String, title: String) {
        DoHomeworkActivity.start(context, homeworkId, title)
    }

    override fun openHomework(context: Context, homeworkId: String) {
        DoHomeworkActivity.startStage(context, homeworkId)
    }

    override fun openHomeworkWithTitle(homeworkId: String, title: String, context: Context) {
        HomeworkReportActivity.start(homeworkId, title, context)
    }

    override fun newHomeworkAnalyseActivity(context: Context, position: Int, homeworkId: String, title: String, expired: Boolean) {
        HomeworkAnalyseActivity.start(context, 0, homeworkId, title, true)
    }

    /**
     * True only when the fragment is attached to an activity whose fragment manager holds at least
     * one fragment, and the last of them is a DoHomeworkFragment. The isNotEmpty check keeps
     * last() from throwing on an empty list, and a detached fragment yields false.
     */
    override fun isHomeworkFragment(fragment: Fragment) =
            (fragment.activity?.supportFragmentManager?.fragments?.isNotEmpty()
                    ?: false) && (fragment.activity?.supportFragmentManager?.fragments
                    ?.last() is DoHomeworkFragment)

    /**
     * pageContainerId is passed to each child fragment and is also the container whose content a
     * click replaces.
     */
    override fun newHomeworkFragment(pageContainerId: Int): Fragment =
            NewHomeworkListFragment().apply {

                // Each click branches on the item's homeworkType. The replacement goes through the
                // fragment's activity, so nothing happens while the fragment is detached, and any
                // type not listed is ignored.
                onItemClick = {
                    when (it.homeworkType) {
                        // To-do homework logs two events and opens the answering fragment with the
                        // item's id and name.
                        HomeworkType.TO_DO_HOMEWORK -> {
                            EventCollector.recordEvent("kf_wd_wdzy_Bqzd")
                            EventCollector.recordEvent("kf_wdzy_Bzzy")
                            activity?.replaceFragmentWithAnimation(
                                    DoHomeworkFragment.newInstance(it.id, it.name, pageContainerId)
                                    , pageContainerId)
                        }
                        // Uncorrected homework and report viewing both open the report wrapper;
                        // they differ only in the events they log.
                        HomeworkType.NOT_CORRECT -> {
                            EventCollector.recordEvent("kf_wdzy_Bwpg")
                            EventCollector.recordEvent("kf_wdzy_Bckbg")
                            activity?.replaceFragmentWithAnimation(
                                    HomeworkReportFragmentWrapper.newInstance(it.id, it.name, pageContainerId)
                                    , pageContainerId)
                        }
                        HomeworkType.VIEW_REPORT -> {
                            EventCollector.recordEvent("kf_wdzy_Bckbg")
                            activity?.replaceFragmentWithAnimation(
                                    HomeworkReportFragmentWrapper.newInstance(it.id, it.name, pageContainerId)
                                    , pageContainerId)
                        }
                        // Expired homework opens the same DoHomeworkFragment that to-do homework
                        // does.
                        HomeworkType.HAVE_EXPIRED -> {
                            //日志
                            EventCollector.recordEvent("kf_wdzy_Bygq")
                            activity?.replaceFragmentWithAnimation(
                                    DoHomeworkFragment.newInstance(it.id, it.name, pageContainerId)
                                    , pageContainerId)
                        }
                        else -> {
                        }
                    }
                }
            }

    /**
     * Builds a ResourceItem with createTime 0 and formats it with toPDFFormat using the file name
     * and URL. The ResourceApi service obtained from ARouter then resolves it, and
     * HomeworkPDFActivity starts with the result.
     */
    override fun openHomeworkReport(context: Context, fileName: String, fileUrl: String) {
        // The cast to PreviewModel throws if the resolved object is of another type.
        val model = ARouter.getInstance().navigation(ResourceApi::class.java).resolveResourceUrl(ResourceItem(createTime = 0).toPDFFormat(fileName, fileUrl)) as PreviewModel
        HomeworkPDFActivity.start(context, model)
    }
}

/*
 * Drives the growth screen by loading follow-up contact info, credit stats and study-plan data
 * from two data sources and passing each result to the view. The study-plan loads show progress,
 * switch to the empty/error view on error or failure, and dismiss progress in the finally
 * callback. showGetPackageDialog fetches the contact again and opens a dial dialog with either
 * that contact or a fixed fallback contact.
 */
package com.allalix.fudao.lessonplan.growth

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxdnaui.showDialog2a

/**
 * Both data sources default to kodein instances, so callers such as tests can pass their own.
 */
class GrowthPresenter(
        override val view: GrowthContract.View,
        private val userDataSource: UserDataSource = kodein.instance(),
        private val studyPlanDataSource: StudyPlanDataSource = kodein.instance()
) : GrowthContract.Presenter {

    /**
     * Three independent requests with no ordering between them; each result updates its own part
     * of the view whenever it arrives.
     */
    override fun refresh() {
        getFollowInfo()
        getCreditInfo()
        getStudyPlanFilter()
    }

    override fun getStudyPlanFilter() {
        view.showProgress()
        studyPlanDataSource.getStudyPlanMap().uiSubscribeBy(onError = {
            view.showEmptyOrErrorView()
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.showEmptyOrErrorView()
        }) {
            view.showStudyPlanFilter(it)
        }
    }

    override fun getStudyPlanList(grade: String?, subject: String?, semester: String?) {
        view.showProgress()
        // The data source takes subject first, while this method receives grade first, so the
        // arguments are reordered here.
        studyPlanDataSource.getStudyPlans(subject, grade, semester).uiSubscribeBy(onError = {
            view.showEmptyOrErrorView()
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.showEmptyOrErrorView()
        }) {
            view.showStudyPlanList(it)
        }
    }

    override fun getFollowInfo() {
        // Unlike the study-plan loads, no progress or error callbacks are passed for this request.
        userDataSource.getFollowInfo().uiSubscribeBy(onNext = {
            view.showFollowInfo(it)
        })
    }

    override fun getCreditInfo() {
        userDataSource.getExtendStats().uiSubscribeBy {
            view.showCreditInfo(it)
        }
    }

    override fun showGetPackageDialog() {
        view.showProgress()
        // Each branch, success, error or failure, ends in showGetPackageDialog, so the dialog
        // opens whatever the request returns.
        userDataSource.getFollowInfo().uiSubscribeBy(onError = {
            showGetPackageDialog("客服", "400-0000-000")
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            showGetPackageDialog("客服", "400-0000-000")
        }) {
            // 类型为-1或姓名、电话为空时使用客服信息
            if (it.type == -1) {
                showGetPackageDialog("客服", "400-0000-000")
            } else {
                // A contact whose type is not -1 but has an empty name or phone still gets the
                // fallback contact.
                if (it.name.isEmpty() || it.phone.isEmpty()) {
                    showGetPackageDialog("客服", "400-0000-000")
                } else {
                    showGetPackageDialog(it.name, it.phone)
                }
            }
        }
    }

    private fun showGetPackageDialog(name: String, number: String) {
        // The text puts name and number between fixed phrases, with both shown in the accent
        // color.
        val tempContent = buildSpans {
            text("立即联系")
            foregroundColor(Color.parseColor("#FF4D2B")) {
                text(name)
            }
            text("老师，购买课时包")
            foregroundColor(Color.parseColor("#FF4D2B")) {
                text(number)
            }
        }
        (view as BaseFragment).showDialog2a {
            setContent(tempContent.toString())
            findViewById<TextView>(R.id.contentTv).gravity = Gravity.CENTER
            setOkButton("拨打", true) {
                // ACTION_DIAL only opens the dialer with the number filled in, so it does not
                // place the call itself.
                val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                // NEW_TASK lets startActivity run from a context that may not be an Activity.
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                view.context().startActivity(i)
            }
            setCancelButton { }
        }.show()
    }
}

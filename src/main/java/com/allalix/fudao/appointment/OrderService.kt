/*
 * Adapts a YxBaseActivity to the order view contract. Progress, toast, scheduler, disposable and
 * context requests are forwarded to that activity. After start(), presenter results become
 * navigation: a non-empty teacher list opens AppointmentClassActivity, and follow info with a type
 * other than -1 shows an order tip dialog. Order info shows a result toast when a reservation
 * already exists and otherwise opens OrderSubmitFragment.
 */
package com.allalix.fudao.appointment

import android.content.Context
import android.content.Intent
import com.allalix.base.YxBaseActivity
import com.allalix.fudao.appointment.appointmentformal.AppointmentClassActivity
import com.allalix.fudao.appointment.orderhelper.OrderSubmitFragment
import com.allalix.fudao.appointment.orderhelper.orderdialog.OrderDialogHelper
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class OrderService(private val activity: YxBaseActivity) : OrderConstract.View {

    /**
     * Built during construction with this as its view, so the presenter uses its default data
     * sources.
     */
    override var presenter: OrderConstract.Presenter = OrderPresenter(this)

    fun start() {
        presenter.loadData()
    }

    override fun onGetTeachers() {
        activity.startActivity(Intent(activity, AppointmentClassActivity::class.java))
    }

    override fun onGetFollowInfo(followInfo: FollowInfo) {
        // Nothing is shown for type -1, because the presenter then runs the order lookup and
        // reports back through onOrdered.
        if (followInfo.type != -1) {
            OrderDialogHelper.showOrderTip(activity, followInfo, true)
        }
    }

    /**
     * The presenter's error paths handle progress and any toast before calling this, so no
     * reaction happens here.
     */
    override fun onError() {

    }

    override fun onOrdered(isReserved: Boolean) {
        if (isReserved) {
            OrderDialogHelper.showResultToast(activity)
        } else {
            // The tag identifies the fragment within the activity's supportFragmentManager.
            OrderSubmitFragment().show(activity.supportFragmentManager,
                    "OrderSubmitFragment")
        }
    }

    /**
     * This and the members below forward unchanged to the activity.
     */
    override fun compositeDisposable(): CompositeDisposable {
        return activity.compositeDisposable()
    }

    override fun uiScheduler(): Scheduler {
        return activity.uiScheduler()
    }

    override fun context(): Context {
        return activity.context()
    }

    override fun showProgress(title: String, cancelable: Boolean) {
        activity.showProgress(title, cancelable)
    }

    override fun showProgress(title: String) {
        activity.showProgress(title)
    }

    override fun showProgress(cancelable: Int) {
        activity.showProgress(cancelable)
    }

    override fun showProgress() {
        activity.showProgress()
    }

    override fun dismissProgress() {
        activity.dismissProgress()
    }

    override fun toast(msg: String) {
        activity.toast(msg)
    }

    override fun toast(resId: Int) {
        activity.toast(resId)
    }

}

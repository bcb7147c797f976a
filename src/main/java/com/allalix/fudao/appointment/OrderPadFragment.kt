/*
 * Order screen acting as the MVP view: it hides its three sections, creates an OrderPresenter and
 * asks it to load. The presenter answers through callbacks that each clear the error view and
 * reveal only the matching section. Teachers and not-yet-ordered results both add a child fragment
 * into orderContainer; an existing order shows orderLayout; follow info shows the contact row.
 */
package com.allalix.fudao.appointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.appointment.appointmentformal.AppointmentClass4PadFragment
import com.allalix.fudao.appointment.orderhelper.OrderSubmitFragment
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_order_pad.*

@Route(path = "/fd_appointment/padHomeFragment")
class OrderPadFragment : BaseFragment(), OrderConstract.View {

    // Set in onActivityCreated; reading it before then throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: OrderConstract.Presenter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_order_pad, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sections start hidden so only those a callback turns on become visible.
        hideOrderViews()
        // Retry resets the sections before reloading; the lambda reads presenter only when tapped,
        // after it has been assigned below.
        errorView.setOnRetryListener {
            hideOrderViews()
            presenter.loadData()
        }
        presenter = OrderPresenter(this)
        presenter.loadData()
    }

    override fun onGetTeachers() {
        errorView.hideDefaultView()
        orderContainer.visibility = View.VISIBLE
        // pageContainer gets the same id the child is added into.
        val fragment = AppointmentClass4PadFragment().apply {
            pageContainer = R.id.orderContainer
        }
        addChildFragment(fragment, R.id.orderContainer, "AppointmentClass4PadFragment")
    }

    override fun onGetFollowInfo(followInfo: FollowInfo) {
        errorView.hideDefaultView()
        // A type of -1 keeps the contact row hidden; any other type shows the phone after the
        // fixed label.
        if (followInfo.type != -1) {
            connectLayout.visibility = View.VISIBLE
            val value = "联系电话：${followInfo.phone}"
            bindPhoneTv.text = value
        }
    }

    override fun onOrdered(isOrdered: Boolean) {
        errorView.hideDefaultView()
        // Already ordered shows orderLayout; otherwise a submit form is added into orderContainer.
        if (isOrdered) {
            orderLayout.visibility = View.VISIBLE
        } else {
            orderContainer.visibility = View.VISIBLE
            addChildFragment(OrderSubmitFragment(), R.id.orderContainer, "OrderSubmitFragment")
        }
    }

    override fun onError() {
        errorView.showNetErrorView()
    }

    // GONE rather than INVISIBLE, so hidden sections take no layout space.
    private fun hideOrderViews(){
        orderLayout.visibility =View.GONE
        connectLayout.visibility =View.GONE
        orderContainer.visibility =View.GONE
    }
}

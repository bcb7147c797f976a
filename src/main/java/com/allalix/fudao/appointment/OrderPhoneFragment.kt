/*
 * Shows an appointment home screen with three action groups (order, appointment, plan) whose
 * visibility and enabled state come from presenter callbacks. onActivityCreated wires a scroll
 * listener that swaps the title bar and status bar colour, and binds the click handlers. onResume
 * and the error view's retry both ask the presenter to reload. onGetFollowInfo and onGetTeachers
 * decide which groups show and whether they are enabled, and they store flags that the click
 * handlers read later. When the groups become enabled, a highlight overlay is added to the window
 * until dismissed, and a stored flag keeps it from showing again.
 */
package com.allalix.fudao.appointment

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.appointmentformal.AppointmentClassActivity
import com.allalix.fudao.appointment.orderhelper.OrderSubmitFragment
import com.allalix.fudao.appointment.orderhelper.orderdialog.OrderDialogHelper
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.widget.HighLightLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.view.runOnLayoutWithSize
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.StatusBarUtils
import com.allalix.hfs.fudao.widget.SimpleDefaultView
import com.allalix.yxsp.YxSP
import kotlinx.android.synthetic.main.fragment_order_lesson.*
import org.jetbrains.anko.dip

@Route(path = "/fd_appointment/phoneHomeFragment")
class OrderPhoneFragment : BaseFragment(), OrderConstract.View {

    /**
     * Assigned only in onGetFollowInfo and read only when hasTeachers is false; reading it before
     * the first assignment throws, as with any lateinit.
     */
    private lateinit var followInfo: FollowInfo

    /**
     * Set by onOrdered; a tap on the order group shows the result toast when true, otherwise the
     * submit dialog.
     */
    private var ordered: Boolean = false

    /**
     * Set true by onGetTeachers and false by onGetFollowInfo when the type is not -1, so whichever
     * callback arrives last decides the appointment tap.
     */
    private var hasTeachers: Boolean = false

    /**
     * Stops a second overlay being added while one is on screen, since updateState runs again on
     * every reload.
     */
    private var guideShowing: Boolean = false

    private val sp: YxSP = kodein.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_lesson, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = OrderPresenter(this)
        // At scrollY 0 the title bar is hidden and the status bar uses c30; any other offset shows
        // it with c01. The title alpha is scrollY over 44dp, so 22dp of scroll gives 0.5.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            titleLayout.visibility = if (scrollY == 0) View.GONE else View.VISIBLE
            //滑动时改变statusbar颜色
            if (titleLayout.visibility == View.GONE) {
                // Stores the colour resource id rather than the resolved colour value.
                sp.putInt("appointmentStatusBarColor", R.color.c30)
                StatusBarUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.c30))
            } else {
                sp.putInt("appointmentStatusBarColor", R.color.c01)
                StatusBarUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.c01))
            }
            titleTv.alpha = scrollY.toFloat() / requireActivity().dip(44)
        })
        // Groups stay hidden until the presenter reports data.
        hideGroups()
        orderBg.setClickListener {
            showOrderDialog()
        }
        orderTv.setClickListener {
            showOrderDialog()
        }
        appointmentBg.setClickListener {
            showAppointmentDialog()
        }
        appointmentTv.setClickListener {
            showAppointmentDialog()
        }
        planBg.setClickListener {
            openCurriculum()
        }
        planTv.setClickListener {
            openCurriculum()
        }
        // Hides the groups again so the previous state is not shown during the reload.
        errorView.setOnRetryListener {
            hideGroups()
            presenter.loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so the order and teacher state is refreshed after returning from
        // the class or curriculum screens.
        presenter.loadData()
    }

    private fun hideGroups() {
        orderGroup.visibility = View.GONE
        appointmentGroup.visibility = View.GONE
        planGroup.visibility = View.GONE
    }

    private fun showOrderDialog() {
        EventCollector.recordEvent("kf_yk_Yycpk")
        if (ordered) {
            OrderDialogHelper.showResultToast(requireActivity())
        } else {
            OrderSubmitFragment().show(requireFragmentManager(), "OrderSubmitFragment")
        }
    }

    private fun showAppointmentDialog() {
        EventCollector.recordEvent("kf_yk_Ljyk")
        if (hasTeachers) {
            startActivity(Intent(requireContext(), AppointmentClassActivity::class.java))
        } else {
            OrderDialogHelper.showOrderTip(requireActivity(), followInfo)
        }
    }

    private fun openCurriculum() {
        EventCollector.recordEvent("kf_yk_Ckkb")
        ARouter.getInstance().build("/fd_lesson/curriculumActivity")?.navigation()
    }

    override fun onGetTeachers() {
        errorView.hideDefaultView()
        updateState(false, true)
        hasTeachers = true
    }

    override fun onGetFollowInfo(followInfo: FollowInfo) {
        errorView.hideDefaultView()
        this.followInfo = followInfo
        // Type -1 shows the order group with appointment and plan disabled; any other type hides
        // it and enables them, and tapping appointment then shows the tip built from followInfo.
        if (followInfo.type == -1) {
            updateState(true, false)
        } else {
            updateState(false, true)
            hasTeachers = false
        }
    }

    override fun onOrdered(ordered: Boolean) {
        errorView.hideDefaultView()
        this.ordered = ordered
    }

    override fun onError() {
        errorView.showNetErrorView()
    }

    /**
     * Appointment and plan are always made visible; showOrder affects only the order group, and
     * enabled gates both the buttons and the guide.
     */
    private fun updateState(showOrder: Boolean, enabled: Boolean) {
        orderGroup.visibility = if (showOrder) View.VISIBLE else View.GONE
        appointmentGroup.visibility = View.VISIBLE
        planGroup.visibility = View.VISIBLE
        appointmentBg.isEnabled = enabled
        appointmentTv.isEnabled = enabled
        planBg.isEnabled = enabled
        planTv.isEnabled = enabled
        if (enabled) {
            showGuideIfNeeded()
        }
    }

    private fun showGuideIfNeeded() {
        val sp = kodein.instance<YxSP>()
        val window = requireActivity().window
        val decorView = window.decorView
        // The guide shows only if the stored flag is unset and no overlay is currently showing.
        if (!sp.getBoolean(orderGuideKey, false) && !guideShowing) {
            guideShowing = true
            // Waits until appointmentTv has a size so the highlight can be placed over it.
            appointmentTv.runOnLayoutWithSize {
                val guideView = View.inflate(requireContext(), R.layout.view_guide_in_order_lesson, null)
                (guideView as HighLightLayout).apply {
                    offsetView = findViewById(R.id.ll)
                    addHighlightViews(appointmentTv)
                    radius = requireActivity().dip(30).toFloat()
                    arrowsRes = R.drawable.guide_arrows_img_rotate_315
                    arrowsRotate = -45
                }
                // Swallow clicks on the overlay
                guideView.setClickListener {
                }
                (decorView as ViewGroup).addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Finishing the guide persists the flag, removes the overlay from the decor view
                // and clears guideShowing.
                guideView.findViewById<View>(R.id.guide_finish_tv).setClickListener {
                    sp.putBoolean(orderGuideKey, true)
                    decorView.removeView(guideView)
                    guideShowing = false
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Assigned in onActivityCreated, which the fragment lifecycle runs before the onResume that
     * calls loadData.
     */
    override lateinit var presenter: OrderConstract.Presenter

    companion object {
        private const val orderGuideKey = "SP_KEY_ORDER_GUIDE_IN_LESSON"
    }
}

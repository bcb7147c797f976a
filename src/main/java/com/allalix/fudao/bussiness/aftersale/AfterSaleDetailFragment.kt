/*
 * Shows one after-sale detail. When the activity is created, the fragment wires the back icon,
 * builds its presenter and asks it to load the order id taken from the arguments. The presenter
 * then calls showAfterSaleDetail, which fills three text rows from the detail's periods.
 * formatPeriods turns each period into an "N + level text + 课时" item and joins the items with "、".
 * The freeze row is hidden when there is nothing frozen.
 */
package com.allalix.fudao.bussiness.aftersale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.common.abs
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.span.buildSpans
import kotlinx.android.synthetic.main.fragment_after_sale_detail.*
import java.util.Date

class AfterSaleDetailFragment : BaseFragment(), AfterSaleDetailContract.View {
    override lateinit var presenter: AfterSaleDetailContract.Presenter

    companion object {
        /**
         * Argument key read in onActivityCreated. Callers must put the order id under it, because
         * the value is force-unwrapped there.
         */
        const val DETAIL_ORDER_ID = "detail_order_id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_after_sale_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the fragment is nested, the back icon pops the parent's child back stack. Otherwise
        // it finishes the host activity.
        titleBar.leftIconView.setClickListener {
            if (parentFragment != null) {
                parentFragment!!.childFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        // The presenter is built here rather than injected, so it exists only after this point. It
        // must be assigned before the load call below.
        presenter = AfterSaleDetailPresenter(this, kodein.instance())
        // 订单id
        val orderId = arguments?.getString(AfterSaleDetailFragment.DETAIL_ORDER_ID)
        // Missing arguments or a missing key throw a NullPointerException here.
        presenter.loadAfterSaleDetail(orderId!!)
    }

    override fun showAfterSaleDetail(data: AfterSaleDetail) {
        // A zero createTime is shown as "-" instead of being formatted as the epoch date.
        timeTv.text = if (data.createTime == 0L) "-" else Date(data.createTime).formatDate("yyyy-MM-dd HH:mm:ss")
        remainTv.text = formatPeriods(0, data)
        // 冻结原因
        if (data.periods.sumBy { period -> period.freeze } == 0) {
            freeze.visibility = View.GONE
            freezeTv.visibility = View.GONE
        } else {
            freeze.visibility = View.VISIBLE
            freezeTv.visibility = View.VISIBLE
            // The frozen-count list is followed by the reason, drawn in color r25.
            freezeTv.text = buildSpans {
                text(formatPeriods(1, data))
                foregroundColor(requireActivity().getColorCompat(R.color.r25)) {
                    text("  原因：已排课")
                }
            }
        }
        // 售后明细
        changeTv.text = formatPeriods(2, data)
    }

    /**
     * type selects the field: 0 is remain, 1 is freeze, 2 is afterSale, and any other value gives
     * "". Each count is printed as its absolute value. For example, remain values -3 and 2 give
     * "3…课时、2…课时". With no periods, types 0 and 2 give "", while type 1 gives only the suffix.
     */
    private fun formatPeriods(type: Int, detail: AfterSaleDetail): String {
        return when (type) {
            0 -> {
                buildString {
                    for (index in 0 until detail.periods.size) {
                        this.append(
                                if (index < detail.periods.size - 1) {
                                    "${detail.periods[index].remain.abs()}${detail.periods[index].level.levelText()}课时、"
                                } else {
                                    "${detail.periods[index].remain.abs()}${detail.periods[index].level.levelText()}课时"
                                }
                        )
                    }
                }
            }
            1 -> {
                buildString {
                    for (index in 0 until detail.periods.size) {
                        this.append(
                                if (index < detail.periods.size - 1) {
                                    "${detail.periods[index].freeze.abs()}${detail.periods[index].level.levelText()}课时、"
                                } else {
                                    "${detail.periods[index].freeze.abs()}${detail.periods[index].level.levelText()}课时"
                                }
                        )
                    }
                    // The suffix is appended after the last item with no separator.
                    this.append("冻结不可退")
                }
            }
            2 -> {
                buildString {
                    for (index in 0 until detail.periods.size) {
                        this.append(
                                if (index < detail.periods.size - 1) {
                                    "${detail.periods[index].afterSale.abs()}${detail.periods[index].level.levelText()}课时、"
                                } else {
                                    "${detail.periods[index].afterSale.abs()}${detail.periods[index].level.levelText()}课时"
                                }
                        )
                    }
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows the detail of one order. On activity creation it reads the order id from the arguments,
 * loads the detail through OrderDataSource and fills a multi-item recycler adapter. It also sets
 * the after-sale view's label, state and visibility from the order's status and source. The
 * after-sale, contract and usage-record click handlers all read the orderDetail field, which stays
 * null until a load succeeds. A failed or empty load swaps the list for an error page whose retry
 * runs the load again, and an ApplySuccessEvent on RxBus marks the cached order as applying for a
 * refund.
 */
package com.allalix.fudao.bussiness.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.bussiness.applyback.ApplyBackActivity
import com.allalix.fudao.bussiness.record.ConsumeRecordActivity
import com.allalix.fudao.tuition.R
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderSource
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.event.ApplySuccessEvent
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.page.YxPage2A
import com.allalix.yxdnaui.showDialog1b
import kotlinx.android.synthetic.main.fragment_order_detail.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.withArguments

class OrderDetailFragment : BaseFragment() {
    private val orderDataSourceLazy = lazy(OrderDetailFragmentOrderDataSourceClosure2)
    /**
     * needShield is read through a lambda, so the adapter sees the field's value each time it
     * calls it rather than a copy taken at construction.
     */
    private val detailAdapterLazy = lazy { OrderMultipleItemAdapter(emptyList()) { needShield } }
    /**
     * Null until a load succeeds. Before that, the after-sale and contract taps do nothing and the
     * usage-record tap passes null extras; observeApplySuccess also mutates this object.
     */
    private var orderDetail: OrderDetail? = null
    /**
     * Built once by showErrorView and afterwards only shown or hidden.
     */
    internal var errorView: View? = null
    internal var needShield: Boolean = false

    companion object {
        /**
         * Of these keys, only OrderId is read in this fragment.
         */
        fun newInstance(orderId: String, periodInfo: String, totalPeriod: Int, toWay: PayThrough): OrderDetailFragment {
            return OrderDetailFragment().withArguments(
                    "OrderId" to orderId,
                    "PeriodInfo" to periodInfo,
                    "TotalAmount" to totalPeriod,
                    "ToWay" to toWay
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.setClickListener(OrderDetailFragmentOnActivityCreatedClosure)
        // getBoolean returns false when the key is absent, and newInstance never sets it. This
        // must run before initView, which uses needShield for the contract view's visibility.
        needShield = arguments?.getBoolean("needShield") ?: false
        // initView binds the adapter before loadOrderDetail can hand it data.
        initView()
        loadOrderDetail()
        observeApplySuccess()
    }

    private fun initView() {
        with(afterSaleStatusTv) {
            setClickListener {
                orderDetail?.let {
                    // A DONE order falls through silently; the view is also disabled for it once
                    // loaded.
                    when (it.status) {
                        OrderStatus.SUCCESS -> {
                            if (it.isApplyRefund) {
                                showApplyingDialog()
                            } else {
                                // Only remain is summed here, unlike buildRemainPeriodText. For
                                // example, periods with remain 0 and 0 give 0 and the no-period
                                // dialog, while remain 3 and 0 give 3 and open ApplyBackActivity.
                                var totalRemain = 0
                                it.periods.forEach {
                                    totalRemain += it.remain
                                }
                                if (totalRemain == 0) {
                                    showNoPeriodDialog()
                                } else {
                                    requireActivity().startActivity<ApplyBackActivity>("order_id" to orderDetail?.id)
                                }
                            }
                        }
                        OrderStatus.REFUND, OrderStatus.CHANGE -> showApplyingDialog()
                        OrderStatus.DONE -> {}
                    }
                }
            }
        }

        with(contractTv) {
            visibility = if (needShield) View.INVISIBLE else View.VISIBLE
            setClickListener {
                orderDetail?.let {
                    val url = "${it.id}"
                    startActivity(WebViewLauncher.createIntent(requireContext(), GlobalConfig.baseUrl, "", url))
                }
            }
        }

        useRecordTv.setClickListener {
            requireActivity().startActivity<ConsumeRecordActivity>("record_id" to orderDetail?.id, "record_name" to orderDetail?.name, "record_remain_period" to buildRemainPeriodText(orderDetail))
        }
        detailAdapter.bindToRecyclerView(detailRecycler)
        detailRecycler.adapter = detailAdapter
    }

    private fun showApplyingDialog() {
        showDialog1b(OrderDetailFragmentShowApplyingDialogClosure).show()
    }

    private fun showNoPeriodDialog() {
        showDialog1b(OrderDetailFragmentShowNoPeriodDialogClosure).show()
    }

    // Remaining periods per level, followed by the overall total
    private fun buildRemainPeriodText(orderDetail: OrderDetail?): String {
        var totalRemain = 0
        // Each period adds remain + freeze + afterSale. For example, periods (2,1,0) and (1,0,0)
        // give "剩余3…课时、1…课时，共4课时". A null detail or empty list gives "剩余，共0课时".
        val stringBuilder = StringBuilder("剩余")
        orderDetail?.periods?.let { periods ->
            val iterator = periods.iterator()
            while (iterator.hasNext()) {
                val orderPriod = iterator.next()
                val count = orderPriod.remain + orderPriod.freeze + orderPriod.afterSale
                totalRemain += count
                stringBuilder.append(count).append(orderPriod.level.levelText()).append("课时")
                // hasNext is checked after next(), so the separator goes only between entries,
                // never after the last.
                stringBuilder.append(if (iterator.hasNext()) "、" else "")
            }
        }
        return stringBuilder.append("，共${totalRemain}课时").toString()
    }

    private fun observeApplySuccess() {
        // Setting isApplyRefund locally makes the next after-sale tap show the applying dialog
        // without a reload; bindLifecycle ties the subscription to this fragment.
        RxBus.add(ApplySuccessEvent::class.java).subscribe {
            afterSaleStatusTv.text = "退款申请中"
            orderDetail?.isApplyRefund = true
        }.bindLifecycle(this)

    }

    private fun loadOrderDetail() {
        // Missing arguments or a missing OrderId means no request, no progress and no error view.
        arguments?.run {
            val orderId = getString("OrderId")
            if (orderId != null) {
                showProgress("")
                // The result is a pair: first is the OrderDetail, second the adapter entities.
                // onFinish dismisses the progress shown just above.
                orderDataSource.getOrderDetail(orderId).subscribeUi(onFinish = {
                    dismissProgress()
                }, onError = {
                    showErrorView()
                }, onFail = {
                    toast(it.msg)
                    showErrorView()
                }, onSuccess = {
                    if (it.second.isNotEmpty()) {
                        // An empty entity list counts as failure even if a detail arrived; see the
                        // else branch below.
                        errorView?.visibility = View.INVISIBLE
                        detailRecycler.visibility = View.VISIBLE
                        val detail = it.first
                        if (!needShield) {
                            // With needShield set, the view is hidden instead of labelled.
                            val label = when (detail.status) {
                                OrderStatus.SUCCESS -> if (detail.isApplyRefund) "退款申请中" else "申请退款"
                                OrderStatus.REFUND, OrderStatus.CHANGE -> detail.status.statusToString()
                                OrderStatus.DONE -> detail.status.statusToString()
                            }
                            afterSaleStatusTv.apply {
                                visibility = View.VISIBLE
                                text = label
                            }

                            if (detail.status == OrderStatus.DONE) {
                                afterSaleStatusTv.isEnabled = false
                            }
                        } else {
                            afterSaleStatusTv.visibility = View.INVISIBLE
                        }
                        // Checked after the shield branch, so a TRANSFER order hides the view even
                        // when it is not shielded.
                        if (detail.source == OrderSource.TRANSFER) {
                            afterSaleStatusTv.visibility = View.INVISIBLE
                        }
                        // Assigned before the adapter gets data, so the click handlers work once
                        // the list appears.
                        orderDetail = detail
                        // CHANGE and TRANSFER orders fill the adapter through doAsync; all others
                        // are set directly on the calling thread.
                        if (it.first.source == OrderSource.CHANGE || it.first.source == OrderSource.TRANSFER) {
                            setAdapterDataAsync(it.second)
                        } else {
                            detailAdapter.setNewData(it.second)
                        }
                    } else {
                        showErrorView()
                    }
                })
            }
        }
    }

    private fun showErrorView() {
        // Later calls only toggle visibility, so repeated failures never stack pages. A retry
        // reruns the load, and a success hides the page again.
        if (errorView == null) {
            errorView = YxPage2A(requireContext()).apply {
                setOnRefreshClickListener2 {
                    loadOrderDetail()
                }
            }
            container.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            errorView?.visibility = View.VISIBLE
        }
        detailRecycler.visibility = View.INVISIBLE
    }

    private fun setAdapterDataAsync(list: List<OrderMultipleEntity>) {
        // The list and this fragment are passed to OrderDetailFragmentSetArgsClosure, which Anko's
        // doAsync runs on a background executor.
        doAsync(task = OrderDetailFragmentSetArgsClosure(this, list))
    }

    /**
     * Created on first access through orderDataSourceLazy.
     */
    private val orderDataSource: OrderDataSource
        get() = orderDataSourceLazy.value
    internal val detailAdapter: OrderMultipleItemAdapter
        get() = detailAdapterLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a paged list of lesson-period transaction records and opens a detail screen when a child
 * view of an item is tapped. onActivityCreated wires the list adapter, empty and error pages,
 * pull-to-refresh and load-more to the presenter, then asks it for the first page. The presenter
 * pushes data back through the contract's view methods. Each fresh data set starts the adapter's
 * timer, and destroying the view stops it. Details open as an activity in portrait, or as a child
 * fragment of the great-grandparent fragment otherwise.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.api.tuition.TuitionApi
import com.allalix.fudao.bussiness.account.lessonperiod.perioddetail.PeriodDetailsActivity
import com.allalix.fudao.bussiness.account.lessonperiod.perioddetail.PeriodDetailsFragment
import com.allalix.fudao.bussiness.record.RecordDetailActivity
import com.allalix.fudao.bussiness.record.RecordDetailFragment
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NewStandardClassRecordType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.fragment.addChildFragmentWithAnimation
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import kotlinx.android.synthetic.main.fragment_lesson_period_list.*
import org.jetbrains.anko.startActivity

class PeriodRecordsFragment : BaseFragment(), PeriodRecordsContract.View {
    /**
     * adapter and dataListDelegate are assigned the same PeriodRecordsAdapter instance in
     * onActivityCreated.
     */
    override lateinit var  adapter: BaseQuickAdapter<TransactionRecord, *>
    override lateinit var  dataListDelegate: BaseQuickAdapter<TransactionRecord, *>
    override lateinit var  emptyView: View
    override lateinit var  errorView: View
    override lateinit var  recyclerView: RecyclerView
    override lateinit var  refreshDelegate: RefreshDelegate


    override lateinit var presenter: PeriodRecordsContract.Presenter

    private val userInfoCache = kodein.instance<UserInfoCache>()

    init {
        // The constructed presenter is not stored here; onActivityCreated reads presenter, so it
        // must already be assigned by then, or the lateinit access throws.
        PeriodRecordsPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_lesson_period_list, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dataListDelegate = PeriodRecordsAdapter(presenter)
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        // Zero change duration and no change animations keep rows from flashing when items are
        // re-bound in place, such as while the adapter's timer runs.
        recyclerView.itemAnimator?.changeDuration = 0
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // The lambda picks the empty content: a plain no-records message, or a styled notice when
        // shouldShowNoRecords is false.
        emptyView = EmptyErrorPage.create(requireContext()) {

            if (shouldShowNoRecords()) {
                showEmpty(com.allalix.afd.widget.R.drawable.icon_blank_nodata, "暂无课时记录哦~")
            } else {
                val fullString = "您还没有绑定辅导学生账号！\n请联系本平台客服：400-0000-000"
                // The offsets below are fixed character positions in fullString, so any edit to
                // the text must update them. SPAN_EXCLUSIVE_INCLUSIVE ends every span at the
                // text's end.
                val spb = SpannableStringBuilder(fullString)
                // the contact line starts after the line break (13), the phone number at 23
                spb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.r09)),
                    13, spb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                val phoneTextSize = requireContext().resources.getDimensionPixelSize(R.dimen.T03)
                spb.setSpan(AbsoluteSizeSpan(phoneTextSize),
                    13, spb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                // This span was added after the r09 span on an overlapping range, so r01 wins from
                // offset 23 onward.
                spb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.r01)),
                    23, spb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                showEmpty(R.drawable.icon_blank_student, spb)
            }
        }

        // The error page comes from the same factory, with a callback object that holds this
        // fragment.
        errorView = EmptyErrorPage.create(requireContext(), PeriodRecordsFragmentOnActivityCreatedClosure2(this))

        adapter = dataListDelegate
        adapter.bindToRecyclerView(recyclerView)
        // Reaching the list end calls loadMoreData; the adapter watches this recyclerView to
        // detect it.
        adapter.setOnLoadMoreListener({ presenter.loadMoreData() }, recyclerView)

        adapter.setOnItemChildClickListener { adapter, _, position ->
            val model = adapter.data[position] as? TransactionRecord
            model?.let {
                // A record with no scpType, or one not listed below, opens the period detail. The
                // twelve listed transfer, refund, settlement, upgrade, downgrade and exchange
                // types open the record detail.
                if (it.scpType == null) {
                    openPeriodDetail(it)
                } else {
                    when (it.scpType) {
                        NewStandardClassRecordType.OPERATION_TRANSFER_ADD,
                        NewStandardClassRecordType.OPERATION_TRANSFER_DEDUCT,
                        NewStandardClassRecordType.ABNORMAL_REFUND,
                        NewStandardClassRecordType.ORDER_SETTLEMENT,
                        NewStandardClassRecordType.ABNORMAL_SETTLEMENT,
                        NewStandardClassRecordType.ORDER_PACKAGE_REFUND,
                        NewStandardClassRecordType.ORDER_UPGRADE_ADD,
                        NewStandardClassRecordType.ORDER_UPGRADE_DEDUCT,
                        NewStandardClassRecordType.ORDER_DOWNGRADE_ADD,
                        NewStandardClassRecordType.ORDER_DOWNGRADE_DEDUCT,
                        NewStandardClassRecordType.ORDER_EXCHANGE_ADD,
                        NewStandardClassRecordType.ORDER_EXCHANGE_DEDUCT -> openRecordDetail(it)
                        else -> {
                            openPeriodDetail(it)
                        }
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener { presenter.refreshData() }
        }

        presenter.loadFirstPage()
    }

    private fun openPeriodDetail(model: TransactionRecord) {
        if (requireContext().isPortrait()) {
            // Portrait starts an activity, and landscape embeds a fragment. Both routes carry id,
            // style and remark under the same keys.
            requireActivity().startActivity<PeriodDetailsActivity>(
                    "record_id" to model.id,
                    "record_style" to model.recordStyle,
                    "record_remark" to model.remark)
        } else {
            val fragment = PeriodDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("record_id", model.id)
                    putSerializable("record_style", model.recordStyle)
                    putString("record_remark", model.remark)
                }
            }
            (parentFragment?.parentFragment?.parentFragment)?.addChildFragmentWithAnimation(fragment,
                    arguments?.getInt("containerId", 0) ?: 0, "PeriodRecordsFragment")
        }
    }

    private fun openRecordDetail(model: TransactionRecord) {
        if (requireContext().isPortrait()) {
            // The activity extras use "detail_"-prefixed keys, while the fragment arguments below
            // use unprefixed keys.
            requireActivity().startActivity<RecordDetailActivity>(
                    "detail_record_id" to model.id,
                    "detail_order_id" to if (model.orderInfos != null && model.orderInfos.isNotEmpty()) {
                        // Only the first order's id is sent. A null or empty orderInfos sends "",
                        // and a null scpType sends order type 0.
                        model.orderInfos[0].orderId
                    } else "",
                    "detail_is_all_order" to true,
                    "detail_order_type" to (model.scpType?.value ?: 0)
            )
        } else {
            val fragment = RecordDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("record_id", model.id)
                    putString("order_id", if (model.orderInfos != null && model.orderInfos.isNotEmpty()) {
                        model.orderInfos[0].orderId
                    } else "")
                    putBoolean("is_all_order", true)
                    putInt("order_type", model.scpType?.value ?: 0)
                }
            }
            (parentFragment?.parentFragment?.parentFragment)?.addChildFragmentWithAnimation(fragment,
                    arguments?.getInt("containerId", 0) ?: 0, "RecordDetailFragment")
        }
    }

    private fun shouldShowNoRecords(): Boolean {
        // If sex is not set, it returns true. Otherwise it is true only when both realName and
        // phone are non-empty. For example, sex set with an empty phone gives false and shows the
        // styled notice.
        return if (!userInfoCache.isSexSet()) {
            true
        } else {
            userInfoCache.realName.isNotEmpty() && userInfoCache.phone.isNotEmpty()
        }
    }

    override fun navigationToBuyPlan(goodsInfo: GoodsInfo) {
        // This mutates the caller's goodsInfo to mark where the purchase began before it is handed
        // to payment.
        goodsInfo.from = GoodsInfo.GoodsFrom.FROM_PEROD_RECORD
        ARouter.getInstance().navigation(TuitionApi::class.java)
                .startPayment(this@PeriodRecordsFragment.parentFragment?.parentFragment?.parentFragment
                        ?: this@PeriodRecordsFragment,
                        arguments?.getInt("containerId", 0) ?: 0,
                        goodsInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (adapter as PeriodRecordsAdapter).stopTimer()
    }

    override fun showNewData(data: List<TransactionRecord>) {
        super.showNewData(data)
        (adapter as PeriodRecordsAdapter).startTimer()
    }
}

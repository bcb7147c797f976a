/*
 * Shows one record's detail list. Once the activity exists, it sets up the RecyclerView and
 * adapter, builds a RecordDetailPresenter with an OrderDataSource from kodein, reads its arguments
 * and starts the load. setupRecyclerView runs first so detailAdapter is initialized before any
 * result can arrive. The result comes back through showRecordDetail, which sizes the title column
 * from the longest title and then replaces the adapter data.
 */
package com.allalix.fudao.bussiness.record

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.yxdnaui.YxTitleBar1b

class RecordDetailFragment : BaseFragment(), RecordDetailContract.View {

    override lateinit var presenter: RecordDetailContract.Presenter

    private lateinit var detailAdapter: RecordDetailAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_record_detail_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        // The back icon pops the parent's child back stack when this fragment is nested in another
        // fragment, and otherwise finishes the hosting activity.
        view!!.findViewById<YxTitleBar1b>(R.id.titleBar).leftIconView.setClickListener {
            if (parentFragment != null) {
                parentFragment!!.childFragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        presenter = RecordDetailPresenter(this, kodein.instance<OrderDataSource>())
        // Missing arguments fall back to 0, empty strings and false, so the presenter always
        // receives non-null record and order IDs. Only the consumption data can still be null.
        val orderType = arguments?.getInt(ORDER_TYPE) ?: 0
        val recordId = arguments?.getString(RECORD_ID) ?: ""
        val orderId = arguments?.getString(ORDER_ID) ?: ""
        val isAllOrder = arguments?.getBoolean(IS_ALL_ORDER) ?: false
        // The nullable cast lets a missing value through as null, but a stored value of any other
        // type throws ClassCastException.
        val orderHxData = arguments?.getSerializable(ORDER_HX_DATA) as OrderConsume?
        presenter.loadRecordDetail(orderType, recordId, orderId, isAllOrder, orderHxData)
    }

    private fun setupRecyclerView() {
        detailAdapter = RecordDetailAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = detailAdapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
    }

    override fun showRecordDetail(data: List<RecordDetailData>) {
        // The width is the longest title's length. For example, titles of 4, 6 and 2 characters
        // give maxLength 6, so the 4- and 2-character titles are stretched to 6 cells. The width
        // is set before setNewData so newly bound rows already use it.
        var maxLength = 0
        (0 until data.size).forEach {
            if (data[it].title.textContext.length > maxLength) {
                maxLength = data[it].title.textContext.length
            }
        }
        detailAdapter.setTitleWidth(maxLength)
        detailAdapter.setNewData(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These are the argument keys RecordDetailActivity fills. Any other host has to use the same
     * keys, or the defaults above apply.
     */
    companion object {
        const val RECORD_ID = "record_id"
        const val ORDER_ID = "order_id"
        const val IS_ALL_ORDER = "is_all_order"
        const val ORDER_HX_DATA = "order_hx_data"
        const val ORDER_TYPE = "order_type"
    }
}

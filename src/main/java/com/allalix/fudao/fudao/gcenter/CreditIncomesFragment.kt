/*
 * Lists credit records page by page in a RecyclerView through a BaseQuickAdapter with load-more.
 * Loading starts from 0 once the view exists, each load-more asks for 20 more after the items
 * already shown, and the results append until a page comes back empty or the reported total is
 * reached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.fudao.gcenter

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.mvp.BaseFragment
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_credit_incomes.*
import kotlinx.android.synthetic.main.item_credit_incomes.view.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/fd_lesson/creditDetailFragment")
class CreditIncomesFragment : BaseFragment() {

    /**
     * Resolved lazily from the kodein container on first load, not at fragment construction.
     */
    private val accountDataSource by lazy {
        (kodein as KodeinAwareBase).kodein.Instance(object : TypeReference<AccountDataSource>() {}, null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_credit_incomes, container, false)

    /**
     * Assigned in onViewCreated; loadCreditRecords callbacks use it, so loading must start only
     * after that.
     */
    private lateinit var adapter: Adapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = true
        }


        adapter = Adapter().apply {
            bindToRecyclerView(this@CreditIncomesFragment.recyclerView)
            // The offset passed is the item count, e.g. 40 after two full pages of 20.
            setOnLoadMoreListener({ loadCreditRecords(data.size) }, this@CreditIncomesFragment.recyclerView)
            emptyView = EmptyErrorPage.create(context()) { showEmpty() }
        }
        loadCreditRecords(0)
    }

    private fun loadCreditRecords(page: Int) {
        // A missing arguments bundle passes null for type, otherwise it defaults to 0.
        accountDataSource.fetchCreditRecordTotal(arguments?.getInt("type", 0), page, 20).subscribeUi(
            onError = {
                adapter.loadMoreFail()
            },
            onSuccess = {
                if (it.records.isEmpty()) {
                    // An empty page ends load-more with the end view hidden.
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.addData(it.records)
                    adapter.loadMoreComplete()
                    // Stops paging once the list reaches the reported total, e.g. total 45 ends
                    // after pages of 20, 20 and 5.
                    if (adapter.data.size >= it.total) {
                        adapter.loadMoreEnd()
                    }
                }
            },
            onFinish = {
                adapter.loadMoreComplete()
            },
            onFail = {
                adapter.loadMoreFail()
            }
        ).addTo(compositeDisposable())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class Adapter :
        BaseQuickAdapter<CreditRecord, Holder>(R.layout.item_credit_incomes) {


        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())


        override fun convert(helper: Holder, item: CreditRecord) {

            helper.title.text = item.remark
            // item.time is read as epoch milliseconds and shown in the device's default time zone
            // and locale.
            helper.time.text = timeFormat.format(Date(item.time))
            // Positive credits get a plus sign, e.g. 5 shows +5; zero and negatives print as-is,
            // e.g. -3.
            helper.offset.text = if (item.credit > 0) {
                "+" + item.credit
            } else {
                item.credit.toString()
            }
        }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        val title = view.title
        val time = view.time
        /**
         * Bound to the view with id offest from item_credit_incomes.
         */
        val offset = view.offest
    }
}

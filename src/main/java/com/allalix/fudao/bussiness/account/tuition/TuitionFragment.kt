/*
 * Shows the user's tuition balance above a paged list of transaction records, with an empty page,
 * an error page and a charge button. Creating the fragment builds a TuitionPresenter with it.
 * onActivityCreated wires the list, the pull-to-refresh layout and the two pages, and onResume
 * then asks the presenter for the balance and first page. The presenter reports back through
 * showTuitionBalance, showNewData, showEmptyView and showErrorView.
 * RefreshConfig.isPaymentNeedRefresh is a shared flag that onResume reads and then clears.
 */
package com.allalix.fudao.bussiness.account.tuition

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.span.buildSpans
import kotlinx.android.synthetic.main.fragment_tuition.*

class TuitionFragment : BaseFragment(), TuitionContract.View {

    companion object {

        const val EXTRA_CONTAINER_ID = "EXTRA_CONTAINER_ID"

        const val IS_FROM_APPOINTMETN = "IS_FROM_APPOINTMETN"

        /**
         * Stores both values in the arguments Bundle; when omitted they default to 0 and false.
         * onActivityCreated reads the appointment flag back.
         */
        fun newInstance(containerId: Int = 0, isFromAppointment: Boolean = false) = TuitionFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_CONTAINER_ID, containerId)
                putBoolean(IS_FROM_APPOINTMETN, isFromAppointment)
            }
        }
    }

    internal var isFromAppointment: Boolean = false

    override lateinit var presenter: TuitionContract.Presenter

    override lateinit var recyclerView: RecyclerView
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var adapter: BaseQuickAdapter<TransactionRecord, *>
    override lateinit var dataListDelegate: BaseQuickAdapter<TransactionRecord, *>
    override lateinit var emptyView: View
    override lateinit var errorView: View

    // Runs at construction, before any view exists.
    init {
        TuitionPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Returns null when no container is given.
        return container?.inflate(R.layout.fragment_tuition)
    }

    var showPaymentScreen: (Float, Boolean, String) -> Unit = TuitionFragmentShowPaymentScreenClosure(this)

    private val userInfoCache: UserInfoCache = kodein().instance()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isFromAppointment = arguments?.getBoolean(IS_FROM_APPOINTMETN) ?: false
        // Receives the payment callback, so the history list's rows can open the same payment
        // screen as the charge button.
        dataListDelegate = TuitionHistoryAdapter(showPaymentScreen)
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView


        // The empty page's builder chooses between the generic empty page and a prompt to bind a
        // student, depending on hasBoundStudent.
        emptyView = EmptyErrorPage.create(requireContext(), {
            val sb = SpannableStringBuilder("您还没有绑定辅导学生账号！" +
                    "\n请联系星河课客服：400-0000-000")
            // The first sentence is 13 characters long, so index 13 is the newline. From there to
            // the end the text takes colour r09 and size T03.
            sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.r09)), 13, sb.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            sb.setSpan(AbsoluteSizeSpan(requireContext().resources.getDimensionPixelSize(R.dimen.T03)), 13, sb.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // Index 23 is the first character after the colon in the second line, so only the
            // contact number gets colour r01, which overrides r09.
            sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.r01)), 23, sb.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            if (hasBoundStudent()) {
                showEmpty()
            } else {
                showEmpty(R.drawable.icon_blank_student, sb)
            }
        })

        errorView = EmptyErrorPage.create(requireContext(), {
            // Retrying does the same as a pull to refresh: it turns loading on and calls
            // loadMoreData.
            showError {
                presenter.setLoadingEnabled(true)
                presenter.loadMoreData()
            }
        })

        // adapter and dataListDelegate refer to the same TuitionHistoryAdapter instance.
        adapter = dataListDelegate

        dataListDelegate.bindToRecyclerView(recyclerView)
        // Reaching the end of the list calls refreshData, not loadMoreData.
        dataListDelegate.setOnLoadMoreListener({ presenter.refreshData() }, recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)

        refreshLayout.apply {
            refreshDelegate = RefreshWrapper(this)
            setOnRefreshListener {
                presenter.setLoadingEnabled(true)
                presenter.loadMoreData()
            }
        }

        // Hidden on the phone device type, and also when no student is bound.
        if (kodein().instance<AppInfo>().deviceType == DeviceType.ANDROID_HFS_PHONE || !hasBoundStudent()) {
            chargeBtn.visibility = View.INVISIBLE
        }

        chargeBtn.apply {
            if (userInfoCache.isProfileIncomplete) {
                visibility = View.INVISIBLE
            } else {
                setClickListener {
                    if (context.isPortrait()) {
                        EventCollector.recordEvent("value_wdxf_Bcz")
                    } else {
                        EventCollector.recordEvent("value_xfjl_Bcz")
                    }
                    // Opens payment with 0.01 in debug builds and 5000 otherwise. The other
                    // arguments are always true and an empty string.
                    showPaymentScreen(if (GlobalConfig.isDebug) 0.01f else 5000f, true, "")
                }
            }
        }
    }

    /**
     * 根据是否设置了性别来判断用户是待绑定帐号还是已绑定的正常帐号
     */
    private fun hasBoundStudent() = !userInfoCache.isSexSet() || !(userInfoCache.realName.isEmpty() || userInfoCache.phone.isEmpty())

    override fun onResume() {
        super.onResume()
        // 刷新余额
        presenter.setLoadingEnabled(false)
        presenter.loadFirstPage()
        if (RefreshConfig.isPaymentNeedRefresh) {
            // 刷新列表
            presenter.loadMoreData()
            // The flag is cleared only after the reload is requested, so it triggers one reload
            // per set.
            RefreshConfig.isPaymentNeedRefresh = false
        }
    }

    override fun showTuitionBalance(balance: Int) {
        // Portrait shows plain formatted text. Landscape builds a spanned string from the balance.
        if (requireContext().isPortrait()) {
            balanceTv.text = balance.formatFen()
        } else {
            balanceTv.text = buildSpans(TuitionFragmentShowTuitionBalanceClosure(this, balance))
        }
    }

    override fun showEmptyView(code: Int) {
        super<TuitionContract.View>.showEmptyView(code)
        // In landscape, hides the header and unit labels. unitTv may be absent from some layouts,
        // hence the safe call.
        if (!requireContext().isPortrait()) {
            headerTv.visibility = View.INVISIBLE
            unitTv?.visibility = View.INVISIBLE
        }
    }

    override fun showErrorView(t: Throwable) {
        super<TuitionContract.View>.showErrorView(t)
        if (!requireContext().isPortrait()) {
            headerTv.visibility = View.INVISIBLE
            unitTv?.visibility = View.INVISIBLE
        }
    }

    override fun showNewData(data: List<TransactionRecord>) {
        super<TuitionContract.View>.showNewData(data)
        // Shows the labels again only in landscape and only for a non-empty page, so an empty
        // result keeps them hidden.
        if (!requireContext().isPortrait() && data.isNotEmpty()) {
            headerTv.visibility = View.VISIBLE
            unitTv?.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Records one of two events each time the fragment becomes visible, depending on
            // whether the profile is incomplete.
            if (userInfoCache.isProfileIncomplete) {
                EventCollector.recordEvent("value_zhgl_Bzhye")
            } else {
                EventCollector.recordEvent("value_xfjl_Bxfye")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

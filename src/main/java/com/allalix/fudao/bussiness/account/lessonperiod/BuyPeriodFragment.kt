/*
 * Lists the lesson-period packages a user can buy and starts either a purchase or a lesson-plan
 * view for the one tapped. Each load fetches the package list and, in portrait, shows it through a
 * standard-package adapter or a teaching-package adapter, chosen by the type the server returns;
 * in landscape only standard packages are listed. Both adapters are created lazily, cached in
 * fields, and reset whenever the activity is re-created. Before either action runs, a protocol
 * dialog is shown unless a stored flag says otherwise, and the dialog's callback resumes the same
 * action. Shared RefreshConfig flags trigger reloads here and in other screens after a purchase.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import android.widget.ImageView
import android.widget.TextView
import com.dravotec.bussiness.account.payment.GoodsPaymentActivity
import com.dravotec.bussiness.account.tuition.TuitionActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.bussiness.RefreshConfig
import com.allalix.fudao.bussiness.account.lessonperiod.protocol.LessonProtocolDialog
import com.allalix.fudao.bussiness.account.payment.GoodsPaymentFragment
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.fragment.addChildFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.fragment.replaceFragmentWithAnimation
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.ContentSwipeRefreshLayout
import com.allalix.permission.Granter
import com.allalix.ui2.alert
import com.allalix.ui2.display
import com.allalix.yxsp.YxSP
import io.reactivex.rxkotlin.addTo
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.withArguments

class BuyPeriodFragment : BaseFragment(), BuyPeriodContract.View {

    override lateinit var errorView: View
    override lateinit var emptyView: View
    private val accountDataSource: AccountDataSource = kodein.instance()
    private val userInfoCache: UserInfoCache = kodein.instance()
    /**
     * Cached adapter built by getStandardAdapter; nulled in onActivityCreated so a new view gets
     * an adapter bound to the new recyclerView.
     */
    private var standardAdapter: BuyStandardPeriodAdapter? = null
    private var teachingAdapter: BuyTeachingPeriodAdapter? = null
    /**
     * Set from the tapped row just before buying; read by buyStandardPackage, including when the
     * protocol dialog calls it later.
     */
    private var standardGoodsInfo: GoodsInfo? = null
    private var teachingGoodsInfo: GoodsInfo? = null
    var isFromAppointment: Boolean = false
    override lateinit var recyclerView: RecyclerView
    /**
     * Always mirrors dataListDelegate, so the empty and error views follow whichever adapter is
     * current; assigning it throws.
     */
    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = dataListDelegate
        set(value) {
            throw IllegalArgumentException("No Setter{")
        }
    override lateinit var dataListDelegate: BaseQuickAdapter<PeriodPackage, *>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_period_buy, container, false)
    }

    override lateinit var presenter: BuyPeriodContract.Presenter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Drops adapters from an earlier view; their load-more listener refers to the old
        // recyclerView.
        standardAdapter = null
        teachingAdapter = null
        // Must be set before getStandardAdapter below, which passes recyclerView to
        // setOnLoadMoreListener.
        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView
        view?.findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing =
            true
        // When hasNoBoundStudent returns true the plain empty-list layout is used; otherwise a
        // page with the two-line bound-student message.
        emptyView = if (hasNoBoundStudent()) LayoutInflater.from(requireContext())
            .inflate(R.layout.empty_buy_period_list, null, false)
        else EmptyErrorPage.create(requireContext()) {
            showEmpty(
                R.drawable.icon_blank_student,
                SpannableStringBuilder("您还没有绑定辅导学生账号！\n请联系示例云客服：400-0000-000").apply {
                    // Offset 13 is the line break after the first sentence, so this color and the
                    // size below cover the whole second line.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.r09
                            )
                        ), 13, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(
                            requireContext().resources.getDimensionPixelSize(R.dimen.T03)
                        ), 13, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // Offset 23 is where the digits start after the colon, so this later span
                    // recolors only the number, overriding the first color there.
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.r01
                            )
                        ), 23, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            )
        }
        errorView =
                EmptyErrorPage.create(requireContext()) {
                    // Tapping the error page retries the load.
                    setOnClickListener { loadPeriods() }
                }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        view?.findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout)
            ?.setOnRefreshListener {
                loadPeriods()
            }
        // Standard adapter is the default until a response picks the adapter type.
        dataListDelegate = getStandardAdapter()
        recyclerView.adapter = dataListDelegate
        loadPeriods()
    }

    override fun onResume() {
        super.onResume()
        // Another screen raises this flag to ask for a reload; it is cleared once the reload has
        // started so it fires only once.
        if (RefreshConfig.isBuyPeriodFragmentNeedRefresh) {
            view?.findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing =
                true
            loadPeriods()
            RefreshConfig.isBuyPeriodFragmentNeedRefresh = false
        }
    }

    private fun getStandardAdapter(): BuyStandardPeriodAdapter {
        // Builds and caches on first use; later calls return the same instance with its listeners
        // already attached.
        return standardAdapter ?: BuyStandardPeriodAdapter().apply {
            standardAdapter = this
            // Keeps the 6dp spacer header visible while the empty view is shown.
            setHeaderAndEmpty(true)
            View(requireContext()).apply {
                layoutParams = RecyclerView.LayoutParams(matchParent, dpToPx(6).toInt())
            }.also { addHeaderView(it) }
            // Records the tapped package whatever child was clicked; only the buy button acts on
            // it.
            setOnItemChildClickListener { adapter, view, position ->
                standardGoodsInfo =
                    (adapter.getItem(position) as? PeriodPackage)?.toGoodsInfo()
                when (view.id) {
                    R.id.buyNow -> if (!showTheProtocolDialogIfNeed(true)) buyStandardPackage()
                }
            }
            // Load more is enabled with a no-op listener; loadPeriods calls loadMoreEnd after
            // non-empty data so the footer shows its end state instead of paging.
            setEnableLoadMore(true)
            setLoadMoreView(object : LoadMoreView() {
                override fun getLayoutId(): Int = com.chad.library.R.layout.quick_view_load_more
                override fun getLoadingViewId(): Int = com.chad.library.R.id.load_more_loading_view
                override fun getLoadFailViewId(): Int = com.chad.library.R.id.load_more_load_fail_view
                override fun getLoadEndViewId(): Int = com.chad.library.R.id.load_more_load_end_view
            })
            setOnLoadMoreListener({}, recyclerView)
        }
    }

    private fun buyStandardPackage() {
        // The event name depends on whether TuitionActivity.from is 1.
        if (TuitionActivity.from != 1) {
            EventCollector.recordEvent("value_wdsyks_gmks_Bljgm")
        } else {
            EventCollector.recordEvent("value_ydysyks_gmks_Bljgm")
        }
        // Portrait opens a separate payment screen; landscape shows the payment fragment inside
        // the container whose id comes from this fragment's arguments.
        if (requireContext().isPortrait()) {
            requireActivity().startActivity<GoodsPaymentActivity>(
                "keyPeriodPackage" to standardGoodsInfo
            )
        } else {
            GoodsPaymentFragment().withArguments(
                "keyPeriodPackage" to standardGoodsInfo,
                "key_container_id" to arguments!!.getInt("EXTRA_CONTAINER_ID")
            ).apply {
                onFinishListener = {
                    when (it) {
                        true -> {//支付成功
                            // When from is 1, a successful payment closes the activity and marks
                            // the appointment screen for refresh; otherwise RESULT_OK is returned
                            // and the tuition manager is marked instead.
                            if (TuitionActivity.from == 1) {
                                requireActivity().finish()
                                RefreshConfig.isAppointFragmentNeedRefresh = true
                            } else {
                                requireActivity().setResult(Activity.RESULT_OK, Intent())
                                requireActivity().finish()
                                RefreshConfig.isTuitionManagerNeedRefresh = true
                            }
                        }


                        false -> {//支付失败

                        }
                    }
                }
            }.also {
                // Coming from an appointment, the payment fragment replaces the container content
                // in the host activity; otherwise it is added as a child of the fragment three
                // levels up.
                if (isFromAppointment) parentFragment?.activity?.replaceFragmentWithAnimation(
                    it,
                    arguments!!.getInt("EXTRA_CONTAINER_ID")
                )
                else parentFragment?.parentFragment?.parentFragment?.addChildFragmentWithAnimation(
                    it,
                    arguments!!.getInt("EXTRA_CONTAINER_ID")
                )
            }
        }
    }

    private fun toLessonPlanDetail() {
        ARouter.getInstance()
            .build("/fd_lesson/lessonPlanDetailActivity")
            .withSerializable("goodsInfo", teachingGoodsInfo?.also {
                it.from = GoodsInfo.GoodsFrom.FROM_OTHER
            })
            .navigation()
    }

    private fun getTeachingAdapter(): BuyTeachingPeriodAdapter {
        return teachingAdapter ?: BuyTeachingPeriodAdapter().apply {
            teachingAdapter = this
            setHeaderAndEmpty(true)
            View(requireContext()).apply {
                layoutParams = RecyclerView.LayoutParams(matchParent, dpToPx(6).toInt())
            }.also { addHeaderView(it) }
            // Whole-row clicks act here, unlike the standard adapter, which reacts only to its buy
            // button.
            setOnItemClickListener { adapter, _, position ->
                teachingGoodsInfo =
                    (adapter as BuyTeachingPeriodAdapter).getItem(position)?.toGoodsInfo()
                if (!showTheProtocolDialogIfNeed(false)) {
                    toLessonPlanDetail()
                }
            }
            setEnableLoadMore(true)
            setLoadMoreView(object : LoadMoreView() {
                override fun getLayoutId(): Int = com.chad.library.R.layout.quick_view_load_more
                override fun getLoadingViewId(): Int = com.chad.library.R.id.load_more_loading_view
                override fun getLoadFailViewId(): Int = com.chad.library.R.id.load_more_load_fail_view
                override fun getLoadEndViewId(): Int = com.chad.library.R.id.load_more_load_end_view
            })
            setOnLoadMoreListener({}, recyclerView)
        }
    }

    private fun hasNoBoundStudent(): Boolean {
        // True when sex is not set, or when both real name and phone are non-empty.
        return !userInfoCache.isSexSet() || (userInfoCache.realName.isNotEmpty() && userInfoCache.phone.isNotEmpty())
    }

    private fun loadPeriods() {
        accountDataSource.getPeriodPackageList()
            .subscribeUi(onError = {
                toast(it.messageOrDefault())
                showErrorView(it)
            }, onFinish = {
                view?.findViewById<ContentSwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing =
                    false
            }, onFail = {
                showEmptyView(it.code)
            }, onSuccess = {
                val list = if (requireContext().isPortrait()) {
                    // Portrait swaps the adapter on each load: STANDARD uses the standard adapter,
                    // every other type uses the teaching adapter.
                    dataListDelegate =
                            if (it.type == ClassPackageType.STANDARD) getStandardAdapter() else getTeachingAdapter()
                    recyclerView.adapter = dataListDelegate
                    it.classPackages
                } else {
                    // Landscape keeps the current adapter and treats non-standard packages as an
                    // empty list.
                    if (it.type == ClassPackageType.STANDARD) it.classPackages else emptyList()
                }
                if (list.isEmpty()) {
                    // The empty list is still passed to showNewData so rows from an earlier load
                    // are cleared; callers coming from an appointment also get the no-period
                    // dialog.
                    showEmptyView()
                    showNewData(list)
                    if (isFromAppointment) showNoPeriodDialog()
                } else showNewData(list).also {
                    // Everything arrives in one response, so paging is ended right after the data
                    // is set.
                    dataListDelegate.loadMoreEnd()
                }
            }).addTo(compositeDisposable())
    }

    private fun showNoPeriodDialog() {
        alert {
            // The dialog's close icon dismisses it, and the call button dials the service number
            // after the permission step.
            customView { view ->
                view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                    dismiss()
                }
                view.findViewById<TextView>(R.id.tvCall).setOnClickListener {
                    callPhone("4000000000")
                }
            }
        }.show()
    }

    private fun callPhone(phone: String) {
        // The call intent is started only inside the grant callback, after CALL_PHONE is
        // requested.
        Granter.with(activity)
            .permission("android.permission.CALL_PHONE")
            .request {
                val uri = Uri.parse("tel:$phone")
                startActivity(Intent(Intent.ACTION_CALL, uri))
            }
    }

    /**
     * Returns true when the dialog was shown, telling the caller to stop; the dialog's callback
     * then runs the purchase or detail step itself. Returns false when the stored flag is already
     * true, so the caller goes ahead at once.
     */
    private fun showTheProtocolDialogIfNeed(isStandardPackage: Boolean): Boolean {
        // A missing flag reads as false, so the dialog appears until that key is stored as true.
        return if (!kodein.instance<YxSP>().getBoolean("KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG", false)) {
            LessonProtocolDialog(requireContext()) {
                if (isStandardPackage) buyStandardPackage() else toLessonPlanDetail()
            }.display()
            true
        } else {
            false
        }
    }
}

/*
 * Shows the details of one class package, passed in the fragment arguments, with a list of other
 * packages loaded from the account data source below it. onActivityCreated reads the argument
 * first. It then fills the header views and wires the buttons, sets up the recycler view and
 * adapter, and only then starts the list request. Buying goes through a protocol dialog unless a
 * stored preference flag is true; both routes end in goToPayment. Request subscriptions are added
 * to the fragment's composite disposable.
 */
package com.allalix.fudao.lessonplan.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.KefuHelper
import com.allalix.fudao.lessonplan.GradeUtil
import com.allalix.fudao.lessonplan.classpackage.RecommendListContract
import com.allalix.fudao.lessonplan.classpackage.RecommendPackageListAdapter
import com.allalix.fudao.lessonplan.detail.dialog.ServiceDialog
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackage
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.AfdScrollView
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.ui2.showSafely
import com.allalix.yxsp.YxSP
import com.allalix.fudao.lesson.R
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_standard_package_detail_old.*

class StandardPackageDetailFragment : BaseFragment(), RecommendListContract.View {
    // The list adapter always serves as the empty/error delegate, and assigning this property
    // throws.
    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = dataListDelegate
        set(value) = throw IllegalArgumentException("No Setter{")

    // newInstance stores the package as a Serializable under STANDARD_PACKAGE_INFO, which is the
    // key onActivityCreated reads back.
    companion object {
        const val STANDARD_PACKAGE_INFO = "standard_package_info"
        fun newInstance(packageInfo: PeriodPackage) = StandardPackageDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable(STANDARD_PACKAGE_INFO, packageInfo)
            }
        }
    }

    override lateinit var presenter: RecommendListContract.Presenter
    // These views and the adapter are assigned in onActivityCreated, so reading them before that
    // throws UninitializedPropertyAccessException.
    override lateinit var dataListDelegate: BaseQuickAdapter<PeriodPackage, *>
    override lateinit var emptyView: View
    override lateinit var errorView: View
    override lateinit var recyclerView: RecyclerView
    override lateinit var refreshDelegate: RefreshDelegate
    private val accountDataSource: AccountDataSource = kodein.instance()
    // Read from resources on first access, so the fragment must be attached by then.
    internal val bigSize by lazy { resources.getDimension(R.dimen.T18) }
    internal val smallSize by lazy { resources.getDimension(R.dimen.T04) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_standard_package_detail_old,
                container, false)
    }


    // Set from the arguments in onActivityCreated, and read by initInfo, goToPayment and the list
    // filter.
    internal lateinit var packageDetailInfo: PeriodPackage

    @SuppressLint("WrongConstant")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the arguments are missing or hold another type, and must run before initInfo,
        // which reads this field.
        packageDetailInfo = arguments?.getSerializable(STANDARD_PACKAGE_INFO) as PeriodPackage

        initInfo()

        recyclerView = view?.findViewById<View>(R.id.recyclerView) as RecyclerView

        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_recommend_list, null, false)
        errorView = EmptyErrorPage.create(requireContext(), StandardPackageDetailFragmentOnActivityCreatedClosure)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        dataListDelegate = RecommendPackageListAdapter().apply {
            // Clicking a recommended package opens the detail activity for that item and forwards
            // this fragment's "from" argument; CLEAR_TOP brings an existing instance forward and
            // clears the activities above it.
            setOnItemClickListener { adapter, _, position ->
                ARouter.getInstance().build("/fd_lesson/standardPackageDetailActivity")
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("from", arguments?.getString("from"))
                        .withSerializable("packageInfo",
                                (adapter as RecommendPackageListAdapter).getItem(position))
                        .navigation()
            }
        }
        recyclerView.adapter = dataListDelegate
        // Runs last because onSuccess fills dataListDelegate and reads packageDetailInfo.
        getPeriod()
    }

    private fun initInfo() {
        scrollView.setScrollListener(object : AfdScrollView.ScrollListener {
            override fun onScrolled(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
                // Fades the main title bar as the page scrolls; with height 100: top 0 gives (50 -
                // 0) / 100 * 2 = 1.0, top 40 gives 0.2, and top 50 gives 0.
                afdTitleBar.alpha = ((afdTitleBar.height / 2.0f - top) * 1.0f / afdTitleBar.height * 2)
                // Once the main bar's alpha falls below 0.2 (past top 40 in the example), the
                // second bar is shown fully; otherwise it is hidden.
                afdTitleBarB.alpha = if (afdTitleBar.alpha < 0.2) 1.0f else 0.0f
            }
        })

        planNameTv.text = "${packageDetailInfo.classCount}课时"
        // Default packages show their level text plus the class count. Other packages list their
        // classes instead, and a null class list leaves levelTv as inflated.
        if (packageDetailInfo.isDefault) {
            levelTv.text = "${packageDetailInfo.packageLevel.levelText()}${packageDetailInfo.classCount}课时"
        } else {
            val classes = packageDetailInfo.classes
            classes?.let {
                // An empty class list hides the level text; the grade, price and click listeners
                // below are still set in that case.
                if (classes.isEmpty()) {
                    levelTv.visibility = View.GONE
                    return@let
                } else {
                    val builder = StringBuilder()

                    // appends the description of the class at the given index
                    val append = StandardPackageDetailFragmentInitInfoClosure2x1x1(classes)
                    // The first entry is written without a separator and each later one gets "、"
                    // before it, so three classes give "a、b、c".
                    append.invoke(builder, 0)
                    (1 until classes.size).forEach {
                        builder.append("、")
                        append.invoke(builder, it)
                    }
                    levelTv.text = builder.toString()
                }
            }
        }

        // The grade label is set only when fdGrade is non-null.
        packageDetailInfo.fdGrade?.let {
            gradeTv.text =GradeUtil.toLabel(it)
        }
        countTv.text = "${packageDetailInfo.suggestSubjectCount}科"
        subjectTv.text = "语文、数学、英语、物理、化学、生\n物、政治、历史、生物"
        frequencyTv.text = "建议最低每周${packageDetailInfo.suggestStudyFrequency}课时/科、${packageDetailInfo.suggestDurationMonth}个月"
        // Both prices go through formatFen; the current price is then turned into a span, and the
        // original price is shown as plain struck-through text.
        priceNowTv.text = packageDetailInfo.finalFee.formatFen().getPriceSpan()
        priceBeforeTv.apply {
            text = "原价：￥${packageDetailInfo.allFee.formatFen()}"
            // Adds strike-through to the paint's existing flags and keeps the others.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // The dialog always lists the same two hard-coded services, whatever the package.
        serviceLayout.setClickListener {
            val serviceList = mutableListOf<ClassService>()
            serviceList.add(ClassService("1", "名师1对1在线辅导，课堂真人实时互动", "1对1辅导"))
            serviceList.add(ClassService("2", "上课结束后即可无限次观看课程回放，通过手机、ipad看视频回放", "课程无限次回放"))
            ServiceDialog.show(requireActivity(), serviceList)
        }
        consultationLl.setClickListener {
            // User info is fetched at click time, so the current phone and nickname are passed to
            // the support chat.
            val userInfoCache = kodein.instance<UserInfoCache>()
            KefuHelper.startKeFu(requireContext(), GlobalConfig.appKey, userInfoCache.phone, userInfoCache.nickname)
        }
        buyTv.setClickListener {
            // When the protocol dialog is shown, payment starts only from the dialog's callback,
            // which keeps this click from navigating twice.
            if (!showTheProtocolDialogIfNeed()) {
                goToPayment()
            }
        }
    }

    private fun String.getPriceSpan(): CharSequence =
            buildSpans(StandardPackageDetailFragmentGetPriceSpanClosure(this@StandardPackageDetailFragment, this))

    /**
     * @return true - 展示协议弹框， false -没有展示协议弹框
     *
     */
    private fun showTheProtocolDialogIfNeed(): Boolean {
        val yxSP = kodein.instance<YxSP>()
        // A missing key reads as false, so the dialog shows; nothing in this class writes the key.
        return if (!yxSP.getBoolean("KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG", false)) {
            showSafely(PackageProtocolDialog(requireContext()) {
                goToPayment()
            })
            true
        } else {
            false
        }
    }

    private fun goToPayment() {
        // The package is converted to goods info and sent under "keyPeriodPackage" together with
        // the "from" argument.
        val goodsInfo = packageDetailInfo.toGoodsInfo()
        ARouter.getInstance().build("/fd_tuition/goodsPaymentActivity")
                .withString("from", arguments?.getString("from"))
                .withSerializable("keyPeriodPackage", goodsInfo)
                .navigation(requireActivity(), 100)
    }

    // Loads the recommendation list once per onActivityCreated.
    private fun getPeriod() {
        accountDataSource
                .getPeriodPackageList()
                .subscribeUi({
                    // The first handler shows a toast with the error message (or a default) and
                    // the error view; onFail shows the empty view with the failure code instead.
                    toast(it.messageOrDefault())
                    showErrorView(it)
                }, onFinish = StandardPackageDetailFragmentGetPeriodClosure, onFail = {
                    showEmptyView(it.code)
                }, onSuccess = {
                    val classPackages = if (!requireContext().isPortrait()) {
                        // In landscape only STANDARD packages are listed, and any other type gives
                        // an empty list; in portrait the adapter is set again before all packages
                        // are used.
                        if (it.type != ClassPackageType.STANDARD) {
                            listOf<PeriodPackage>()
                        } else {
                            it.classPackages

                        }
                    } else {
                        //需要动态修改adapter
                        recyclerView.adapter = dataListDelegate
                        it.classPackages
                    }
                    if (classPackages.isEmpty()) {
                        showEmptyView()
                        // An empty result still calls showNewData with the empty list.
                        showNewData(classPackages)
                    } else {
                        // With exactly one package the empty view is shown as well; the filter
                        // below also drops the package already on this page, so the list can end
                        // up with no rows.
                        if (classPackages.size == 1) showEmptyView()
                        showNewData(classPackages.filter { packageDetailInfo.packageId != it.packageId })
                        // The whole list arrives in one response, so load-more is ended right
                        // away.
                        dataListDelegate.loadMoreEnd()
                    }
                }).addTo(compositeDisposable())
    }

}

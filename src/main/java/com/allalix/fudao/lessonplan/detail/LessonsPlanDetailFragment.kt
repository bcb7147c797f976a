/*
 * Shows one lesson package and lets the user buy it. The fragment reads a GoodsInfo from its
 * arguments, asks the presenter to load the package by plan and package id, and the presenter
 * answers through setTeachingPackageInfo, which stores the PackageDetail and fills every view in
 * showData. Three tabs are tied to three sections of a NestedScrollView: tapping a tab scrolls to
 * its section, and scrolling re-selects the tab using section heights captured by a layout
 * listener. Until the presenter answers, packageDetail is an empty default, so dialogs opened
 * before loading get its empty lists.
 */
package com.allalix.fudao.lessonplan.detail

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.KefuHelper
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.DeepCopyUtils
import com.allalix.fudao.lessonplan.detail.dialog.GiveAwayDialog
import com.allalix.fudao.lessonplan.detail.dialog.ServiceDialog
import com.allalix.fudao.lessonplan.feedback.LessonFeedbackActivity
import com.allalix.fudao.lessonplan.planlist.LessonPlanListActivity
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackageUnit
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TcpPresentType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserFeedback
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.common.abs
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.SimpleDefaultView
import com.allalix.ui2.showSafely
import com.allalix.yxsp.YxSP
import kotlinx.android.synthetic.main.fragment_plan_detail_tabs.*
import org.jetbrains.anko.startActivity
import timber.log.Timber

class LessonsPlanDetailFragment : BaseFragment(), LessonPlanDetailContract.View {

    override lateinit var defaultViewDelegate: SimpleDefaultView

    internal var goodsInfo: GoodsInfo? = null

    /**
     * Section heights are refreshed by the global layout listener on contentLl and stay 0 until
     * the first layout pass; the scroll listener uses them to pick a tab.
     */
    private var aimLlHeight = 0
    private var lessonPlanLlHeight = 0
    private var detailLlHeight = 0

    override lateinit var presenter: LessonPlanDetailContract.Presenter

    override fun showEmptyErrorView() {
        defaultViewDelegate.visibility = View.VISIBLE
    }

    /**
     * Replaced as a whole when the presenter delivers data; the click handlers read this field
     * when clicked, so they always see the latest package.
     */
    internal var packageDetail = PackageDetail()

    /**
     * Snapshot of the units passed to LessonPlanListActivity when the user asks for the full plan
     * list.
     */
    internal var unitsCopy: List<PackageUnit> = emptyList()

    private val packageListAdapter = DetailPackageListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plan_detail_tabs, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        defaultViewDelegate = defaultView.apply {
            setOnRetryListener {
                presenter.getTeachingPackageInfo(goodsInfo?.planId!!, goodsInfo?.packageId!!)
            }
        }
        // Needs the arguments built by newInstance; without a GoodsInfo under this key, the next
        // call throws on the double-bang.
        goodsInfo = arguments?.getSerializable(LESSON_PLAN_GOODS_INFO) as? GoodsInfo
        presenter = LessonPlanDetailPresenter(this)
        presenter.getTeachingPackageInfo(goodsInfo?.planId!!, goodsInfo?.packageId!!)
        //监听滑动，修改titlebar
        barLayout.addOnOffsetChangedListener { _, i ->
            afdTitleBar.alpha = (+afdTitleBar.height / 2f - i.abs()) * 1f / afdTitleBar.height * 2
            // The second bar is fully shown once the first is almost faded: for a 100px bar, that
            // is when |offset| is above 40.
            afdTitleBarB.alpha = if (afdTitleBar.alpha < 0.2) 1f else 0f
        }

        initTabs()
        donateLayout.setClickListener {
            GiveAwayDialog.show(requireActivity(), packageDetail.presents)

        }
        serviceLayout.setClickListener {
            ServiceDialog.show(requireActivity(), packageDetail.classServices)
        }
        planAllLl.setClickListener {
            requireActivity().startActivity<LessonPlanListActivity>(
                    "lesson_plan_info" to unitsCopy
            )
        }
        feedbackAllLl.setClickListener {
            requireActivity().startActivity<LessonFeedbackActivity>(
                    "lesson_feedback_infos" to packageDetail.userFeedbacks
            )
        }
        consultationLl.setClickListener {
            val kodein: UserInfoCache = kodein.instance()
            KefuHelper.startKeFu(requireContext(), GlobalConfig.appKey,
                    kodein.phone, kodein.nickname
            )
        }

        // Buy clicks go to a separate handler object that gets this fragment.
        buyTv.setClickListener(LessonsPlanDetailFragmentOnActivityCreatedClosure8(this))

        scrollView.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            Timber.e("y=======$scrollY")
            // With heights 300, 500 and 800: scrollY 150 picks tab 0, 400 picks tab 1, 900 picks
            // tab 2. A scrollY of exactly 0, 300 or 800 matches no branch and leaves the current
            // tab as it is.
            if (scrollY > 0 && scrollY < aimLlHeight) {
                selectTab(0)
            } else if (scrollY > aimLlHeight && scrollY < aimLlHeight + lessonPlanLlHeight) {
                selectTab(1)
            } else if (scrollY > aimLlHeight + lessonPlanLlHeight && scrollY < aimLl.measuredHeight + lessonPlanLlHeight + detailLlHeight) {
                selectTab(2)
            }
        }

        // Runs on every layout pass, so the heights follow content that grows after data binding,
        // such as the unit list expanding.
        contentLl.viewTreeObserver.addOnGlobalLayoutListener {
            aimLlHeight = aimLl.height
            lessonPlanLlHeight = lessonPlanLl.height
            detailLlHeight = detailLl.height
        }

    }

    /**
     * Tab 0 is selected at start. Each tab click highlights at once, then scrolls; as the scroll
     * moves, the scroll listener may select tabs again.
     */
    private fun initTabs() {
        selectTab(0)
        tabLl0.setClickListener {
            selectTab(0)
            scrollToSection(0)
        }

        tabLl1.setClickListener {
            selectTab(1)
            scrollToSection(1)
        }

        tabLl2.setClickListener {
            selectTab(2)
            scrollToSection(2)
        }
    }

    /**
     * Every tab is reset first, so exactly one stays highlighted for 0 to 2; any other position
     * leaves none highlighted.
     */
    private fun selectTab(position: Int) {
        // 重置所有选项卡样式
        resetTabStyles()

        // 设置当前选中选项卡样式
        when (position) {
            0 -> {
                highlightTab(0)
            }

            1 -> {
                highlightTab(1)
            }

            2 -> {
                highlightTab(2)
            }
        }
    }

    //滚动到指定的分区
    private fun scrollToSection(position: Int) {
        when (position) {
            0 -> {
                // top is the section's offset inside its parent, which is used as the scroll
                // target.
                scrollView.smoothScrollTo(0, aimLl.top)
            }

            1 -> {
                scrollView.smoothScrollTo(0, lessonPlanLl.top)
            }

            2 -> {
                scrollView.smoothScrollTo(0, detailLl.top)
            }
        }
    }

    /**
     * Grey #939393 with normal weight is the unselected look; highlightTab restores a marker icon,
     * fake bold and #333333 for one tab.
     */
    private fun resetTabStyles() {
        tabIv0.visibility = View.GONE
        tabIv1.visibility = View.GONE
        tabIv2.visibility = View.GONE

        tabTv0.setTextColor(Color.parseColor("#939393"))
        tabTv1.setTextColor(Color.parseColor("#939393"))
        tabTv2.setTextColor(Color.parseColor("#939393"))


        tabTv0.paint.isFakeBoldText = false
        tabTv1.paint.isFakeBoldText = false
        tabTv2.paint.isFakeBoldText = false
    }

    private fun highlightTab(index: Int) {
        when (index) {
            0 -> {
                tabIv0.visibility = View.VISIBLE
                tabTv0.paint.isFakeBoldText = true
                tabTv0.setTextColor(Color.parseColor("#333333"))
            }

            1 -> {
                tabIv1.visibility = View.VISIBLE
                tabTv1.paint.isFakeBoldText = true
                tabTv1.setTextColor(Color.parseColor("#333333"))
            }

            2 -> {
                tabIv2.visibility = View.VISIBLE
                tabTv2.paint.isFakeBoldText = true
                tabTv2.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    internal var hasData = false

    override fun setTeachingPackageInfo(packageInfo: PackageDetail) {
        this.packageDetail = packageInfo

        // The copy is taken before showData, which then sets index, sub-items and isTop/isBottom
        // on the units in packageInfo.
        unitsCopy = DeepCopyUtils.copy(packageInfo.units)


        showData()
        // Set only after showData returns, so an exception while binding leaves hasData false.
        hasData = true
    }

    private fun showData() {
        val detailPictures = packageDetail.pictures
        // Every picture of type 2 is loaded into the same detailIv; other types are ignored.
        detailPictures.forEachIndexed { index, picture ->
            if (picture.type == 2) {
                detailIv.loadUrl(picture.url)
            }
        }

        planNameTv.text = packageDetail.name
        val suitSubjects = packageDetail.suitSubjects.joinToString(separator = "，", transform = LessonsPlanDetailFragmentShowDataSubjectStringClosure)
        suitSubjectTv.text = suitSubjects
        // Shows the suggested minimum lessons per week per subject and the number of months, for
        // example 2 and 3 filled into the template.
        frequencyTv.text = "建议最低每周${packageDetail.suggestStudyFrequency}课时/科、${packageDetail.suggestDurationMonth}个月"
        priceNowTv.text = packageDetail.finalFee.formatFenWithYenSign()
        priceBeforeTv.text = packageDetail.allFee.formatFenWithYenSign()
        // OR-ing keeps the existing paint flags and adds strike-through for the original price.
        priceBeforeTv.paint.flags = priceBeforeTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        if (packageDetail.presents.isNotEmpty()) {
            donateLayout.visibility = View.VISIBLE
            donateTv.text = packageDetail.presents.joinToString(separator = "，", transform = LessonsPlanDetailFragmentShowDataClosure3)
        } else {
            donateLayout.visibility = View.GONE
        }
        if (packageDetail.classServices.isNotEmpty()) {
            serviceLayout.visibility = View.VISIBLE
            serviceTv.text = packageDetail.classServices.joinToString(separator = "，", transform = LessonsPlanDetailFragmentShowDataClosure4)
        } else {
            serviceLayout.visibility = View.GONE
        }
        // The shared container is hidden only when both lists are empty; this method never sets it
        // back to visible.
        if (packageDetail.presents.isEmpty() && packageDetail.classServices.isEmpty()) {
            donateAndServiceLl.visibility = View.GONE
        }
        aimTv.text = packageDetail.fdTarget

        //讲义列表
        lessonPlanRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        lessonPlanRv.adapter = packageListAdapter
        packageListAdapter.setLayoutListener(LessonsPlanDetailFragmentShowDataClosure5x1(lessonPlanRv))

        packageDetail.units.forEachIndexed { index, unit ->
            unit.index = String.format("%02d", index + 1)
            unit.projects.forEachIndexed { index1, project ->
                unit.addSubItem(project)
                if (index1 == 0) {
                    project.isTop = true
                }
                if (index1 == unit.projects.size - 1) {
                    project.isBottom = true
                }
            }
        }
        // With 8 units only the first 5 go to the adapter, and planAllLl opens the full list; with
        // 5 or fewer all are shown and the link is hidden.
        if (packageDetail.units.size > 5) {
            planAllLl.visibility = View.VISIBLE
            packageListAdapter.setNewData(packageDetail.units.subList(0, 5) as MutableList<MultiItemEntity>?)
        } else {
            planAllLl.visibility = View.GONE
            packageListAdapter.setNewData(packageDetail.units as MutableList<MultiItemEntity>?)
        }
        // Expands adapter position 0, the first unit, so its projects show on load.
        packageListAdapter.expand(0)

        //学员反馈

        feedListRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The first access here builds the lazy feedback adapter.
        val adapter = feedbackAdapter
        adapter.emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.empty_feedback, null, false)
        feedListRv.adapter = adapter
        feedLayout.visibility = if (packageDetail.userFeedbacks.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // At most one feedback is shown inline: with 3 feedbacks the first is shown and
        // feedbackAllLl opens LessonFeedbackActivity with all of them.
        if (packageDetail.userFeedbacks.size > 1) {
            feedbackAllLl.visibility = View.VISIBLE
            feedbackAdapter.setNewData(packageDetail.userFeedbacks.subList(0, 1))
        } else {
            feedbackAllLl.visibility = View.GONE
            feedbackAdapter.setNewData(packageDetail.userFeedbacks)
        }

    }

    /**
     * Writes the chosen subject id into goodsInfo. isNeedAddress becomes true if any present is of
     * type REAL and is never reset to false here. If goodsInfo is null, the apply block is
     * skipped.
     */
    internal fun pay(subject: SubjectEnum) {
        goodsInfo?.apply {
            this.subject = subject.id
            packageDetail.presents.forEach {
                if (it.type == TcpPresentType.REAL) {
                    isNeedAddress = true
                }
            }
        }
        // Opens the payment screen by route with request code 100, so its result comes back
        // through the activity's onActivityResult. The from argument is passed on and is null when
        // the arguments lack it.
        ARouter.getInstance().build("/fd_tuition/goodsPaymentActivity")
                .withString("from", arguments?.getString("from"))
                .withSerializable("keyPeriodPackage", goodsInfo)
                .navigation(requireActivity(), 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val LESSON_PLAN_GOODS_INFO = "lesson_plan_goods_info"

        /**
         * The only shown way to attach the GoodsInfo under LESSON_PLAN_GOODS_INFO, which
         * onActivityCreated needs.
         */
        fun newInstance(goodsInfo: GoodsInfo): LessonsPlanDetailFragment {
            val fragment = LessonsPlanDetailFragment()
            val args = Bundle()
            args.putSerializable(LESSON_PLAN_GOODS_INFO, goodsInfo)
            fragment.arguments = args
            return fragment
        }
    }

    // 展示协议弹窗
    internal fun showTheProtocolDialogIfNeed(): Boolean {
        // The flag defaults to false, so the dialog shows until the flag is stored as true. This
        // method only reads the flag; the closure given to the dialog receives this fragment.
        val sp: YxSP = kodein.instance()
        val hasShow = sp.getBoolean("KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG", false)

        // 判断是否需要显示协议弹窗
        val needShow = !hasShow
        if (needShow) {
            // 创建协议弹窗
            val dialog = PackageProtocolDialog(requireContext(), LessonsPlanDetailFragmentShowTheProtocolDialogIfNeedClosure(this))
            dialog.showSafely()
        }
        // Returns true exactly when the dialog was just shown.
        return needShow
    }

    /**
     * Built on first use by a factory object that receives this fragment, so a single adapter is
     * reused every time showData runs.
     */
    private val feedbackAdapter: BaseQuickAdapter<UserFeedback, BaseViewHolder> by lazy(LessonsPlanDetailFragmentFeedbackAdapterClosure2(this))
}

/*
 * Shows the detail screen for one lesson package. The base class supplies a PackagePlanDetail and
 * initView fills the header to match its mode. It also builds the service summary and the dialog
 * list, totals the lesson periods, chooses between a live countdown and a zeroed discount, and
 * wires the consult and buy buttons. setMoney then draws every price label from the inherited
 * price and discountPrice. The list and the three-tab strip drive each other: scrolling picks the
 * selected tab, and tapping a tab smooth-scrolls the list. titleItemPosition, found in setList,
 * links the two and stays -1 until a lesson-detail title item arrives, which turns tab 2 off in
 * both directions.
 */
package com.allalix.fudao.lessonplan.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.stx.xhb.xbanner.XBanner
import com.allalix.fudao.KefuHelper
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.detail.adapter.PackageDetailListAdapter
import com.allalix.fudao.lessonplan.detail.dialog.ServiceDialog
import com.allalix.fudao.lessonplan.widget.LessonConstraintTextView
import com.allalix.fudao.lessonplan.widget.LessonTabLayout
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanBannerInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxdnaui.YxTitleBar1b

@SuppressLint("SetTextI18n")
class NewLessonPlanDetailFragment : BasePackageDetailFragment() {
    /**
     * Shared by the recycler's layout and by the scroll-to-tab logic. It is created lazily on
     * first use in setupRecycler, once a context exists.
     */
    private val manager by lazy {
        LinearLayoutManager(requireContext())
    }
    /**
     * One scroller is reused for every tab tap; targetPosition is reset before each scroll starts.
     */
    private val scroller by lazy {
        TopSmoothScroller(requireContext())
    }
    /**
     * -1 means no LESSON_DETAIL_TITLE item has been seen yet. Both the scroll listener and
     * scrollToPosition treat it as "tab 2 unavailable".
     */
    private var titleItemPosition = -1

    /**
     * These views are looked up again on every access. They yield null when no view exists rather
     * than throwing.
     */
    override val dayTv: TextView? get() {
        return view?.findViewById(R.id.dayTv)
    }

    override val hourTv: TextView? get() {
        return view?.findViewById(R.id.hourTv)
    }

    override val minuteTv: TextView? get() {
        return view?.findViewById(R.id.minTv)
    }

    override val secondTv: TextView? get() {
        return view?.findViewById(R.id.secondTv)
    }

    override val saleGroup: Group? get() {
        return view?.findViewById(R.id.saleGroup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lesson_plan_package_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecycler()
    }

    override val banner: XBanner? get() {
        return view?.findViewById(R.id.banner)
    }

    /**
     * Unlike the nullable lookups above, this uses requireView and throws if the view is gone.
     */
    override val recyclerView: RecyclerView get() {
        return requireView().findViewById(R.id.planRecycler)
    }

    override fun initView(detail: PackagePlanDetail) {
        requireView().findViewById<YxTitleBar1b>(R.id.afdTitleBar).setClickListener(NewLessonPlanDetailFragmentInitViewClosure)
        // A mode other than these two strings leaves sprintGroup and modeTv as the layout defines
        // them.
        when (detail.mode) {
            "冲刺" -> {
                requireView().findViewById<Group>(R.id.sprintGroup).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.subjectTv).text = detail.subject
                requireView().findViewById<TextView>(R.id.modeTv).apply {
                    text = "冲刺模式"
                    background = ContextCompat.getDrawable(requireContext(), R.drawable.package_detail_sprint_mode_bg)
                }
                requireView().findViewById<TextView>(R.id.areaTv).text = detail.teachingMaterial
                val builder = SpannableStringBuilder()
                // Each book name is followed by a full-width space, so the text keeps a trailing
                // space; no books gives an empty label.
                for (book in detail.books) {
                    builder.append("${book.name}　")
                }
                requireView().findViewById<TextView>(R.id.reviewTv).text = builder.toString()
            }
            "同步" -> {
                requireView().findViewById<Group>(R.id.sprintGroup).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.modeTv).apply {
                    text = "同步模式"
                    background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.package_detail_synchronize_mode_bg)
                }
                requireView().findViewById<TextView>(R.id.subjectTv).text = "${detail.subject}　${detail.teachingMaterial}"
            }
        }
        requireView().findViewById<LessonConstraintTextView>(R.id.mTitleTv).text = detail.name
        requireView().findViewById<TextView>(R.id.gradeTv).text = "${detail.grade}　${detail.semester}"
        // The rank label uses only the first period's level; with no periods the label keeps its
        // layout text.
        if (detail.periods.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.rankTv).text = detail.periods[0].level.levelText()
        }
        // Filled while the label is built and handed to ServiceDialog on tap. Ids are list indexes
        // from "0", while the fallback uses "1" and "2".
        val list = arrayListOf<ClassService>()
        requireView().findViewById<TextView>(R.id.serviceTv).text = if (detail.services.isNotEmpty()) {
            val builder = StringBuilder()
            // Services A, B, C give "A·B·C": the separator is skipped only after the last entry.
            detail.services.forEachIndexed { index, it ->
                if (index == detail.services.size - 1) {
                    builder.append(it.name)
                } else {
                    builder.append(it.name).append("·")
                }
                list.add(ClassService(index.toString(), it.intro, it.name))
            }
            builder.toString()
        } else {
            list.add(ClassService("1", "名师1对1在线辅导，课堂真人实时互动", "1对1辅导"))
            list.add(ClassService("2", "上课结束后即可无限次观看课程回放，通过手机、ipad看视频回放", "课程无限次回放"))
            "高级教师1对1·资深规划师1对1"
        }
        // The buy click lambda captures this var. The sum below is complete before any click can
        // happen, so payment sees the full count.
        var totalLessonCount = 0
        requireView().findViewById<View>(R.id.spaceClick).setClickListener {
            ServiceDialog.show(requireActivity(), list)
        }
        if (detail.periods.isEmpty()) {
            requireView().findViewById<TextView>(R.id.classCountTv).text = "共0课时"
        } else {
            // For example, periods of 10 and 20 give "共30课时".
            detail.periods.forEach {
                totalLessonCount += it.period
            }

            requireView().findViewById<TextView>(R.id.classCountTv).text = "共${totalLessonCount}课时"

        }
        // If the discount has already ended by the detail's serviceMills, the countdown shows
        // zeros and the discount is dropped, so the full price is shown. Otherwise the countdown
        // starts and the discount applies, except when isFromCom, where discountPrice keeps its
        // existing value.
        if (discountEnd <= detail.serviceMills) {
            secondTv?.text = "00"
            minuteTv?.text = "00"
            hourTv?.text = "00"
            dayTv?.text = "00天"
            price = detail.totalPrice
            discountPrice = 0
        } else {
            startCountdown(detail.serviceMills)
            price = detail.totalPrice
            if (!isFromCom) {
                discountPrice = detail.discountMoney
            }
        }
        // The banner is shown only when top pictures exist; otherwise showBanner is not called.
        if (detail.picture.topPictures.isNotEmpty()) {
            val infoList = arrayListOf<PackagePlanBannerInfo>()
            detail.picture.topPictures.forEach {
                infoList.add(PackagePlanBannerInfo(it.url))
            }
            showBanner(infoList)
        }
        requireView().findViewById<TextView>(R.id.consultationTv).setClickListener {
            // The user info is read at click time, so the phone and nickname passed are the
            // current cached values.
            val userInfoCache: UserInfoCache = kodein.instance()
            KefuHelper.startKeFu(
                requireContext(),
                GlobalConfig.appKey,
                userInfoCache.phone,
                userInfoCache.nickname
            )
        }
        requireView().findViewById<TextView>(R.id.buyTv).setClickListener {
            // Payment starts only when showTheProtocolDialogIfNeed returns false; a shown dialog
            // stops the purchase here.
            if (!showTheProtocolDialogIfNeed(detail, totalLessonCount)) {
                goToPayment(detail, totalLessonCount)
            }
        }
        // Runs last so the labels use the price and discountPrice just assigned above.
        setMoney()
    }

    override fun setMoney() {
        // For example, price 10000 and discountPrice 2000 pass 8000 to createPriceText; the same
        // difference feeds priceNowTv.
        requireView().findViewById<TextView>(R.id.priceTv).text = createPriceText(price - discountPrice)
        requireView().findViewById<TextView>(R.id.oldPriceTv).apply {
            // Replaces all existing paint flags with exactly strike-through plus anti-aliasing.
            this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text = formatFenWithYenSign(price)
        }
        requireView().findViewById<TextView>(R.id.priceNowTv).apply {
            text = buildSpans {
                absoluteSize(bottomPriceSmallSize, NewLessonPlanDetailFragmentSetMoneyClosure2x1)
                text(formatFen(price - discountPrice))
            }
        }
        requireView().findViewById<TextView>(R.id.priceBeforeTv).apply {
            this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text = "原价：¥" + formatFen(price)
        }
    }

    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.planRecycler).also {
            it.layoutManager = manager
            // The adapter starts empty; setList supplies the items later.
            val itemAdapter = PackageDetailListAdapter(emptyList())
            itemAdapter.bindToRecyclerView(it)
            it.adapter = itemAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Tab 2 wins once the title item's position is at or above the last visible
                    // position. Otherwise a first visible item of 0 or 1 selects tab 0 or 1. Any
                    // later position leaves the selection unchanged.
                    if (titleItemPosition != -1 && manager.findLastVisibleItemPosition() >= titleItemPosition) {
                        requireView().findViewById<LessonTabLayout>(R.id.lessonTab).selectTab(2)
                    } else {
                        when (manager.findFirstVisibleItemPosition()) {
                            0 -> requireView().findViewById<LessonTabLayout>(R.id.lessonTab).selectTab(0)
                            1 -> requireView().findViewById<LessonTabLayout>(R.id.lessonTab).selectTab(1)
                        }
                    }
                }
            })
            // Mirrors the scroll listener: tab 0 goes to item 0, tab 1 to item 1, and tab 2 to the
            // title item.
            requireView().findViewById<LessonTabLayout>(R.id.lessonTab).setTabClickListener {
                when (it) {
                    0 -> {
                        scrollToPosition(0)
                    }
                    1 -> {
                        scrollToPosition(1)
                    }
                    2 -> {
                        scrollToPosition(titleItemPosition)
                    }
                }

            }
        }

    }

    override fun setList(data: List<PackageDetailMultipleEntity>) {
        super.setList(data)
        // The search runs in a posted task, after super.setList has returned. If several title
        // items exist, the last index wins; if none exist, the previous value stays.
        requireView().findViewById<RecyclerView>(R.id.planRecycler).post {
            data.forEachIndexed { index, packageDetailMultipleEntity ->
                if (packageDetailMultipleEntity.type == PackageDetailItemType.LESSON_DETAIL_TITLE) {
                    titleItemPosition = index
                }
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        // Tapping tab 2 before a title item is known does nothing.
        if (position == -1) return
        scroller.apply {
            targetPosition = position
            manager.startSmoothScroll(this)
        }
    }

    /**
     * Snaps the target item to the top edge of the list instead of scrolling just enough to make
     * it visible.
     */
    private inner class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}

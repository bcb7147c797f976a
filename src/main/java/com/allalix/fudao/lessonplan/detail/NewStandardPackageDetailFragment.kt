/*
 * Shows the detail page of a one-to-one lesson package by filling a base-class layout from a
 * PackagePlanDetail. onCreateView inflates the layout, onActivityCreated attaches an empty
 * PackageDetailListAdapter to the recycler, and initView then writes the title, grade, subject,
 * period route, countdown, banner and services. initView also wires the service, support and buy
 * clicks. price and discountPrice live in the base class and are set in initView before it calls
 * setMoney, which reads them. Every view property looks its view up again on each access.
 */
package com.allalix.fudao.lessonplan.detail

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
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
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Grade
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanBannerInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.yxdnaui.YxTitleBar1b

//1v1课程详情
class NewStandardPackageDetailFragment : BasePackageDetailFragment() {
    /**
     * Each countdown view is looked up on every access and is null whenever the fragment has no
     * view.
     */
    override val dayTv: TextView?
        get() = view?.findViewById(R.id.dayTv)
    override val hourTv: TextView?
        get() = view?.findViewById(R.id.hourTv)
    override val minuteTv: TextView?
        get() = view?.findViewById(R.id.minTv)
    override val secondTv: TextView?
        get() = view?.findViewById(R.id.secondTv)
    override val saleGroup: Group?
        get() = view?.findViewById(R.id.saleGroup)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_standard_package_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts with no items; bindToRecyclerView links it to the recycler, and the
        // assignment makes it the recycler's adapter.
        with(view!!.findViewById<RecyclerView>(R.id.standardRecycler)) {
            PackageDetailListAdapter(listOf()).apply {
                bindToRecyclerView(this@with)
                adapter = this
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(detail: PackagePlanDetail) {
        val userInfoCache: UserInfoCache = kodein.instance()
        view!!.findViewById<YxTitleBar1b>(R.id.afdTitleBar).setClickListener {
        }

        // A null grade gives an empty subject, the five listed grades get three subjects, and
        // every other grade gets nine.
        val subject = when (userInfoCache.grade) {
            null -> ""
            Grade.XIAO_XUE -> "语文、数学、英语"
            Grade.XIAO_SI -> "语文、数学、英语"
            Grade.XIAO_WU -> "语文、数学、英语"
            Grade.XIAO_LIU -> "语文、数学、英语"
            Grade.SAN_XIA -> "语文、数学、英语"
            else -> {
                "语文、数学、英语、物理、化学、生物、政治、历史、地理"
            }
        }
        view!!.findViewById<TextView>(R.id.mTitleTv).text = detail.name
        view!!.findViewById<TextView>(R.id.gradeTv).text = detail.grade
        view!!.findViewById<TextView>(R.id.subjectTv).text = subject
        var route = ""
        var classCount = 0
        // With several periods, each period adds its level and count to the route and its count to
        // the total, so periods of 10 and 20 give 30. A single period shows only its level. With
        // no periods, both views keep their layout text.
        if (detail.periods.isNotEmpty()) {
            if (detail.periods.size > 1) {
                detail.periods.forEach {
                    classCount += it.period
                    route += it.level.levelText() + it.period.toString() + "课时　"
                }
            } else {
                route += detail.periods[0].level.levelText()
                classCount = detail.periods[0].period
            }
            view!!.findViewById<TextView>(R.id.rankTv).text = route
            view!!.findViewById<TextView>(R.id.classCountTv).text = "共${classCount}课时"
        }
        //倒计时
        if (discountEnd <= detail.serviceMills) {//活动已过期
            secondTv?.text = "00"
            minuteTv?.text = "00"
            hourTv?.text = "00"
            dayTv?.text = "00天"
            price = detail.totalPrice
            discountPrice = 0
        } else {//活动未过期
            startCountdown(detail.serviceMills)
            price = detail.totalPrice
            // When isFromCom is true, discountPrice keeps whatever value it already had.
            if (!isFromCom) {
                discountPrice = detail.discountMoney
            }
        }
        //顶部banner
        if (detail.picture.topPictures.isNotEmpty()) {
            showBanner(detail.picture.topPictures.map { PackagePlanBannerInfo(it.url) })
        }

        val serviceList: ArrayList<ClassService> = arrayListOf()
        view!!.findViewById<TextView>(R.id.serviceTv).run {
            if (detail.services.isNotEmpty()) {
                var serviceStr = StringBuilder()
                // Names are joined with a middle dot except after the last, so services A and B
                // give "A·B". Each service also becomes a ClassService whose id is its zero-based
                // index.
                detail.services.forEachIndexed { index, service ->
                    if (index == detail.services.size - 1) {
                        serviceStr.append(service.name)
                    } else {
                        serviceStr.append(service.name).append("·")
                    }
                    serviceList.add(ClassService("$index", service.intro, service.name))
                }
                text = serviceStr.toString()
            } else {
                // With no services, the dialog gets two fixed entries and the text shows a fixed
                // summary.
                serviceList.add(ClassService("1", "名师1对1在线辅导，课堂真人实时互动", "1对1辅导"))
                serviceList.add(ClassService("2", "上课结束后即可无限次观看课程回放，通过手机、ipad看视频回放", "课程无限次回放"))
                text = "高级教师1对1·资深规划师1对1"
            }
        }
        // The dialog receives the list built above, which is complete before any click can happen.
        view!!.findViewById<View>(R.id.spaceClick).setClickListener { ServiceDialog.show(requireActivity(), serviceList) }
        //客服点击
        view!!.findViewById<TextView>(R.id.consultationTv).setClickListener {
            KefuHelper.startKeFu(requireContext(), GlobalConfig.appKey, userInfoCache.phone, userInfoCache.nickname)
        }
        //立即付款点击
        view!!.findViewById<TextView>(R.id.buyTv).setClickListener {
            // When showTheProtocolDialogIfNeed returns true, goToPayment is skipped. Otherwise
            // payment starts with the summed class count.
            val isProtocol = showTheProtocolDialogIfNeed(detail, classCount)
            if (!isProtocol) {
                goToPayment(detail, classCount)
            }
        }
        // Runs last so that it reads the price and discountPrice just set above.
        setMoney()
    }

    @SuppressLint("SetTextI18n")
    override fun setMoney() {
        // The shown amount is price minus discountPrice, so 10000 and 2000 pass 8000 to the
        // formatter.
        view!!.findViewById<TextView>(R.id.priceTv).text = createPriceText(price - discountPrice)
        // Assigning flags replaces any existing paint flags with exactly strike-through and
        // anti-aliasing.
        view!!.findViewById<TextView>(R.id.oldPriceTv).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        view!!.findViewById<TextView>(R.id.oldPriceTv).text = formatFenWithYenSign(price)
        // The yen sign is drawn at bottomPriceSmallSize, and the amount at the view's own text
        // size.
        view!!.findViewById<TextView>(R.id.priceNowTv).text = buildSpans {
            absoluteSize(bottomPriceSmallSize) {
                text("¥")
            }
            text(formatFen(price - discountPrice))
        }
        view!!.findViewById<TextView>(R.id.priceBeforeTv).run {
            this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            text = "原价：¥${formatFen(price)}"
        }
    }

    override val banner: XBanner?
        get() = view?.findViewById(R.id.banner)
    /**
     * Unlike banner, this throws when the fragment has no view.
     */
    override val recyclerView: RecyclerView
        get() = view!!.findViewById<RecyclerView>(R.id.standardRecycler)
}

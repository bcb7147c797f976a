/*
 * Shows a purchasable lesson package: it reads plan and package ids from the fragment arguments,
 * asks the presenter for the detail, and fills the banner, list, price text and discount countdown
 * as the presenter calls back. The countdown splits the remaining discount time into day, hour,
 * minute and second fields once, then a one-second timer decrements those fields and redraws them.
 * When the timer finishes, the discount is cleared and subclasses recompute the shown prices
 * through setMoney. Checkout goes through an optional protocol dialog before routing to the
 * payment screen with a GoodsInfo built from price and discountPrice.
 */
package com.allalix.fudao.lessonplan.detail

import android.os.Bundle
import android.os.CountDownTimer
import android.support.constraint.Group
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.github.salomonbrys.kodein.instance
import com.stx.xhb.xbanner.XBanner
import com.stx.xhb.xbanner.entity.SimpleBannerInfo
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanBannerInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.page.YxPage2A
import com.allalix.ui2.showDialog
import com.allalix.utils.GlideApp
import com.allalix.yxsp.YxSP
import java.util.Locale

/**
 * Subclasses supply the views; any nullable view that is absent is skipped in every update here.
 */
abstract class BasePackageDetailFragment : BaseFragment(), PackageDetailContract.View {

    abstract val banner: XBanner?
    abstract val secondTv: TextView?
    abstract val hourTv: TextView?
    abstract val dayTv: TextView?
    abstract val saleGroup: Group?
    abstract val recyclerView: RecyclerView
    abstract val minuteTv: TextView?

    protected var price = 0
    /**
     * Amount in fen subtracted from price at checkout; reset to 0 when the countdown ends.
     */
    protected var discountPrice = 0
    /**
     * Remaining discount time in milliseconds, set by startCountdown before the timer is first
     * used.
     */
    internal var mills = 0L
    private var days = 0L
    private var hours = 0L
    private var minutes = 0L
    private var seconds = 0L


    protected var planId = ""
    protected var packageId = ""
    protected var discountEnd = 0L
    protected var isFromCom = false
    /**
     * Lazy, so the timer captures mills only at first access; startCountdown sets mills before
     * touching it, and later changes to mills do not affect an existing timer.
     */
    private val countDownTimer: PackageCountDownTimer by lazy {
        PackageCountDownTimer(mills)
    }
    protected val bottomPriceSmallSize: Float by lazy {
        requireContext().resources.getDimension(R.dimen.T04)
    }

    internal val priceSmallSize: Float by lazy {
        requireContext().resources.getDimension(R.dimen.T05)
    }

    protected var errorPage: YxPage2A? = null

    /**
     * The presenter is created before the load call because loadPackageDetail reports back through
     * this view; missing argument keys fall back to empty strings, 0 and false.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = PackageDetailPresenter(this)
        arguments?.apply {
            planId = getString("planId") ?: ""
            packageId = getString("packageId") ?: ""
            discountEnd = getLong("discount_end", 0)
            isFromCom = getBoolean("isFromCom", false)
            discountPrice = getInt("discountPrice", 0)
        }
        presenter.loadPackageDetail(planId, packageId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer.cancel()
    }


    override lateinit var presenter: PackageDetailContract.Presenter

    companion object {
        /**
         * The when over both ClassPackageTypeV3 values chooses the subclass; all of them share the
         * same argument keys read in onActivityCreated.
         */
        fun newInstance(type: ClassPackageTypeV3, planId: String, packageId: String, discountEnd: Long, from: String): BasePackageDetailFragment {
            return when (type) {
                ClassPackageTypeV3.SCP -> {
                    NewStandardPackageDetailFragment()
                }
                ClassPackageTypeV3.TCP -> {
                    NewLessonPlanDetailFragment()
                }
            }.apply {
                arguments = Bundle().apply {
                    putString("planId", planId)
                    putString("packageId", packageId)
                    putLong("discount_end", discountEnd)
                    putString("from", from)

                }
            }
        }
    }


    /**
     * Returns true when the dialog was shown, in which case payment starts only from the dialog
     * callback; false tells the caller to go to payment itself. The preference flag is only read
     * here.
     */
    protected fun showTheProtocolDialogIfNeed(detail: PackagePlanDetail, classCount: Int): Boolean {
        val sp = kodein.instance<YxSP>()
        val isShowed = sp.getBoolean("KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG", false)

        if (!isShowed) {
            val dialog = PackageProtocolDialog(requireContext()) {
                goToPayment(detail, classCount)
            }
            dialog.showDialog()
            return true
        }
        return false
    }

    /**
     * Final price is price minus discountPrice, e.g. 10000 fen with a 2000 fen discount gives
     * priceFinal 8000 for both the goods and its single package entry.
     */
    protected fun goToPayment(detail: PackagePlanDetail, classCount: Int) {
        val goodsInfo = GoodsInfo(
                detail.name,
                "${classCount}课时",
                priceOrigin = price,
                priceFinal = price - discountPrice,
                packagePlanId = planId,
                packages = listOf(
                        PeriodPackageInfo(
                                packageId,
                                detail.name,
                                price - discountPrice,
                                classCount
                        )
                )
        )
        // The source tag defaults to "home_page" when the argument is missing, and 100 is the
        // request code for the result.
        ARouter.getInstance().build("/fd_tuition/goodsPaymentActivity")
                .withString("from", arguments?.getString("from", "home_page") ?: "home_page")
                .withSerializable("keyPeriodPackage", goodsInfo)
                .navigation(requireActivity(), 100)
    }

    protected fun showBanner(bannerInfo: List<SimpleBannerInfo>) {
        banner?.apply {
            // Auto-play is enabled only when there is more than one banner item.
            if (bannerInfo.size > 1)
                setAutoPlayAble(true)
            else
                setAutoPlayAble(false)

            setBannerData(bannerInfo)

            // Each model is cast to PackagePlanBannerInfo, so the list passed in must hold that
            // type.
            loadImage { banner, model, view, position ->
                val info = model as PackagePlanBannerInfo
                GlideApp
                        .with(requireContext())
                        .load(info.url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.img_lesson_plan_detail_banner_placeholder)
                        .into(view as ImageView)
            }
        }
    }

    /**
     * The error page is built once and reused; later calls only make it visible again.
     */
    override fun showErrorView() {
        if (errorPage == null) {
            val newErrorPage = YxPage2A(requireContext())

            newErrorPage.setClickListener(BasePackageDetailFragmentShowErrorViewClosure1x1)

            // Retry repeats the same load with the stored ids.
            newErrorPage.setOnRefreshClickListener2 {
                presenter.loadPackageDetail(planId, packageId)
            }

            (view as? FrameLayout)?.addView(newErrorPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // The top margin equals the title bar height so the error page leaves the title bar
            // uncovered.
            val lp = newErrorPage.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = newErrorPage.resources.getDimensionPixelSize(R.dimen.titleBarHeight)
            newErrorPage.layoutParams = lp

            errorPage = newErrorPage
        }

        errorPage?.visibility = View.VISIBLE
    }

    /**
     * Data is applied only when the adapter is a MultipleItemRvAdapter; otherwise the call does
     * nothing.
     */
    override fun setList(data: List<PackageDetailMultipleEntity>) {
        (recyclerView.adapter as? MultipleItemRvAdapter<PackageDetailMultipleEntity, *>)?.setNewData(data)
    }

    /**
     * Example: a remaining 90061000 ms gives 90061 s, so 1 day, then 3661 s gives 1 hour, then 61
     * s gives 1 minute and 1 second, shown as 1天 01:01:01.
     */
    override fun startCountdown(currentTime: Long) {
        saleGroup?.visibility = View.VISIBLE
        mills = discountEnd - currentTime
        seconds = mills / 1000
        days = seconds / (24 * 60 * 60)

        // Each modulo keeps only the remainder below the unit just taken, so the next division
        // yields the smaller unit.
        seconds %= 24 * 60 * 60
        hours = seconds / (60 * 60)

        seconds %= (60 * 60)
        minutes = seconds / 60

        seconds %= 60

        secondTv?.text = String.format(Locale.getDefault(), "%02d", seconds)?.toString()
        minuteTv?.text = String.format(Locale.getDefault(), "%02d", minutes)?.toString()
        hourTv?.text = String.format(Locale.getDefault(), "%02d", hours)?.toString()
        dayTv?.text = String.format(Locale.getDefault(), "%d天", days)?.toString()

        countDownTimer.start()
    }

    abstract fun setMoney()


    /**
     * Only a formatFen result with exactly one dot yields styled spans; any other shape gives
     * empty text.
     */
    protected fun createPriceText(fen: Int): CharSequence {
        val split = formatFen(fen).split(".")
        return when (split.size) {
            2 -> {
                buildSpans(BasePackageDetailFragmentCreatePriceTextClosure(this, split))
            }
            else -> {
                ""
            }
        }
    }

    private inner class PackageCountDownTimer(millis: Long) : CountDownTimer(millis, 1000) {
        /**
         * Ending the discount zeroes discountPrice and lets the subclass redraw prices without it.
         */
        override fun onFinish() {
            saleGroup?.visibility = View.GONE
            discountPrice = 0
            setMoney()
        }

        // Counts down one second, borrowing from minutes, hours and days when a unit runs out
        override fun onTick(millisUntilFinished: Long) {
            // Only the units that change are redrawn; the second text is updated on every tick.
            seconds--

            if (seconds == -1L) {
                minutes -= 1

                if (minutes == -1L) {
                    hours -= 1

                    // Example: 1天 00:00:00 ticks to 0天 23:59:59, with days, hours and minutes
                    // redrawn.
                    if (hours == -1L) {
                        days -= 1
                        // Once every unit is exhausted it returns before redrawing, and onFinish
                        // handles the end.
                        if (days == -1L) {
                            return
                        }
                        hours = 23
                        minutes = 59
                        seconds = 59

                        dayTv?.text = String.format(Locale.getDefault(), "%d天", days)?.toString()
                    } else {
                        minutes = 59
                        seconds = 59
                    }

                    hourTv?.text = String.format(Locale.getDefault(), "%02d", hours)?.toString()
                } else {
                    // Example: 00:05:00 ticks to 00:04:59; only minutes borrow here, hours stay.
                    seconds = 59
                }

                minuteTv?.text = String.format(Locale.getDefault(), "%02d", minutes)?.toString()
            }

            secondTv?.text = String.format(Locale.getDefault(), "%02d", seconds)?.toString()
        }
    }
}

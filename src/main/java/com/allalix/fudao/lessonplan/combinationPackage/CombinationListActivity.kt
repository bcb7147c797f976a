/*
 * Shows the package plans passed in the launching intent, lets the user select them, and prices
 * the selection against a discount plan before handing off to payment. onCreate reads the
 * PackagePlanContainer, picks an adapter by package type and copies the plan fields into activity
 * state. initPlan then loads the original price configs and the discount detail together. The
 * price work runs in doAsync closures that read and write shared fields such as packagePlans,
 * totalPrice, discountPlan and isDiscountValid. proofreadingTime rechecks the discount's expiry
 * with the server, then either calls goToPayment or recalculates with gotoPay set.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.button.YxButtonDE
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.protocal.PackageProtocolDialog
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassPackageTypeV3
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiscountPlanContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OriginalPriceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingGrade
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PriceConfigDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.page.YxPage2A
import com.allalix.ui2.showDialog
import com.allalix.yxsp.YxSP
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.doAsync
import timber.log.Timber

class CombinationListActivity : BaseActivity() {

    private val dataSource: PriceConfigDataSource by lazy(CombinationListActivityDataSourceClosure2)
    /**
     * Stays null until initPlan gets successful responses to both requests.
     */
    internal var discountPlan: DiscountPlanContainer? = null
    /**
     * Reset to 0 by calculationDiscountPrice. calculateTotalPrice only adds to it, so calling that
     * without a reset counts the selection twice.
     */
    internal var totalPrice = 0
    internal var extraAmount = 0
    internal var maxDiscountPrice = 0
    /**
     * True when the discount's expireTime is later than serviceMills. Set both in initPlan and in
     * proofreadingTime.
     */
    internal var isDiscountValid = false
    internal val packagePlans = arrayListOf<PackagePlanInfo>()
    private var planName = ""
    internal var type: ClassPackageTypeV3 = ClassPackageTypeV3.SCP
    internal var fdStage: TeachingGrade = TeachingGrade.XIAOXUE
    internal var level: ClassPackageLevel = ClassPackageLevel.BASIC
    internal var planId = ""
    /**
     * Forwarded unchanged to the payment route as the "from" extra.
     */
    internal var from: String = "home_page"
    private var discountId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_combination_list)
        val data: PackagePlanContainer? = intent.extras?.getParcelable<PackagePlanContainer>("data")
        from = intent.extras?.getString("from") ?: "home_page"
        // Without a container there is nothing to list, so only the error page is shown and no
        // loading starts.
        if (data == null) {
            findViewById<YxPage2A>(R.id.errorPage).visibility = View.VISIBLE
            return
        } else {
            val comRecyclerView = findViewById<RecyclerView>(R.id.comRecyclerView)
            // Both branches pass in a callback that recalculates the discount price. Both also
            // route item clicks to calculationSinglePrice with the adapter position.
            val comListAdapter = when (data.type) {
                ClassPackageTypeV3.TCP -> {
                    PlanCombinationListAdapter { calculationDiscountPrice() }.apply {
                        this@apply.setOnItemClickListener { adapter, view, position ->
                            calculationSinglePrice(position)
                        }
                    }
                }
                ClassPackageTypeV3.SCP -> {
                    StandardCombinationListAdapter { calculationDiscountPrice() }.apply {
                        this@apply.setOnItemClickListener { adapter, view, position ->
                            calculationSinglePrice(position)
                        }
                    }
                }
            }
            comRecyclerView.adapter = comListAdapter
            planName = data.name
            fdStage = data.fdStage
            type = data.type
            planId = data.planId
            maxDiscountPrice = data.discountMoney
            discountId = data.discountId
            packagePlans.clear()
            packagePlans.addAll(data.packages)
            // level comes from the first period of the first package. If either list is empty, the
            // error page is shown and no prices are loaded.
            if (packagePlans.isNotEmpty() && packagePlans[0].periods.isNotEmpty()) {
                level = packagePlans[0].periods[0].level
                initPlan(data.discountId)
                // A refresh retries the whole load with the same discountId.
                findViewById<YxPage2A>(R.id.errorPage).setOnRefreshClickListener2 {
                    initPlan(data.discountId)
                }
            } else {
                findViewById<YxPage2A>(R.id.errorPage).visibility = View.VISIBLE
            }
            findViewById<YxButtonDE>(R.id.buyIt).setClickListener(CombinationListActivityOnCreateClosure7(this))
        }


    }

    private fun initPlan(discountId: String) {
        showProgress("正在加载...")
        // The two requests are subscribed on the io scheduler, so they can run in parallel.
        val first = dataSource
                .getOriginalPriceConfigs()
                .subscribeOn(Schedulers.io())
        val second = dataSource.getDiscountDetail(discountId).subscribeOn(Schedulers.io())
        // zip emits only once both sources have emitted, pairing their first items. An error from
        // either source goes to the error callback instead.
        Flowables.zip(first, second)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { dismissProgress() }
                .subscribe({
                    dismissProgress()
                    // Both responses must report success. A failure of either one shows the error
                    // page.
                    if (it.first.success && it.second.success) {
                        // Missing response fields default to "" or 0. A null discount list becomes
                        // an empty list.
                        discountPlan = DiscountPlanContainer(
                                it.second.data?.id ?: "",
                                it.second.data?.name ?: "",
                                it.second.data?.effectiveTime ?: 0L,
                                it.second.data?.expireTime ?: 0L,
                                it.second.data?.discounts?.sortedWith(CombinationListActivityInitPlanSpecialInlinedSortedByDescendingClosure2x1())
                                        ?: listOf())
                                .apply {
                                    serviceMills = it.second.data?.serviceMills ?: 0L
                                }
                        // Example: expireTime 2000 and serviceMills 1500 make the discount valid.
                        // If serviceMills was missing and defaulted to 0, any positive expireTime
                        // counts as valid.
                        val between = discountPlan!!.expireTime > discountPlan!!.serviceMills
                        isDiscountValid = between
                        val originalPriceConfigs = it.first.data
                        if (originalPriceConfigs != null) {
                            calculationOriginalPrice(originalPriceConfigs)
                        } else {
                            findViewById<YxPage2A>(R.id.errorPage).visibility = View.VISIBLE
                        }
                    } else {
                        findViewById<YxPage2A>(R.id.errorPage).visibility = View.VISIBLE
                    }
                }, {
                    dismissProgress()
                    findViewById<YxPage2A>(R.id.errorPage).visibility = View.VISIBLE
                }).addTo(compositeDisposable())
    }

    @SuppressLint("SetTextI18n")
    private fun calculationOriginalPrice(originalPriceConfigs: List<OriginalPriceConfig>) {
        // The price calculation runs off the main thread through anko doAsync.
        doAsync(task = CombinationListActivityCalculationOriginalPriceClosure(this, originalPriceConfigs))
    }

    /**
     * Example: with totalPrice at 0 and checked plans priced 300 and 500, totalPrice ends at 800.
     */
    internal fun calculateTotalPrice() {
        packagePlans.forEach {
            if (it.isCheck) {
                totalPrice += it.prices
            }
        }

    }

    private fun calculationDiscountPrice(gotoPay: Boolean = false) {
        // Cleared before the background task starts, so the task accumulates from zero.
        totalPrice = 0
        doAsync(task = CombinationListActivityCalculationDiscountPriceClosure(this, gotoPay))
    }

    private fun calculationSinglePrice(position: Int) {
        // Starts at 0 and is handed to the background closure so the value can be shared across
        // threads.
        val singlePrice = AtomicReference<Int?>(0)
        // Indexes packagePlans directly by adapter position, so the adapter's order must match
        // packagePlans.
        val packagePlanInfo = packagePlans[position]
        doAsync(task = CombinationListActivityCalculationSinglePriceClosure(this, packagePlanInfo, singlePrice))

    }

    internal fun proofreadingTime() {
        showProgress("正在加载...")
        // The first lambda logs the error and shows a failure toast. onFail shows the same toast,
        // and onFinish always hides the progress.
        dataSource.getDiscountDetail(discountId).subscribeUi(
                {
                    Timber.e(it)
                    toast("请求失败")
                },
                onFinish = {
                    dismissProgress()
                },
                onFail = { toast("请求失败") },
                onSuccess = {
                    isDiscountValid = it.expireTime > it.serviceMills
                    if (isDiscountValid) {
                        //优惠有效进入下一个页面
                        goToPayment()
                    } else {
                        toast("优惠过期了哦~")
                        // The expired discount is repriced with gotoPay set. The UI step of that
                        // calculation then calls goToPayment after refreshing priceTv.
                        calculationDiscountPrice(true)
                    }

                })
    }


    internal fun showTheProtocolDialogIfNeed(function: () -> Unit) {

        val yxSP = kodein().instance<YxSP>()
        // While the stored flag is false, the protocol dialog is shown with a closure wrapping
        // function. Otherwise function runs immediately.
        val isShowDialog = yxSP.getBoolean("KEY_SHOW_THE_LESSON_PROTOCOL_DIALOG", false)
        if (!isShowDialog) {
            showDialog(PackageProtocolDialog(this, CombinationListActivityShowTheProtocolDialogIfNeedClosure(function)))
        } else {
            function()
        }
    }

    internal fun goToPayment() {
        val periods = arrayListOf<PeriodPackageInfo>()
        var price = 0
        var classHour = 0
        // Only checked plans count. Example: checked plans priced 300 and 500 with periods [2, 3]
        // and [4] give price 800 and classHour 9.
        packagePlans.forEach {
            if (it.isCheck) {
                price += it.prices
                classHour += it.periods.map { it.period }.sum()
                periods.add(PeriodPackageInfo(it.id, it.name, it.prices, it.periods.map { it.period }.sum()))
            }
        }
        // The label is built from classHour, e.g. "9课时". price is the sum before discount, while
        // totalPrice is whatever the last calculation left.
        val goodsInfo = GoodsInfo(planName, "${classHour}课时", 0, null, price, totalPrice, null, null, GoodsType.FEE, null, null, null, planId, periods)
        // Request code 100 sends the payment screen's result back to this activity.
        ARouter.getInstance().build("/fd_tuition/goodsPaymentActivity")
                .withString("from", from)
                .withSerializable("keyPeriodPackage", goodsInfo)
                .navigation(this, 100)
    }

}

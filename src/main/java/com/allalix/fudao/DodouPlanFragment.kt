/*
 * Shows the study-bean packages returned by the account data source in a pull-to-refresh list,
 * with the empty and error pages supplied through the EmptyErrorView contract. onViewCreated
 * builds the adapter, binds it to the list, adds a footer and starts the first fetch;
 * getDoudouPlans then sends each result to showNewData or to the empty or error page. Orientation
 * decides where the rule link goes: the footer in portrait, the title bar's right slot in
 * landscape. The lateinit view fields are set in onViewCreated, so nothing may read them before
 * that.
 */
package com.allalix.fudao

import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyBeanGoods
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.views.DataListView
import com.allalix.hfs.fudao.mvp.views.EmptyErrorView
import com.allalix.ui2.afdDialogA02
import kotlinx.android.synthetic.main.fragment_dodou_plan.*

@Route(path = "/fd_tuition/doudouPlanFragment")
class DodouPlanFragment : BaseFragment(), DataListView<StudyBeanGoods>, EmptyErrorView {

    override lateinit var emptyView: View

    override lateinit var errorView: View

    // The getter always returns dataListDelegate and the setter throws, so the empty and error
    // pages always belong to the list adapter; reading this before onViewCreated assigns
    // dataListDelegate fails on the lateinit.
    override var emptyErrorViewDelegate: BaseQuickAdapter<*, *>
        get() = dataListDelegate
        set(value) {
            throw IllegalArgumentException("No Setter")
        }

    override lateinit var recyclerView: RecyclerView

    override lateinit var dataListDelegate: BaseQuickAdapter<StudyBeanGoods, *>

    private val ruleText = "答疑豆使用规则"

    // The resource lookup is deferred until initRuleView first needs the icon, because resources
    // is only available once the fragment is attached.
    private val rightArrowLazy = lazy {
        resources.getDrawable(R.drawable.mine_icon_jiantou_red)
    }
    private val rightArrow: Drawable
        get() {
            return rightArrowLazy.value
        }

    // Resolved from kodein when the fragment is constructed, not when the view is created.
    private val accountDataSource: AccountDataSource = kodein().instance()

    class Adapter : BaseQuickAdapter<StudyBeanGoods, Adapter.DoudouPlanViewHolder>(R.layout.item_doudou_plana) {

        override fun convert(helper: DoudouPlanViewHolder, item: StudyBeanGoods) {
            bindPlan(helper, item)
        }

        protected fun bindPlan(helper: DoudouPlanViewHolder, item: StudyBeanGoods) {
            // Prices are stored in hundredths, so an originalPrice of 1990 shows as "19.9"; a zero
            // or negative original price gives empty text.
            val oPrice = if (item.originalPrice > 0) {
                "${item.originalPrice.toFloat() / 100}"
            } else {
                ""
            }
            helper.nameView.text = item.name
            helper.infoView.text = "${item.quantity}粒豆豆"
            helper.originalPriceTv.text = oPrice
            helper.currentPriceView.text = "${item.price.toFloat() / 100}"
            // INVISIBLE rather than GONE keeps the row layout stable when there is no discount.
            helper.originalPriceTv.visibility = if (item.originalPrice == item.price) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            // Registers the buy button so the child-click listener set in onViewCreated receives
            // its taps.
            helper.addOnClickListener(R.id.buyPlanBtn)
        }

        class DoudouPlanViewHolder(view: View) : BaseViewHolder(view) {
            val nameView: TextView = itemView.findViewById(R.id.planNameTv)
            val infoView: TextView = itemView.findViewById(R.id.planInfoTv)
            val originalPriceTv: TextView = itemView.findViewById(R.id.originalPriceTv)
            val currentPriceView: TextView = itemView.findViewById(R.id.currentPriceTv)

            init {
                // Strikethrough is added to the existing paint flags, keeping the others intact.
                originalPriceTv.paint.flags = originalPriceTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                nameView.isSelected = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dodou_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and list must be assigned before they are bound and decorated below.
        dataListDelegate = Adapter()
        recyclerView = planList
        emptyView = EmptyErrorPage.create(requireContext(), DodouPlanFragmentOnViewCreatedClosure)
        errorView = EmptyErrorPage.create(requireContext(), DodouPlanFragmentOnViewCreatedClosure2(this))
        val activity = requireActivity()
        // Only landscape wires the title bar's back icon and rule link; portrait hides the right
        // title and puts the rule link in the footer.
        if (activity.isPortrait()) {
            titleBar.rightTitleView.visibility = View.INVISIBLE
        } else {
            initRuleView(titleBar.rightTitleView)
            titleBar.leftIconView.setClickListener {
                // let returns Unit from popBackStack, which is non-null, so the activity's back
                // press runs only when there is no parent fragment.
                parentFragment?.childFragmentManager?.let {
                    it.popBackStack()
                } ?: run {
                    this@DodouPlanFragment.activity?.onBackPressed()
                }
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val adapter = dataListDelegate
        adapter.bindToRecyclerView(recyclerView)
        val footerView = LayoutInflater.from(requireContext()).inflate(R.layout.footer_doudou_plan_ruler, recyclerView, false)
        val ruleView = footerView.findViewById<TextView>(R.id.doudouPlanRuler)
        if (activity.isPortrait()) {
            initRuleView(ruleView)
        } else {
            ruleView.visibility = View.INVISIBLE
        }
        adapter.addFooterView(footerView)
        // Keeps the footer visible while the empty page is shown, so the rule link stays reachable
        // with no plans.
        adapter.setHeaderFooterEmpty(true, true)
        // Receives taps on buyPlanBtn, which bindPlan registered for each row.
        adapter.setOnItemChildClickListener(DodouPlanFragmentOnViewCreatedInlinedWithLambda1(adapter, this))
        refreshLayout.setOnRefreshListener {
            getDoudouPlans()
        }
        getDoudouPlans()
    }

    internal fun getDoudouPlans() {
        // The spinner is shown before the request, and onFinish clears it whether the request
        // succeeds or fails.
        refreshLayout.isRefreshing = true
        // Thrown errors go to the error page, failure responses pass their code to the empty page,
        // and a successful result is handed to showNewData even when it is empty.
        accountDataSource.fetchStudyBeanGoods().subscribeUi({
            toast(it.messageOrDefault())
            showErrorView(it)
        }, onFinish = {
            refreshLayout.isRefreshing = false
        }, onFail = {
            toast(it.msg)
            showEmptyView(it.code)
        }) ui@{ result ->
            if (result.isEmpty()) {
                showEmptyView()
            }
            showNewData(result)
        }
    }

    private fun initRuleView(view: TextView) {
        view.visibility = View.VISIBLE
        view.text = ruleText
        view.setTextColor(ContextCompat.getColor(requireContext(), R.color.r01))
        // getDimension already returns pixels, so the size is applied as pixels and not scaled a
        // second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.resources.getDimension(R.dimen.T04))
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrow, null)
        // 2dp is converted to pixels and truncated to an int for the padding.
        view.compoundDrawablePadding = requireActivity().dpToPx(2).toInt()
        // Each tap builds and shows a new rules dialog with a single confirm button.
        view.setClickListener {
            view.afdDialogA02 {
                setDialogTitle("答疑豆使用规则")
                setContent(
                    "1. 使用说明：答疑豆是供学生找老师解答问题使用的，通过在线答疑列表可以寻找自己年级、科目的合适老师发起1对1答疑连线，老师接受后即可开始答疑！\n" +
                            "2. 扣除规则：根据发起的答疑连线次数扣除，一次答疑建议问一个问题，答疑结束后扣除2粒答疑豆，如果觉得老师解答的好还可以奖励老师更多豆豆！\n" +
                            "3. 购买说明：答疑豆没有过期限制，只供答疑使用，购买后不可退返、不可提现！\n"
                )
                setOkButton("我知道了")
            }.show()
        }
    }

    // Only calls the superclass; nothing here is released.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

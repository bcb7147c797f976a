/*
 * Lets the user tick refund reasons in a two-column grid, type an extra reason, and submit both
 * for the order id in the fragment's arguments. The adapter owns the selected set and calls back
 * on each tap. Taps and text edits both re-check whether OK is enabled. OK builds an ApplyRefund
 * for the presenter. When showResultDialog runs, confirming the dialog posts an ApplySuccessEvent
 * and closes the activity.
 */
package com.allalix.fudao.bussiness.applyback

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.button.YxButtonA
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.event.ApplySuccessEvent
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.view.addOnTextChanged
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.GridSpacingItemDecoration
import com.allalix.yxdnaui.YxTitleBar1c
import com.allalix.yxdnaui.showDialog1b

class ApplyBackFragment : BaseFragment(), ApplyBackContract.View {

    companion object {
        const val APPLY_ORDER_ID = "apply_order_id"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_apply_back, container, false)
    }

    override lateinit var presenter: ApplyBackContract.Presenter


    private var reasonAdapter: ReasonAdapter? = null

    private val reasons = listOf("升年级毕业", "上课不稳定", "学习无效果", "服务不满意", "学费太贵", "线下报班", "学生没时间", "老师离职")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before initView so the OK handler registered there has a presenter to call.
        presenter = ApplyBackPresenter(kodein.instance(), this)
        initView()
    }

    private fun initView() {
        requireView().findViewById<YxTitleBar1c>(R.id.titleTv).let { it ->
            it.getBottomView().visibility = View.GONE
            it.rightIconView.setClickListener {
                requireActivity().finish()
            }
        }

        // Each tap toggles a reason inside the adapter, then this callback re-evaluates the OK
        // button.
        reasonAdapter = ReasonAdapter {
            updateOkButton()
        }.apply {
            setNewData(reasons)
        }
        requireView().findViewById<RecyclerView>(R.id.reasonRv).apply {
            adapter = reasonAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(GridSpacingItemDecoration(2, dpToPx(20).toInt(), dpToPx(15).toInt(), false))
        }

        requireView().findViewById<EditText>(R.id.reasonEt).apply {
            addOnTextChanged {
                updateOkButton()
            }
        }
        requireView().findViewById<YxButtonA>(R.id.okBtn).apply {
            setClickListener {
                // Ticked reasons and the free text are sent together; the order id comes from the
                // arguments set by ApplyBackActivity.
                val reason = reasonAdapter?.getSelectedReasons() as List<String>
                val otherReason = requireView().findViewById<EditText>(R.id.reasonEt).text.toString()
                val applyRefund = ApplyRefund(reason, otherReason)
                presenter.applyRefund(arguments?.getString(APPLY_ORDER_ID)!!, applyRefund)
            }
        }
    }

    /**
     * OK is enabled only when both hold. With two reasons ticked but empty text it stays disabled,
     * and with text typed but no reason ticked it also stays disabled.
     */
    private fun updateOkButton() {
        requireView().findViewById<YxButtonA>(R.id.okBtn).apply {
            isEnabled = requireView().findViewById<EditText>(R.id.reasonEt).text.toString().isNotEmpty()
                    && reasonAdapter?.getSelectedReasons()!!.isNotEmpty()
        }
    }

    override fun showResultDialog() {
        showDialog1b {
            dialogTitle = "提示"
            content = resources.getString(R.string.apply_back_success)
            setOkButton("我知道了") {
                // Posted before finishing, so subscribers learn of the successful request while
                // the screen closes.
                RxBus.post(ApplySuccessEvent())
                requireActivity().finish()
            }
        }.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Keeps the multi-selection as a list of reason strings, so selection is matched by text
     * rather than by position.
     */
    inner class ReasonAdapter(private val selectedListener: () -> Unit = {}) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_reason) {
        private val selectedReasons = ArrayList<String>()
        fun getSelectedReasons(): ArrayList<String> = selectedReasons
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.bindReason(item)
        }

        private fun BaseViewHolder.bindReason(item: String) {
            getView<TextView>(R.id.reasonTv).text = item
            // Highlight is recomputed from the list on every bind, so a recycled holder never
            // keeps a stale selected state.
            getView<TextView>(R.id.reasonTv).isSelected = selectedReasons.contains(item)
            itemView.setClickListener {
                // A second tap on a selected reason removes it, so the list never holds the same
                // reason twice.
                if (selectedReasons.contains(item)) {
                    selectedReasons.remove(item)
                } else {
                    selectedReasons.add(item)
                }
                selectedListener()
                // Rebinds every item so the tapped reason's highlight matches its new state.
                notifyDataSetChanged()
            }
        }

    }
}

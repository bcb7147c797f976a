/*
 * Shows the details of one lesson-period record. After the activity is created, it reads the
 * record id, remark and style from the fragment arguments and fetches the detail through
 * AccountDataSource, showing progress until the request finishes. On success it appends one
 * inflated text row per field to the item layout. Which rows appear depends on the detail's shape,
 * checked in order: whether any periods exist, how many plans there are, the final record type,
 * and whether teacher info is present.
 */
package com.allalix.fudao.bussiness.account.lessonperiod.perioddetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FinalPeriodRecordStyle
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodLevel
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordStyle
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.domain.formatFen
import com.allalix.hfs.fudao.extensions.messageOrDefault
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.yxdnaui.YxTitleBar1b
import timber.log.Timber
import java.util.Date

class PeriodDetailsFragment : BaseFragment() {

    /**
     * Resolved from kodein when the fragment is constructed, so it is available before any
     * lifecycle callback runs.
     */
    private val accountDataSource: AccountDataSource = kodein.instance()

    /**
     * Set from the arguments before the fetch starts; it is the last fallback for the name row
     * when the detail has neither a name nor a remark.
     */
    private var remark: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_period_record_detail, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<YxTitleBar1b>(R.id.yxTitlebar).apply {
            // When this fragment is nested in another fragment, back pops the parent's child back
            // stack; otherwise it closes the hosting activity.
            leftIconView.setClickListener {
                if (parentFragment != null) {
                    parentFragment!!.childFragmentManager.popBackStack()
                } else {
                    requireActivity().finish()
                }
            }
        }
        // Missing arguments fall back to an empty id, an empty remark and COMMON. The `as?` cast
        // also turns a value of any other type into COMMON. With an empty id no fetch is made, so
        // the item layout stays empty.
        val recordId = arguments?.getString("record_id") ?: ""
        remark = arguments?.getString("record_remark") ?: ""
        val recordStyle = (arguments?.getSerializable("record_style") as? PeriodRecordStyle) ?: PeriodRecordStyle.COMMON
        if (recordId.isNotEmpty()) {
            loadPeriodDetails(recordId, recordStyle)
        }
    }


    private fun loadPeriodDetails(s: String, type: PeriodRecordStyle) {
        showProgress()
        // The first callback only logs the error message with Timber. onFail shows the failure's
        // msg as a toast, and onFinish dismisses the progress shown above.
        accountDataSource.fetchPeriodRecordDetail(s, type).subscribeUi({
            Timber.e(it.messageOrDefault())
        }, onFinish = {
            dismissProgress()
        }, onFail = {
            toast(it.msg)
        }, onSuccess = {
            showDetail(it)
        })
    }

    private fun showDetail(detail: PeriodRecordDetail) {
        // The name row prefers the detail's name, then its remark, then the remark passed in the
        // arguments.
        requireView().findViewById<TextView>(R.id.nameTv).text = detail.name ?: detail.remark ?: remark
        // A null or empty periods list shows only the count, taken from amount as an Int, and the
        // creation time. Returning early here ensures every later branch has at least one period,
        // so periods[0] and the list helpers are always given a non-empty list.
        if (detail.periods.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${detail.amount.toInt()}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("生成时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
            return
        }
        // This is true for two or more plans. Only the first plan's grade is shown, and the level
        // row uses the first period's level text, or a fixed label when that level is null.
        if (detail.plans.isNotEmpty() && detail.plans.size > 1) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("年      级：${detail.plans[0].grade}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时等级：${detail.periods[0].level?.levelText() ?: "绑定课时"}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("支付金额：${detail.money.formatFen()}元"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("购买时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        } else if (detail.plans.isNotEmpty() && detail.plans.size == 1) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("基础信息：${detail.plans[0].subject} ${detail.plans[0].grade} ${detail.plans[0].semester}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时等级：${detail.periods[0].level?.levelText() ?: "绑定课时"}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("支付金额：${detail.money.formatFen()}元"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("购买时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        } else if (detail.type == FinalPeriodRecordStyle.SCP || detail.type == FinalPeriodRecordStyle.GROUP_OPERATE_SCP) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时等级：${formatLevelNames(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("支付金额：${detail.money.formatFen()}元"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("购买时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        } else if (detail.teacherInfo != null) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("上课老师：${detail.teacherInfo?.name}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("生成时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        } else if (detail.type == FinalPeriodRecordStyle.UPGRADE) {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("升级课时包：${detail.periods[0].level?.levelText() ?: "绑定"}课时包"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("升级金额：${detail.money.formatFen()}元"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("升级时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        } else {
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("课时数量：${sumPeriods(detail.periods)}"))
            requireView().findViewById<LinearLayout>(R.id.itemLayout).addView(createItemView("生成时间：${Date(detail.time).formatDate("yyyy年MM月dd日 HH:mm")}"))
        }
    }

    /**
     * Each entry adds its level text, or a fixed label, then its period count, the unit and a
     * space, and the trailing space is then deleted. For example, entries with periods 10 and 5
     * give "A10课时 B5课时", where A and B are the level texts.
     */
    private fun formatLevelNames(list: List<PeriodLevel>): String {
        val result = StringBuffer()
        list.forEach {
            result.append("${it.level?.levelText() ?: "绑定"}${it.period}课时 ")
        }
        result.deleteCharAt(result.length - 1)
        return result.toString()
    }

    /**
     * Adds up every entry's period. For example, periods 10 and 5 give 15, and an empty list gives
     * 0.
     */
    private fun sumPeriods(list: List<PeriodLevel>): Int {
        var sum = 0
        list.forEach {
            sum += it.period
        }
        return sum
    }

    private fun createItemView(s: String): TextView {
        // The item layout is passed as the parent only for layout params. Because attachToRoot is
        // false, the caller must add the returned row itself. The cast requires the item layout's
        // root to be a TextView.
        return (layoutInflater.inflate(R.layout.view_period_record_item, requireView().findViewById<LinearLayout>(R.id.itemLayout), false) as TextView).apply {
            text = s
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

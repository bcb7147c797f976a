/*
 * Fills stage evaluation rows with a name, a deadline whose colour depends on the status, and a
 * status button. A tap on that button does nothing for statuses that are not clickable. For
 * uncommitted evaluations it stores the deadline and starts the stage homework screen. For any
 * other status it opens the report page in a web view.
 */
package com.allalix.fudao.homework.evaluation

import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.homework.R
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.fudao.homework.activity.DoHomeworkActivity
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.fudao.web.WebViewLauncher
import com.allalix.hfs.fudao.datasource.GlobalConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluationStatus
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.span.buildSpans
import java.util.Date

class EvaluationAdapter : BaseQuickAdapter<StageEvaluation, BaseViewHolder>(R.layout.item_evaluation) {
    /**
     * One Date is shared by every row, and convertItem resets its time before each use.
     */
    private val mDate by lazy { Date() }
    private val grayColor by lazy { ContextCompat.getColor(mContext, R.color.c25) }
    private val yellowColor by lazy { ContextCompat.getColor(mContext, R.color.y15) }

    override fun convert(helper: BaseViewHolder, item: StageEvaluation) {
        convertItem(helper, item)
    }

    // TODO kotlin 可见性
    protected fun convertItem(helper: BaseViewHolder, item: StageEvaluation) {
        // Date.time takes epoch milliseconds, so answerDeadline is read as a millisecond
        // timestamp.
        mDate.time = item.answerDeadline.toLong()
        helper.setText(R.id.titleTv, item.name)
        // The pattern yields month, day, hour and minute, so 14:05 on 3 March formats as
        // 03月03日14：05.
        val deadTime = mDate.formatDate("MM月dd日HH：mm")
        helper.setText(R.id.deadline, buildSpans {
            // Uncommitted evaluations show the deadline in y07, and every other status shows it in
            // c07.
            if (item.status == StageEvaluationStatus.UNCOMMITTED) {
                foregroundColor(mContext.getColorCompat(R.color.y07)) {
                    text(deadTime)
                }
            } else {
                foregroundColor(mContext.getColorCompat(R.color.c07)) {
                    text(deadTime)
                }
            }
        })
        val textView = helper.getView<TextView>(R.id.gotoEvaluation)
        textView.text = item.status.toStudentStatus()
        textView.setClickListener {
            // The listener is set on every row, so this check is what makes a non-clickable status
            // ignore taps.
            if (!item.status.isItemClickable()) {
                return@setClickListener
            }
            if (item.status == StageEvaluationStatus.UNCOMMITTED) {
                // The deadline is stored before the homework activity is launched.
                HomeworkStyleHolder.setDeadline(item.answerDeadline)
                DoHomeworkActivity.startStage(mContext, item.id)
            } else {
                // The report is loaded from GlobalConfig.baseUrl, with the evaluation id and
                // mobile=true passed in the hash route.
                WebViewLauncher.createIntent(
                        mContext, GlobalConfig.baseUrl, "测评报告",
                        "/phase.html#/report?stageEvaluationId=${item.id}&mobile=true")
                        .let {
                            mContext.startActivity(it)
                        }
            }
        }
    }
}

/*
 * Binds transaction records into list rows and runs a one-second countdown for rows with status 1
 * or 3. When bindRecord draws a pending row that still has time left, it stores the row's position
 * and starts the handler loop. Each tick increments elapsedSeconds and rebinds those positions,
 * which recomputes their remaining seconds. addData stamps each later page with the current
 * elapsed count, and startTimer resets both the clock and the stamps.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.dravotec.bussiness.account.tuition.TuitionActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.extensions.common.abs
import com.allalix.hfs.fudao.extensions.domain.formatDate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import java.util.Date
import java.util.IdentityHashMap

class PeriodRecordsAdapter(val presenter: PeriodRecordsContract.Presenter) : BaseQuickAdapter<TransactionRecord, BaseViewHolder>(R.layout.item_lesson_period) {

    override fun convert(holder: BaseViewHolder, item: TransactionRecord) {
        bindRecord(holder, item)
    }

    protected fun bindRecord(helper: BaseViewHolder, item: TransactionRecord) {
        // A negative amount is shown as "-" followed by its absolute value, so -2 reads "- 2" and
        // 0 reads "+ 0".
        val i = item.amount
        val sign = if (i >= 0) "+" else "-"
        helper.setText(R.id.messageTv, item.remark)
                .setText(R.id.periodTv, "$sign ${i.abs()}")
                .setText(R.id.timeTv, Date(item.time).formatDate("yyyy年MM月dd日 HH:mm"))

                .setGone(R.id.periodTv, (item.status?.value ?: 0) == 0)
                .setGone(R.id.rightView, (item.status?.value ?: 0) != 0)

        val status = item.status?.value ?: 0

        if (status != 0) {
            val view = helper.getView(R.id.rightView) as ViewFlipper
            // The flipper shows the child one below the status, so status 1 shows child 0 and
            // status 3 shows child 2.
            view.displayedChild = status - 1
            view.setClickListener {
                // Only child 0, that is status 1, reacts to a click. It records one of two events,
                // depending on whether TuitionActivity.from is 1, and then passes the record to
                // the presenter.
                when (view.displayedChild) {
                    0 -> {
                        if (TuitionActivity.from != 1) {
                            EventCollector.recordEvent("value_wdsyks_ksjl_Bqzf")
                        } else {
                            EventCollector.recordEvent("value_ydyzfddkssj_ksjl_Bqzf")
                        }
                        presenter.onRecordClick(item)
                    }
                }
            }
        }

        helper.addOnClickListener(R.id.rootView)
        // Only status-0 rows are clickable, and those clicks reach the adapter's child-click
        // listener.
        helper.getView<ConstraintLayout>(R.id.rootView).isClickable = status == 0

        // 待支付的时候需要展示倒计时
        if (status == 1 || status == 3) {
            // The seconds left are effectiveTo/1000 minus serviceMills/1000 minus the seconds
            // elapsed since the record's page came (and its serviceMills with it).
            // For example, 7200000 and 3600000 with 10 elapsed give 3590.
            val loadedAt = loadedAtSeconds[item] ?: 0L
            // If effectiveTo is 0 or less, or no seconds are left, the else branch runs instead.
            // It shows a fixed closed-order text and hides the flipper and the amount.
            if (item.effectiveTo > 0 && item.effectiveTo / 1000 - item.serviceMills / 1000 - (elapsedSeconds - loadedAt) > 0) {
                helper.getView<TextView>(R.id.countDowntimeTv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.countDowntimeTv).text =
                        formatCountdown(item.effectiveTo / 1000 - item.serviceMills / 1000 - (elapsedSeconds - loadedAt))

                if (!pendingPositions.contains(helper.adapterPosition)) {
                    pendingPositions.add(helper.adapterPosition)
                }
                // Only the first live row starts the loop. stopTimer leaves this flag set, so
                // after a stop only startTimer restarts the loop.
                if (!timerRunning) {
                    handler.post(tickRunnable)
                    timerRunning = true
                }
            } else {
                helper.getView<TextView>(R.id.countDowntimeTv).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.countDowntimeTv).text = "超时未支付订单已关闭"
                helper.getView<ViewFlipper>(R.id.rightView).visibility = View.GONE
                helper.getView<TextView>(R.id.periodTv).visibility = View.GONE
            }
        } else {
            helper.getView<TextView>(R.id.countDowntimeTv).visibility = View.GONE
        }
    }

    private val pendingPositions = ArrayList<Int>()
    /**
     * The elapsed seconds at which a later page's records came; the first page's came at 0.
     */
    private val loadedAtSeconds = IdentityHashMap<TransactionRecord, Long>()
    private var timerRunning = false
    /**
     * A Handler built with no arguments uses the creating thread's Looper, so the adapter must be
     * created on a thread with a Looper.
     */
    private val handler = Handler()
    private var elapsedSeconds = 0L
    private val tickRunnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            notifyPendingItems()
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Records are keyed by object identity, so equal records from different pages keep separate
     * stamps. For example, a page added at elapsed 40 counts its time from 40.
     */
    override fun addData(newData: Collection<TransactionRecord>) {
        newData.forEach { loadedAtSeconds[it] = elapsedSeconds }
        super.addData(newData)
    }

    private fun notifyPendingItems() {
        for (position in pendingPositions) {
            notifyItemChanged(position)
        }
    }

    /**
     * 3590 seconds formats as 0 hours, 59 minutes and 50 seconds.
     */
    private fun formatCountdown(secs: Long): String {
        return "剩余${secs / 3600}小时${(secs / 60) % 60}分${(secs % 60)}秒自动关闭订单"
    }

    fun stopTimer() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Everything in the list at this point counts from zero, and the tick is posted immediately.
     */
    fun startTimer() {
        stopTimer()
        elapsedSeconds = 0L
        loadedAtSeconds.clear()
        timerRunning = false
        if (!timerRunning) {
            handler.post(tickRunnable)
            timerRunning = true
        }
    }
}

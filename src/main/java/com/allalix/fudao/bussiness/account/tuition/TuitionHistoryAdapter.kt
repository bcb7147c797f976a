/*
 * Binds each transaction record to an item_tuition row: remark, signed amount, formatted time, an
 * income or purchase icon, a cancelled tip, and either a top-up result view or a pay button that
 * reopens payment through the supplied callback.
 */
package com.allalix.fudao.bussiness.account.tuition

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.AppInfo
import com.allalix.hfs.fudao.DeviceType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.domain.formatDate
import java.util.Date

class TuitionHistoryAdapter(val showPaymentScreen: (Float, Boolean, String) -> Unit) :
        BaseQuickAdapter<TransactionRecord, BaseViewHolder>(R.layout.item_tuition) {
    override fun convert(helper: BaseViewHolder, item: TransactionRecord) {
        // The raw amount is divided by 100; for example, -1250 becomes -12.5, shown as "- 12.5"
        // with the purchase icon. Zero counts as income and gets "+".
        val amount = item.amount / 100.0f
        val prefix = if (amount >= 0) "+" else "-"
        val iconId = if (amount >= 0) R.drawable.mine_icon_income else R.drawable.mine_icon_purchase
        helper.setText(R.id.messageTv, item.remark)
        helper.setText(R.id.moneyTv, "$prefix ${Math.abs(amount)}")
        helper.setText(R.id.timeTv, Date(item.time).formatDate("yyyy年MM月dd日 HH:mm"))
        helper.getView<ImageView>(R.id.iconIv).setImageResource(iconId)
        helper.setGone(R.id.canceled_tips_tv, item.isCancelled)
        // A null or empty analysesBillId gives opposite flags to topup_result_lv and pay, so only
        // one of the two is visible.
        val topUpOk = item.analysesBillId.isNullOrEmpty()
        helper.setGone(R.id.topup_result_lv, topUpOk)
        helper.setGone(R.id.pay, !topUpOk)
        helper.setOnClickListener(R.id.pay) {
            // Passes the divided amount, no dialog, and "" when the bill id is null.
            showPaymentScreen(amount, false, item.analysesBillId ?: "")
        }
        val appInfo: AppInfo = kodein().instance()
        // On this device type, pay gets false whatever the bill id, the same state it has when the
        // id is empty.
        if (appInfo.deviceType == DeviceType.ANDROID_HFS_PHONE){
            helper.setGone(R.id.pay,false)
        }
    }

}

/*
 * Builds the body of a rules dialog. Two explanatory strings frame a table that turns the task's
 * reward tiers into rank-percentage ranges paired with credits, with a header row on top.
 */
package com.allalix.fudao.fudao.gcenter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView
import com.allalix.fudao.fudao.gcenter.adapter.WeekRankAdapter
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.ui2.DialogViewA02

class GrowthCenterFragmentPercentDialogClosure(private val strs: List<String>, private val item: CreditTask) : (DialogViewA02) -> Unit {
    override fun invoke(dialog: DialogViewA02) {
        dialog.setDialogTitle("规则说明")
        val view = LayoutInflater.from(dialog.context).inflate(com.allalix.fudao.lesson.R.layout.dialog_help_with_reward, null, false)
        val prefix = view.findViewById<TextView>(com.allalix.fudao.lesson.R.id.prefix)
        val suffix = view.findViewById<TextView>(com.allalix.fudao.lesson.R.id.suffix)
        // strs must hold at least two entries, or indexing throws.
        prefix.text = strs[0]
        suffix.text = strs[1]
        val table = view.findViewById<RecyclerView>(com.allalix.fudao.lesson.R.id.table)
        table.layoutManager = LinearLayoutManager(table.context)
        val adapter = WeekRankAdapter()
        (item.rewardNum ?: emptyList()).sortedByDescending { it.num }.map {
            val isFirst = it.minRank != 0
            val isLast = it.maxRank != 100
            var result = ""
            if (isFirst) {
                result += "≥${it.minRank}%"
            }
            if (isFirst && isLast) {
                result += "且"
            }
            if (isLast) {
                result += "<${it.maxRank}%"
            }
            return@map Pair(result, it.num.toString())
        }.let {
            val list = arrayListOf<Pair<String, String>>()
            // The column-title row is added before the tier rows, so it renders first.
            list.add(Pair("排名百分比", "奖励学分"))
            list.addAll(it)
            adapter.addData(list)
        }
        table.adapter = adapter
        dialog.setOkButton("我知道了", true)
        dialog.setContentView(view)
    }

}

/*
 * Copies refund-related values from the fragment's arguments into the order list entries, then
 * shows the list. It reads the period text, total amount and payment channel once, writes them
 * into the entries of types 1, 5 and 9, and posts the list to the fragment's detail adapter on the
 * UI thread. The entries are changed in place, so the adapter gets the same objects passed to the
 * constructor.
 */
package com.allalix.fudao.bussiness.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetailGoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PayThrough
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderDetailInfo
import org.jetbrains.anko.uiThread

// kotlin.jvm.functions.Function1<org.jetbrains.anko.AnkoAsyncContext<com.allalix.fudao.bussiness.detail.OrderDetailFragment>, kotlin.Unit>
internal class OrderDetailFragmentSetArgsClosure(val fragment: com.allalix.fudao.bussiness.detail.OrderDetailFragment, val list: List<com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity>) : Function1<org.jetbrains.anko.AnkoAsyncContext<com.allalix.fudao.bussiness.detail.OrderDetailFragment>, Unit> {
    override fun invoke(p1: org.jetbrains.anko.AnkoAsyncContext<com.allalix.fudao.bussiness.detail.OrderDetailFragment>) {
        // Null arguments or missing keys fall back to an empty string, 0 and PayThrough.FEE.
        val periodInfo = fragment.arguments?.getString("PeriodInfo") ?: ""
        val totalAmount = fragment.arguments?.getInt("TotalAmount") ?: 0
        // The safe cast also sends any stored value that is not a PayThrough to FEE.
        val toWay = fragment.arguments?.getSerializable("ToWay") as? PayThrough ?: PayThrough.FEE
        list.forEach { item ->
            when (item.type) {
                1 -> {
                    val goods = item.typeEntity as OrderDetailGoodsInfo
                    // Only replacement goods take the values, and the cast above throws if a
                    // type-1 entry does not hold OrderDetailGoodsInfo.
                    if (goods.isReplacement) {
                        goods.periodInfo = periodInfo
                        goods.totalAmount = totalAmount
                        goods.toWay = toWay
                    }
                }
                // Types 5 and 9 take all three values unconditionally, and every other type is
                // left untouched.
                5 -> {
                    val replace = item.typeEntity as OrderDetailInfo
                    replace.periodInfo = periodInfo
                    replace.totalAmount = totalAmount
                    replace.toWay = toWay
                }
                9 -> {
                    val replace = item.typeEntity as OrderDetailInfo
                    replace.periodInfo = periodInfo
                    replace.totalAmount = totalAmount
                    replace.toWay = toWay
                }
            }
        }
        // The adapter is updated only after every entry has been filled, so rows never show partly
        // copied values.
        p1.uiThread { fragment.detailAdapter.setNewData(list) }
    }


}

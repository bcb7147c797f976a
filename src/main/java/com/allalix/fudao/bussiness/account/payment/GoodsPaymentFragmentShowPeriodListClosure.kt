/*
 * Fills a bottom dialog's view with a product list. It sets the title, sets up a height-capped
 * recycler with dividers, binds each PeriodPackageInfo to a row showing name, price and lesson
 * count, and makes the close icon dismiss the dialog. The context and list come in through the
 * constructor, while the view and dialog are passed on each call. The view must contain the title,
 * recyclerView and close ids, or the calls made on those views throw.
 */
package com.allalix.fudao.bussiness.account.payment

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodPackageInfo
import com.allalix.hfs.fudao.extensions.domain.formatFenWithYenSign
import com.allalix.hfs.fudao.extensions.getScreenHeight
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import org.jetbrains.anko.dip

internal class GoodsPaymentFragmentShowPeriodListClosure(private val context: Context, private val periodGroup: List<PeriodPackageInfo>) : (View, BottomDialog) -> Unit {
    override fun invoke(view: View, dialog: BottomDialog) {

        val titleTv = view.findViewById<TextView>(R.id.title)
        titleTv.text = "商品清单"

        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView)
        // Caps the list at half the screen height minus 50dp. For example, a 1920px screen at
        // density 3 gives 960 - 150 = 810px, and rows past that height scroll.
        recyclerView.maxHeight = getScreenHeight(context) / 2 - recyclerView.dip(50)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the divider drawable resolves to null, the decoration keeps its default divider.
        ContextCompat.getDrawable(context, R.drawable.recyclerview_divider_half)?.let {
            itemDecoration.setDrawable(
                    it
            )
        }
        recyclerView.addItemDecoration(itemDecoration)

        // One row per element of periodGroup; an empty list leaves the recycler blank.
        recyclerView.adapter = object : BaseQuickAdapter<PeriodPackageInfo, BaseViewHolder>(R.layout.item_period_group, periodGroup) {
            override fun convert(helper: BaseViewHolder, item: PeriodPackageInfo) {
                helper.setText(R.id.nameTv, item.name)
                        .setText(R.id.priceTv, item.price.formatFenWithYenSign())
                        .setText(R.id.periodCountTv, "${item.period}课时")
            }
        }
        // Adds 14dp of padding on the left and right and none at the top or bottom.
        recyclerView.setPadding(recyclerView.dip(14), 0, recyclerView.dip(14), 0)

        val close = view.findViewById<ImageView>(R.id.close)
        close.setClickListener {
            dialog.dismiss()
        }

    }

}

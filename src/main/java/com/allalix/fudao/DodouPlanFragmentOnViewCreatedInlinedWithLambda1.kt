/*
 * Handles child-view clicks in the plan list. It first runs a parent-bind check. A click on the
 * buy button then records an orientation-specific event and gets the TuitionApi service through
 * ARouter. It then starts payment for the tapped StudyBeanGoods, launched from the parent fragment
 * when one exists.
 */
package com.allalix.fudao

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.api.tuition.TuitionApi
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.datasource.ParentBindChecker
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyBeanGoods
import com.allalix.hfs.fudao.extensions.isPortrait

internal class DodouPlanFragmentOnViewCreatedInlinedWithLambda1(private val adapter: BaseQuickAdapter<*, *>,
                                         private val fragment : DodouPlanFragment) :
        BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, i: Int) {
        // The bind check runs for every child view, so nothing else happens until a child is
        // bound.
        if (!ParentBindChecker.checkBound(fragment.requireContext(), "还未绑定孩子，无法购买")) return
        if (view.id == R.id.buyPlanBtn) {
            when (fragment.requireActivity().isPortrait()) {
                true -> EventCollector.recordEvent("value_dydtc_Bxzgm")
                false -> EventCollector.recordEvent("value_xfjl_Bqrgm")
            }
            val api = ARouter.getInstance().navigation(TuitionApi::class.java)
            (fragment.parentFragment ?: fragment).apply {
                // the container id comes from this fragment's own arguments, not the host's
                val containerId = fragment.arguments?.getInt("containerId") ?: 0
                // Reads from the constructor's adapter rather than the callback parameter and
                // throws if the item is null or not StudyBeanGoods.
                val goods = this@DodouPlanFragmentOnViewCreatedInlinedWithLambda1.adapter.getItem(i)!! as StudyBeanGoods
                val goodsInfo = goods.toGoodsInfo()
                goodsInfo.from = GoodsInfo.GoodsFrom.FROM_BUY_DOUDODU
                // containerId is 0 when this fragment has no arguments.
                api.startPayment(this, containerId, goodsInfo)
            }
        }
    }
}

/*
 * Handles taps on a LessonPlanNoBuyAdapter row by opening the lesson plan detail route. The tapped
 * item is converted with toGoodsInfo, and its from field is set to FROM_OTHER before it is passed
 * as "goodsInfo".
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo

internal class MyLessons4HfsFragmentInitAdapterClosure5x1(private val listAdapter: LessonPlanNoBuyAdapter) :
        BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // If getItem returns null for the position, goodsInfo is sent as null and the apply block
        // never runs.
        ARouter.getInstance().build("/fd_lesson/lessonPlanDetailActivity")
                .withSerializable("goodsInfo", listAdapter.getItem(position)?.let {
                    it.toGoodsInfo()
                }?.apply {
                    from = GoodsInfo.GoodsFrom.FROM_OTHER
                })
                .navigation()
    }
}

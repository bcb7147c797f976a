/*
 * Copies the number of the first fee item onto every study-bean goods entry and returns those same
 * entries.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyBeanGoods

internal object AccountRepositoryGetDoudouPlansClosure : (HfsResult<GoodListData>) -> List<StudyBeanGoods> {
    override fun invoke(result: HfsResult<GoodListData>): List<StudyBeanGoods> {
        // Throws when data, fee, its first element or that element's number is null. An empty fee
        // collection throws an index exception.
        val goodsNo = result.data?.fee?.get(0)?.no!!
        result.data?.studyBean?.forEach {
            it.goodsNo = goodsNo
        }
        // Null studyBean gives an empty list. The loop above changes the result's own entries in
        // place.
        return result.data?.studyBean ?: emptyList()
    }
}

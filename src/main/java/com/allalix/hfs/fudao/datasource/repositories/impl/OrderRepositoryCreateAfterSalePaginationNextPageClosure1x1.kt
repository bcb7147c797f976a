/*
 * An RxJava map step that unwraps an after-sale page response into its list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

import io.reactivex.functions.Function

/**
 * 解包售后分页数据，无数据时返回空列表
 */
internal object OrderRepositoryCreateAfterSalePaginationNextPageClosure1x1 : Function<HfsResult<List<AfterSaleEntity>>, List<AfterSaleEntity>> {
    override fun apply(t: HfsResult<List<AfterSaleEntity>>): List<AfterSaleEntity> {
        return unwrapAfterSales(t)
    }

    /**
     * A null payload becomes an empty list, so the step never emits null and callers can treat it
     * as the last page.
     */
    private fun unwrapAfterSales(t: HfsResult<List<AfterSaleEntity>>) = t.data ?: emptyList()

}

/*
 * Returns the first fee item of a goods-list result, with no fallback.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FeeGoods
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodListData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object AccountRepositoryGetFeeClosure : (HfsResult<GoodListData>) -> FeeGoods {
    override fun invoke(result: HfsResult<GoodListData>): FeeGoods {
        // Throws if data is null, and throws an index exception if the fee collection is empty.
        return result.data!!.fee[0]
    }
}

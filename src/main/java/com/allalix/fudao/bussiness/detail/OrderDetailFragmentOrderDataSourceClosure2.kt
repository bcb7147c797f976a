/*
 * Supplies an OrderDataSource by asking the shared kodein container on each call, so whether the
 * same object comes back depends on how kodein binds that type.
 */
package com.allalix.fudao.bussiness.detail

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein

// kotlin.jvm.functions.Function0<com.allalix.hfs.fudao.datasource.repositories.OrderDataSource>
internal object OrderDetailFragmentOrderDataSourceClosure2 : Function0<com.allalix.hfs.fudao.datasource.repositories.OrderDataSource> {
    override fun invoke(): com.allalix.hfs.fudao.datasource.repositories.OrderDataSource {
        return kodein.instance<com.allalix.hfs.fudao.datasource.repositories.OrderDataSource>()
    }


}

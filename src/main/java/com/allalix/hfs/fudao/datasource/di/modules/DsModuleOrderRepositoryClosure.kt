/*
 * Factory for OrderRepository: each call builds a separate repository with an empty constructor.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.OrderRepository

internal object DsModuleOrderRepositoryClosure : (NoArgBindingKodein) -> OrderRepository {
    override fun invoke(receiver: NoArgBindingKodein): OrderRepository {
        return OrderRepository()
    }
}

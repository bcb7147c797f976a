/*
 * Builds a FudaoClassRepository from the container's Android Context and its FudaoDao, passed to
 * the constructor in that order. Each call produces a new repository.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import android.content.Context
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao
import com.allalix.hfs.fudao.datasource.repositories.impl.FudaoClassRepository

internal object DsModuleFudaoClassRepositoryClosure : (NoArgBindingKodein) -> FudaoClassRepository {
    override fun invoke(receiver: NoArgBindingKodein): FudaoClassRepository =
        FudaoClassRepository(receiver.instance<Context>(), receiver.instance<FudaoDao>())
}

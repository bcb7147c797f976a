/*
 * Looks up the AccountDataSource bound in the shared Kodein container each time this provider is
 * invoked.
 */
package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

object GrowthCenterFragmentAccountDataSourceClosure2 : () -> AccountDataSource {
    override fun invoke() = kodein.instance<AccountDataSource>()
}

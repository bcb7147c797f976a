/*
 * Looks up the UserDataSource bound in the shared Kodein container each time this provider is
 * invoked.
 */
package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

object GrowthCenterFragmentUserDataSourceClosure2 : () -> UserDataSource {
    override fun invoke() = kodein.instance<UserDataSource>()
}

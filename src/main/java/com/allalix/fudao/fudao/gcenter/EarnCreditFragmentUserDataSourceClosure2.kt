/*
 * Each call returns the UserDataSource resolved from the shared kodein container, selected by the
 * declared return type.
 */
package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

internal object EarnCreditFragmentUserDataSourceClosure2 : () -> UserDataSource {
    override fun invoke(): UserDataSource = kodein.instance()
}

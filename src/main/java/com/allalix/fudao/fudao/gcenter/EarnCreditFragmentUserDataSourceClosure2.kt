package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.KodeinAwareBase
import com.allalix.hfs.fudao.datasource.di.getKodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

internal object EarnCreditFragmentUserDataSourceClosure2 : () -> UserDataSource {
    /**
     * Builds a new lookup on each call; the UserDataSource comes from the shared Kodein container,
     * with null passed as the tag.
     */
    override fun invoke(): UserDataSource = (getKodein() as KodeinAwareBase).a().c(EarnCreditFragmentUserDataSourceSpecialInlinedInstanceClosure2x1(), null)
}

/*
 * Supplies the PriceConfigDataSource held in the shared Kodein container, fetched each time it is
 * invoked.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.PriceConfigDataSource

object CombinationListActivityDataSourceClosure2 : () -> PriceConfigDataSource {
    override fun invoke(): PriceConfigDataSource = kodein.instance()
}

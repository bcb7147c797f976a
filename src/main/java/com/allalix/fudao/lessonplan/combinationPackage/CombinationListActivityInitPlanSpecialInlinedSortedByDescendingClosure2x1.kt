/*
 * Comparator that sorts items by DiscountPlanDetail packageCount.
 */
package com.allalix.fudao.lessonplan.combinationPackage

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiscountPlanDetail

// Orders discount plans by package count, largest first
class CombinationListActivityInitPlanSpecialInlinedSortedByDescendingClosure2x1<T> : Comparator<T> {
    /**
     * Passing b before a reverses natural order: counts 3 and 10 sort as 10, 3.
     */
    override fun compare(a: T, b: T): Int =
            compareValues((b as DiscountPlanDetail).packageCount, (a as DiscountPlanDetail).packageCount)
}

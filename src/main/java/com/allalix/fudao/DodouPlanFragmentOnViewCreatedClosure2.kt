/*
 * Gives an EmptyErrorPage a retry handler that calls getDoudouPlans on the held fragment.
 */
package com.allalix.fudao

import com.allalix.fudao.widget.EmptyErrorPage

internal class DodouPlanFragmentOnViewCreatedClosure2(private val fragment: DodouPlanFragment):(EmptyErrorPage)->Unit{
    override fun invoke(page: EmptyErrorPage) = page.onRetry {
        fragment.getDoudouPlans()
    }
}

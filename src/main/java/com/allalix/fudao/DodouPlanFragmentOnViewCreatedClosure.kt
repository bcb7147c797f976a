/*
 * Stateless, single-instance function that switches a given EmptyErrorPage to its empty state.
 */
package com.allalix.fudao

import com.allalix.fudao.widget.EmptyErrorPage

internal object DodouPlanFragmentOnViewCreatedClosure:(EmptyErrorPage)->Unit{
    override fun invoke(page: EmptyErrorPage) = page.showEmpty()
}

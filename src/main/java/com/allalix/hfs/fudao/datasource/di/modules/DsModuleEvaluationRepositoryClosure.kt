/*
 * Factory for EvaluationRepository: each call constructs a separate instance and looks up no
 * dependencies.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.EvaluationRepository

internal object DsModuleEvaluationRepositoryClosure : (NoArgBindingKodein) -> EvaluationRepository {
    override fun invoke(receiver: NoArgBindingKodein): EvaluationRepository = EvaluationRepository()
}

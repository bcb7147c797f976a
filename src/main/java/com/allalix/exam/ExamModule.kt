/*
 * Registers the exam managers in the Kodein container. Every binding uses provider, so each lookup
 * runs its factory function again and no instance is shared between callers. Each factory gets the
 * binding's Kodein receiver, so it can resolve its own dependencies from the same container.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider

/**
 * Typed as an extension lambda on Kodein.Builder so any container builder can apply it. Binding
 * the same type twice in one builder makes Kodein throw unless overriding is allowed.
 */
val examModule: Kodein.Builder.() -> Unit = {
    bind<IExamManager>() with provider { providerExamManager(this) }
    bind<ExamSyncManager>() with provider { providerExaSyncManager(this) }
    bind<ExamKeywordSearchManager>() with provider { providerExamKeywordSearchManager(this) }
    bind<ExamSearchHistoryManager>() with provider { providerExamSearchHistoryManager(this) }
    bind<IAnswerRequestManager>() with provider { providerAnswerRequestManager(this) }
    bind<AnswerRequestSetManager>() with provider { providerAnswerRequestSetManager(this) }
    bind<AnswerCardManagerInteractor>() with provider { providerAnswerCardManagerInteractor(this) }
    bind<EssayLeaderBoardManager>() with provider { providerEssayLeaderBoardManager(this) }
    bind<EssayLeaderBoardSharedManager>() with provider { providerEssayLeaderBoardSharedManager(this) }
    bind<EssayEvaluationManager>() with provider { providerEssayEvaluationManager(this) }
    bind<EssayShareWithTeachersManager>() with provider { providerEssayShareWithTeachersManager(this) }
    bind<TypeExamAnswerTimeManager>() with provider { providerTypeExamAnswerTimeManager(this) }
    bind<ExamResultManager>() with provider { providerExamResultManager(this) }
}

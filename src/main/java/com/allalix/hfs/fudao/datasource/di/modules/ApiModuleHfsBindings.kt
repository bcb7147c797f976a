/*
 * Registers a provider for each remote API interface with a Kodein container builder. The object
 * is itself a function over a Kodein.Builder, so it can be invoked directly with a builder or
 * handed to anything that accepts a builder function. Calling it only records the bindings. No API
 * object is created until that type is first retrieved from the built container, and from then on
 * the same instance is returned.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton

// Binds each HFS API service as a singleton
internal object ApiModuleHfsBindings : (Kodein.Builder) -> Unit {
    /**
     * Runs once per builder it is given. Each call adds the full set of bindings to that builder,
     * so calling it twice on one builder would bind every type a second time, which Kodein rejects
     * unless overriding is allowed.
     */
    override fun invoke(receiver: Kodein.Builder) {
        // apply makes the builder the implicit receiver, so bind resolves to the builder's own
        // member, and the block's result is discarded.
        receiver.apply {
            // The bind type and the api type argument must name the same interface. A mismatch
            // either fails to compile or binds an instance under the wrong key. The singleton
            // lambda runs lazily, on the first request for ClassMgrApi, and its result is cached
            // for the lifetime of that container.
            bind<com.allalix.hfs.fudao.datasource.api.ClassMgrApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.ClassMgrApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.FeeBlockApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.FeeBlockApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.FileApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.FileApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsBradGuideBookApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsBradGuideBookApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsCourseApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsCourseApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsExerciseApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsExerciseApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeExerciseRecordApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeExerciseRecordApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeExerciseSetApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeExerciseSetApi>() }
            // Line order carries no meaning. Each lambda is deferred until its own type is
            // requested, so no binding here depends on another being declared first.
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2ExerciseSetApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2ExerciseSetApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2SubjectApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2SubjectApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2TimeLimitConfigApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2TimeLimitConfigApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2TimeLimitsApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointPracticeV2TimeLimitsApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointRankRecordApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointRankRecordApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsPointSingleSelectionApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsPointSingleSelectionApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsProblemApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsProblemApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsResourceApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsResourceApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsWeChatAccountApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsWeChatAccountApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.HfsWeChatGroupApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HfsWeChatGroupApi>() }
            // Each interface appears at most once in this block. Adding a service means adding one
            // line in the same shape, with the type repeated in both places.
            bind<com.allalix.hfs.fudao.datasource.api.HomeworkDetailApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.HomeworkDetailApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.LearnMemoryApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.LearnMemoryApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.LessonCostRecordApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.LessonCostRecordApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MathHfsCourseApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MathHfsCourseApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MathHfsTempCourseApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MathHfsTempCourseApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MjClassApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MjClassApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MjClassCourseApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MjClassCourseApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MjClassHomeworkApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MjClassHomeworkApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MjClassStudentEvaluationApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MjClassStudentEvaluationApi>() }
            bind<com.allalix.hfs.fudao.datasource.api.MonthlyRatingApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.MonthlyRatingApi>() }
            // UserApi is bound exactly like the others, with no scoping beyond the container-wide
            // singleton.
            bind<com.allalix.hfs.fudao.datasource.api.UserApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.UserApi>() }
            // This is the last binding. Once invoke returns, the builder holds all of them and
            // none of the api calls has run yet.
            bind<com.allalix.hfs.fudao.datasource.api.WorkReportApi>() with singleton { api<com.allalix.hfs.fudao.datasource.api.WorkReportApi>() }
        }
    }
}

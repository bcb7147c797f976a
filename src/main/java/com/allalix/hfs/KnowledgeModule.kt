/*
 * Registers seven task types in a Kodein module so that injectors importing it can resolve each
 * one by its class; every binding is a provider, so each lookup calls the no-argument constructor
 * and returns a new instance.
 */
package com.allalix.hfs

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.hfs.englishfollowread.EnglishFollowReadTask
import com.allalix.hfs.homework.task.HomeworkMasterTask
import com.allalix.hfs.knowledge.task.ExamPaperTask
import com.allalix.hfs.knowledge.task.ExamQuestionTask
import com.allalix.hfs.knowledge.task.KbCommonTask
import com.allalix.hfs.knowledge.task.RaiseBookTask
import com.allalix.hfs.knowledge.task.RaiseTask

/**
 * Each type is bound once, because Kodein rejects a duplicate binding unless overriding is
 * allowed.
 */
val knowledgeModule = Kodein.Module {
    bind<EnglishFollowReadTask>() with provider { EnglishFollowReadTask() }
    bind<HomeworkMasterTask>() with provider { HomeworkMasterTask() }
    bind<ExamPaperTask>() with provider { ExamPaperTask() }
    bind<ExamQuestionTask>() with provider { ExamQuestionTask() }
    bind<KbCommonTask>() with provider { KbCommonTask() }
    bind<RaiseBookTask>() with provider { RaiseBookTask() }
    bind<RaiseTask>() with provider { RaiseTask() }

}

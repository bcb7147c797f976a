/*
 * Subclasses Kodein's TypeReference with LessonDataSource as its argument, capturing that generic
 * type so it can serve as a type token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.studyPlan.plan

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource

class PlanStudyAdapterGetLessonsInlinedInstanceClosure : TypeReference<LessonDataSource>()

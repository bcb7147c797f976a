/*
 * Subclasses Kodein's TypeReference so that TaskDataSource stays available as a type argument for
 * dependency lookup at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonreport

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.TaskDataSource

class NewLessonReportPresenterSpecialInlinedInstanceClosure2 : TypeReference<TaskDataSource>()

/*
 * Subclasses Kodein's TypeReference to capture LessonDataSource as a full generic type token for
 * binding lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource

class MyLessonsPresenterSpecialInlinedInstanceClosure : TypeReference<LessonDataSource>()

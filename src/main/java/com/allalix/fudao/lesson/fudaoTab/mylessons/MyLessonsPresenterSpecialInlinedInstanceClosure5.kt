/*
 * Subclasses Kodein's TypeReference so PlaybackDataSource is kept as a generic type token for
 * binding lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.PlaybackDataSource

class MyLessonsPresenterSpecialInlinedInstanceClosure5 : TypeReference<PlaybackDataSource>()

/*
 * Subclasses Kodein's TypeReference to capture UserDataSource as a generic type token for
 * dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.dravotec.bussiness.phone.lessonplayback

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

class ReviewPlaybackFragmentChangeLessonTypeInlinedInstanceClosure2 : TypeReference<UserDataSource>()

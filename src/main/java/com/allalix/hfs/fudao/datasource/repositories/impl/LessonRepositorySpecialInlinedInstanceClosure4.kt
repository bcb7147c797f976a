@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.QALessonsService

/**
 * Kodein TypeReference
 */
class LessonRepositorySpecialInlinedInstanceClosure4 : com.github.salomonbrys.kodein.TypeReference<QALessonsService>()

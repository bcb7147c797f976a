@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.curriculum.student

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.AppInfo

// Kodein type token used to look up the AppInfo instance
class CurriculumFragmentSpecialInlinedInstanceClosure2 : TypeReference<AppInfo>()

/*
 * Kodein TypeReference subclass that keeps the generic type YxSP at runtime for type-based
 * lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class LessonsPlanDetailFragmentShowTheProtocolDialogIfNeedInlinedInstanceClosure : TypeReference<YxSP>()

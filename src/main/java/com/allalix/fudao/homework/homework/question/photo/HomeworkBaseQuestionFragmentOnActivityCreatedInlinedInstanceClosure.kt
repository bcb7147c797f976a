/*
 * Kodein type token that subclasses TypeReference so a Kodein instance lookup can resolve the YxSP
 * type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.homework.homework.question.photo

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class HomeworkBaseQuestionFragmentOnActivityCreatedInlinedInstanceClosure : TypeReference<YxSP>()

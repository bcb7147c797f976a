package com.allalix.fudao.homework.homework.question.photo

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

/**
 * Type token that lets Kodein resolve the YxSP instance by its type.
 */
class HomeworkBaseQuestionFragmentOnActivityCreatedInlinedInstanceClosure : TypeReference<YxSP>()

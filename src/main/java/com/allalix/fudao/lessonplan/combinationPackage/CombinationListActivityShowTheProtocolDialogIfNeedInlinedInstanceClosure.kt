/*
 * Kodein type token for YxSP; the suppressions silence visibility errors on TypeReference's
 * restricted members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.combinationPackage

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class CombinationListActivityShowTheProtocolDialogIfNeedInlinedInstanceClosure : TypeReference<YxSP>()

/*
 * Subclassing Kodein's TypeReference keeps YxSP's full type for lookup, and the suppressions allow
 * extending it despite its visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.growth

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class GrowthFragmentSpecialInlinedInstanceClosure: TypeReference<YxSP>()

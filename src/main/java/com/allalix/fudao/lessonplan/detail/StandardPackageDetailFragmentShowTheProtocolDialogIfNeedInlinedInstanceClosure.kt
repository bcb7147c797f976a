/*
 * A Kodein type token for YxSP: subclassing TypeReference keeps the generic argument at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class StandardPackageDetailFragmentShowTheProtocolDialogIfNeedInlinedInstanceClosure : TypeReference<YxSP>()

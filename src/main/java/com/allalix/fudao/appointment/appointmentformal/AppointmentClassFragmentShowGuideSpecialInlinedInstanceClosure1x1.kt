/*
 * Kodein TypeReference subclass whose type argument records YxSP as a type token. The file-level
 * Suppress silences visibility errors on TypeReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class AppointmentClassFragmentShowGuideSpecialInlinedInstanceClosure1x1 : TypeReference<YxSP>()

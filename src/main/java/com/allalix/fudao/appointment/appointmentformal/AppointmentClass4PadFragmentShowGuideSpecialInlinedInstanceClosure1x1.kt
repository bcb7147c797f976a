/*
 * Kodein TypeReference subclass whose generic argument, YxSP, can be read from its superclass at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class AppointmentClass4PadFragmentShowGuideSpecialInlinedInstanceClosure1x1: TypeReference<YxSP>()

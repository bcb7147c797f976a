/*
 * Kodein TypeReference subclass that fixes AppointmentClassCache as its generic argument, and the
 * file-level Suppress lets it extend a type that is not normally visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache

class AppointmentClass4PadFragmentSpecialInlinedInstanceClosure : TypeReference<AppointmentClassCache>()

/*
 * Captures AppointmentClassCache as a Kodein type reference, so the cache can be looked up by its
 * full type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache

class AppointmentClassAdapterSpecialInlinedInstanceClosure : TypeReference<AppointmentClassCache>()

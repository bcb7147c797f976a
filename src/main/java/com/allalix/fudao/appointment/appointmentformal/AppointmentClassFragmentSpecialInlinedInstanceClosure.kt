/*
 * Kodein TypeReference subclass that records AppointmentClassCache as its type argument, giving a
 * type token for that cache. The file-level Suppress silences the visibility errors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.AppointmentClassCache

class AppointmentClassFragmentSpecialInlinedInstanceClosure : TypeReference<AppointmentClassCache>()

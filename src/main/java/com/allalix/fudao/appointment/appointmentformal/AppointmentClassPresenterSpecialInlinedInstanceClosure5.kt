/*
 * Captures ConfigDataSource as a full generic type token, so Kodein can look up the matching
 * binding by its type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.appointment.appointmentformal

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.ConfigDataSource

class AppointmentClassPresenterSpecialInlinedInstanceClosure5 : TypeReference<ConfigDataSource>()

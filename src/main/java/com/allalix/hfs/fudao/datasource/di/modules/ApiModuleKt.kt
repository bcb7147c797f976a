/*
 * Registers the version, teacher and appointment service types in a Kodein module, each as a
 * singleton built by createService from its interface class.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.singleton
import com.allalix.hfs.fudao.datasource.channel.api.VersionService
import com.allalix.hfs.fudao.datasource.channel.api_v1.AppointmentService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TeacherService
import com.allalix.hfs.fudao.datasource.net.core.createService

val apiModule = Kodein.Module(){
    // Kodein's singleton waits to call createService until the first retrieval, then gives every
    // later caller that same instance.
    bind<VersionService>() with singleton {
        createService(VersionService::class.java)
    }

    bind<TeacherService>() with singleton {
        createService(TeacherService::class.java)
    }

    bind<AppointmentService>() with singleton {
        createService(AppointmentService::class.java)
    }
}

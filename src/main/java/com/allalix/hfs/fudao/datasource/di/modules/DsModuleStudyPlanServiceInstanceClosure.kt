/*
 * Type token for the StudyPlanService API, the same service that the StudyPlanRepository factory
 * pulls from the container.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudyPlanService

class DsModuleStudyPlanServiceInstanceClosure : TypeReference<StudyPlanService>()

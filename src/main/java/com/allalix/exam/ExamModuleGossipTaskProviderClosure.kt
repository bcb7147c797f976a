/*
 * Subclassing TypeReference with GossipTask keeps that type argument readable at runtime despite
 * erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.gossip.task.GossipTask

class ExamModuleGossipTaskProviderClosure : TypeReference<GossipTask>() {
}

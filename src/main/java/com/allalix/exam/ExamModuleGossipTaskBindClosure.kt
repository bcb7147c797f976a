/*
 * An empty TypeReference subclass that keeps GossipTask readable at runtime as its generic type
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.gossip.task.GossipTask

class ExamModuleGossipTaskBindClosure : TypeReference<GossipTask>() {
}

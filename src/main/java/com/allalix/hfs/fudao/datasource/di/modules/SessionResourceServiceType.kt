/*
 * Captures SessionResourceService as a reusable Kodein type token through a concrete TypeReference
 * subclass with suppressed visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.api_v1.SessionResourceService

class SessionResourceServiceType : TypeReference<SessionResourceService>()

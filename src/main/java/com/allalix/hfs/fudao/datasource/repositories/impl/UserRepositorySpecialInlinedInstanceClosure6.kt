/*
 * Subclasses Kodein's TypeReference with WeChatService fixed as its type argument, so the full
 * type survives erasure and can be read at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.WeChatService

class UserRepositorySpecialInlinedInstanceClosure6 : TypeReference<WeChatService>()

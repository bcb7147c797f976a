/*
 * Subclasses Kodein's TypeReference, so the full type PaymentsV2Service is kept at runtime as a
 * token for instance lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.api_v2.PaymentsV2Service

class AccountRepositorySpecialInlinedInstanceClosure3 :TypeReference<PaymentsV2Service>()

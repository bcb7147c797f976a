/*
 * Kodein TypeReference subclass that captures the UserInfoCache type through its superclass
 * argument, so the type survives erasure for lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.bussiness.account.payment

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class GoodsPaymentFragmentOnViewCreatedSpecialInlinedInstanceClosure2x1 : TypeReference<UserInfoCache>()

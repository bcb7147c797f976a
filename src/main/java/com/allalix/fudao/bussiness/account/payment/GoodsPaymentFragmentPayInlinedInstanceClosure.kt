/*
 * Kodein TypeReference subclass that captures the AppInfo type through its superclass argument for
 * type-keyed lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.bussiness.account.payment

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.AppInfo

class GoodsPaymentFragmentPayInlinedInstanceClosure : TypeReference<AppInfo>()

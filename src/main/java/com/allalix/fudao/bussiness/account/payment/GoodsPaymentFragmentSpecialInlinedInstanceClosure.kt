/*
 * Kodein TypeReference subclass that captures AccountDataSource through its superclass type
 * argument, so the generic type survives erasure for lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.bussiness.account.payment

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

class GoodsPaymentFragmentSpecialInlinedInstanceClosure : TypeReference<AccountDataSource>()

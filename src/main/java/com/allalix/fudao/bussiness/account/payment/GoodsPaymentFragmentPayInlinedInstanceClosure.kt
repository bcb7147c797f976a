package com.allalix.fudao.bussiness.account.payment

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.AppInfo

/**
 * Kodein type token that keeps the AppInfo generic type for lookup.
 */
class GoodsPaymentFragmentPayInlinedInstanceClosure : TypeReference<AppInfo>()

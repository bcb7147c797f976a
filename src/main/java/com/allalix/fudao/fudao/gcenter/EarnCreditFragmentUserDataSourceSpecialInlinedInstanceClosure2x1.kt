/*
 * Subclasses Kodein's TypeReference with UserDataSource, so the full generic type is kept at
 * runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource

class EarnCreditFragmentUserDataSourceSpecialInlinedInstanceClosure2x1 : TypeReference<UserDataSource>()

/*
 * A Kodein type token for AccountDataSource. The file-level suppressions let this public class
 * extend TypeReference despite visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

class StandardPackageDetailFragmentSpecialInlinedInstanceClosure : TypeReference<AccountDataSource>()

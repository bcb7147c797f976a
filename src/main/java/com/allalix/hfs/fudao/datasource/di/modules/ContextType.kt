/*
 * Gives Kodein a runtime token for Context; the suppressions allow extending TypeReference despite
 * its visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

class ContextType : TypeReference<Context>()

/*
 * Captures GlobleConfigCache as a Kodein TypeReference subclass, giving a type token that Kodein
 * resolves through its superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache

class MyLessons4HfsFragmentSpecialInlinedInstanceClosure2 : TypeReference<GlobleConfigCache>()

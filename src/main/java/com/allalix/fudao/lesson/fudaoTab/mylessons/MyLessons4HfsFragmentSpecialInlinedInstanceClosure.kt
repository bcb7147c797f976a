/*
 * Declares a Kodein TypeReference subclass whose generic superclass carries the AppInfo type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.AppInfo

class MyLessons4HfsFragmentSpecialInlinedInstanceClosure : TypeReference<AppInfo>()

/*
 * Immutable value holding the single isNeedUpdate flag, compared by value.
 */
package com.allalix.hfs.fudao.event

data class VersionEvent(val isNeedUpdate: Boolean)

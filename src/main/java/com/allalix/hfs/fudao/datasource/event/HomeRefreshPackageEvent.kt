/*
 * Refresh event holding one name string; as a data class, events with equal names are equal.
 */
package com.allalix.hfs.fudao.datasource.event

data class HomeRefreshPackageEvent(private val name: String = "")  {
    fun readName(): String = name
}

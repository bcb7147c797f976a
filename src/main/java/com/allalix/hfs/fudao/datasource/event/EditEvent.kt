/*
 * Event pairing an EditStatus with a Boolean, both private and read back through their own
 * accessors.
 */
package com.allalix.hfs.fudao.datasource.event

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.EditStatus

data class EditEvent(private val eventKey: EditStatus, private val eventValue: Boolean) {

    fun readStatus() = eventKey

    fun readValue() = eventValue
}

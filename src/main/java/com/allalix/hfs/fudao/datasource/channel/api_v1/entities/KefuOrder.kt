/*
 * Describes an order record with its action, flow and step names, users, priority and a list of
 * Field entries.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Because every property has a default, it can be built with no arguments; Java serialization of
 * it also needs each Field to be serializable.
 */
data class KefuOrder(

        val _id: String = "",

        val action: String = "",

        val comment: String = "",

        val createUser: String = "",

        val customerId: String = "",

        val fields: List<Field> = emptyList(),

        val flowName: String = "",

        val number: String = "",

        val priority: String = "",

        val stepName: String = "",

        val targetUser: String = ""
)  : Serializable

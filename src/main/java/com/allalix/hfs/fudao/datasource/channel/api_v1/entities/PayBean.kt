/*
 * Serializable wrapper around a single Int amount with no default value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PayBean(
        val amount: Int
) : Serializable

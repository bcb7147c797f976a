/*
 * Serializable data class with one string field and no other logic.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class HomeGotoOrder(
        val empty: String = ""
) : Serializable

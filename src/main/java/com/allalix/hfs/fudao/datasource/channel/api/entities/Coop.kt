/*
 * An immutable value of four fields, with equality built from all four, that can go wherever
 * java.io.Serializable is needed.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class Coop(val manu: String, val model: String, val oid: Int, val code: String) :
        Serializable

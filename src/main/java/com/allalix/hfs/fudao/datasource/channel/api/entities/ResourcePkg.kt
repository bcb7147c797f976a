/*
 * Mutable resource package record; every field has an empty or zero default, so the class can be
 * built with no arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

class ResourcePkg(
    var id: String = "",
    var index: Int = 0,
    var url: String = "",
    var path: String = "",
    var title: String = ""
) : Serializable {
    override fun toString(): String {
        return "Resource Pkg => url:$url title:$title"
    }
}

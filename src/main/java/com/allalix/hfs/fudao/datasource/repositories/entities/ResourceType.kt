/*
 * Lists the two resource kinds, each paired with a fixed string value.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

enum class ResourceType(val value: String) {
    IMAGE("image"), FILE("file")
}

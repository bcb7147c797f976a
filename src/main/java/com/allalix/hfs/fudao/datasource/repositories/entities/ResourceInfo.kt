/*
 * Describes one resource by URL, file name, extension and ResourceType; only url can be
 * reassigned.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

data class ResourceInfo(var url: String,
                        val fileName: String,
                        val fileExt: String,
                        val type: ResourceType
)

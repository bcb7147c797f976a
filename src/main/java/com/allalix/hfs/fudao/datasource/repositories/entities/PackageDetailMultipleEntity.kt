/*
 * Pairs a plan detail row kind with its row data, which defaults to null.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import java.io.Serializable

data class PackageDetailMultipleEntity(val type:PackageDetailItemType,
                                       val typeEntity:Any? = null): Serializable

/*
 * Serializable holder of a single isFavorite flag, with no default value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FavoriteParam(
        val isFavorite: Boolean
) : Serializable

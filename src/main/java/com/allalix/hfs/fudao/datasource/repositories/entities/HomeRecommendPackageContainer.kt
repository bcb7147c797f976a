/*
 * Serializable holder pairing an optional list of package plans with a remaining class count that
 * defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PackagePlanContainer

import java.io.Serializable

data class HomeRecommendPackageContainer(
        val packagePlan: List<PackagePlanContainer>? = null,
        val remainingClass: Int = 0
) : Serializable

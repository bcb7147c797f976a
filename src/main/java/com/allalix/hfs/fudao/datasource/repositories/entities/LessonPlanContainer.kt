package com.allalix.hfs.fudao.datasource.repositories.entities

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

/**
 * Holds mixed plan rows in display order for a multi-type list.
 */
data class LessonPlanContainer(
        val list: List<MultiItemEntity>
) : Serializable

/*
 * Holds a student's feedback on a package plan (identity, school, study day and period counts, a
 * reason and screenshot strings) so it can be passed between Android components.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class PackagePlanDetailFeedback(
        val studentUsername: String = "",
        val studentName: String = "",
        val schoolName: String = "",
        val studyDays: Int = 0,
        val studyPeriods: Int = 0,
        val reason: String = "",
        val screenshots: List<String> = emptyList()
) : Parcelable, Serializable

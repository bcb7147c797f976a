/*
 * Holds the chart points for the analysis row as charting library Entry objects.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.github.mikephil.charting.data.Entry

import java.io.Serializable

data class PlanPackageDetailAnalysisInfo(
    val entry: List<Entry>,

    ) : Serializable

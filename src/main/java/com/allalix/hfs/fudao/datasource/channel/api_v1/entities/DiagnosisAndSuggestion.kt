/*
 * Pairs a diagnosis with a suggestion; both are nullable and have no defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DiagnosisAndSuggestion(
        val diagnosis: DiagnosisInfo?,
        val suggestion: String?
) : Serializable

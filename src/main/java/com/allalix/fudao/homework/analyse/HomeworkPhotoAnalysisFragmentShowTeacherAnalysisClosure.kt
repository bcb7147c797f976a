package com.allalix.fudao.homework.analyse

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RelatedKnowledgePoint

// Maps a knowledge point to its display name
internal object HomeworkPhotoAnalysisFragmentShowTeacherAnalysisClosure : (RelatedKnowledgePoint) -> String {
    /**
     * Used where a plain function value is expected, such as a join over related knowledge points.
     */
    override fun invoke(it: RelatedKnowledgePoint): String = it.name
}

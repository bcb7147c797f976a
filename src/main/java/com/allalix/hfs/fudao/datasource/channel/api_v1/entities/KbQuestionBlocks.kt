package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.datasource.channel.api.entities.QuestionType
import com.allalix.latex.Latex
import com.allalix.latex.toLatexs
import java.io.Serializable

/**
 * 试题分块信息对象
 */
data class KbQuestionBlocks(
    val stems: List<KbSubStem> = listOf(),
    private val types: List<String> = listOf(),
    var answers: List<KbSubAnswer> = listOf(),
    val explanations: List<KbSubExplanation> = listOf(),
    val solutions: List<KbSubSolution> = listOf()
) : Serializable {
    // 获取题型
    val questionTypes get() = types.map { QuestionType.fromString(it) }

    // 获取第一个题内容
    val firstStemContent: List<Latex> get() = stems.getOrNull(0)?.content ?: listOf()

    // 所有题目内容
    val allStemContent get() = stems.map { it.contentAndOptions }.toLatexs()

    // 获取第一个答案, 仅适用于选择题
    fun getFirstChoiceAnswer() = answers.getOrNull(0)?.displayAnswerForChoice ?: ""

    // 获取第一个答案的 Latex 列表
    fun getFirstChoiceAnswerLatexs(): List<Latex> = answers.getOrNull(0)?.flatten() ?: listOf()
}

/*
 * Models a question-bank item and builds its display content. questionType takes the type from
 * blocks first and falls back to the raw type string. displayQuestionStems stacks the source, type
 * prefix, description and stems, and getDisplayQuestionForFudao appends the first stem's labelled
 * options. convertToEasyQuestion reduces the same data to option keys and answer strings. Every
 * derived value is a getter or method, so it is recomputed from the fields on each access.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import com.allalix.hfs.fudao.datasource.channel.api.entities.QuestionType
import com.allalix.latex.Latex
import com.allalix.latex.LatexConst
import com.allalix.latex.TextLatex
import com.allalix.latex.toLatexs
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson leaves any
 * absent JSON field at these empty values.
 */
data class KbQuestion(
    val comment: KbComment = KbComment(),
    val description: KbDescription = KbDescription(),
    val id: Long = 0,
    val knowledges: List<KbKnowledgePoint> = listOf(),
    val period: String = "",
    @SerializedName("refer_exampapers")
    val referExamPapers: List<KbReferExamPaper> = listOf(),
    val subject: String = "",
    val type: String = "",
    val difficulty: Int = 0,
    val blocks: KbQuestionBlocks = KbQuestionBlocks()
) : Serializable {

    // 展示知识点 {知识点名1},{知识点名2}
    val displayKnowledges get() = knowledges.joinToString(",") { it.name }

    // 展示出处 {出处名1}\n{出处名2}
    val displayReferExams get() = referExamPapers.joinToString("\n") { it.name }

    //获取题目类型
    val questionType: QuestionType
        get() = (blocks.questionTypes.getOrNull(0)
            ?: QuestionType.fromString(type))

    //题目出处
    fun getSourceFrom(): List<Latex> =
        if (referExamPapers.isNotEmpty()) referExamPapers[0].referExamPagerLatex
        else listOf(TextLatex(""))

    /**
     * 获取题干 包括出处、题型前缀、description 和 stem
     */
    val displayQuestionStems: List<Latex> get() {
        val stems =
            when (questionType) {
                // A single-stem choice question shows only the stem content, because its options
                // are appended separately. With several stems, allStemContent is used, and it
                // carries each stem's options.
                QuestionType.TYPE_CHOICE_SINGLE, QuestionType.TYPE_CHOICE_MULTIPLE ->
                    if (blocks.stems.size > 1) blocks.allStemContent else blocks.firstStemContent
                else -> blocks.allStemContent
            }
        return getSourceFrom() + questionType.getPrefixLatexs() + listOf(description, stems).toLatexs()
    }

    /**
     * 获取大题问答题（包括题干和选项）
     */
    fun getDisplayQuestionForFudao(): List<Latex> {
        return listOf(displayQuestionStems, getDisplayOptionsForFudao()).toLatexs()
    }

    // 获取选项
    private fun getDisplayOptionsForFudao(): List<Latex> {
        val stem = blocks.stems.getOrNull(0) ?: return listOf()
        // Each option becomes a bracketed key, its content and a line break. For example, options
        // A and B give (A), A's content, newline, (B), B's content, newline. No first stem or null
        // options give an empty list.
        return stem.options?.sortedOptions?.fold(listOf()) { acc: List<Latex>, entry: Map.Entry<String, KbOption> ->
            acc + TextLatex("(${entry.key})") + entry.value + LatexConst.NEW_LINE
        } ?: listOf()
    }

    /**
     * 转化为容易的Question
     */
    fun convertToEasyQuestion(): EasyQuestion {
        val questionType = when (questionType) {
            QuestionType.TYPE_CHOICE_SINGLE -> QuestionStyle.SINGLE_CHOICE
            QuestionType.TYPE_SUBJECTIVE -> QuestionStyle.SUBJECTIVE
            QuestionType.TYPE_CHOICE_MULTIPLE -> QuestionStyle.MULTI_CHOICE
        }

        // 收集选项
        val allOptions: MutableList<List<String>> = mutableListOf()

        // 收集答案
        val allAnswers: MutableList<List<String>> = mutableListOf()

        // Stems without options are skipped, so allOptions can be shorter than stems and its
        // indices need not match stem positions.
        blocks.stems.forEach { stem ->
            stem.options.sortedOptions.takeIf { it.isNotEmpty() }?.let { optionsMap ->
                allOptions.add(optionsMap.map { it.key }.toMutableList())
            }
        }

        // Choice answers are merged into one list: empty groups are dropped, the rest are
        // flattened in order and reduced to their content strings. Subjective questions leave
        // allAnswers empty.
        if (questionType != QuestionStyle.SUBJECTIVE) { // 非主观
            allAnswers.add(blocks.answers
                .flatMap { answer -> answer.filter { it.isNotEmpty() } }.flatten()
                .map { it.content }.toMutableList()
            )
        }

        return EasyQuestion(
            id.toString(), allOptions, allAnswers, questionType
        )
    }
}

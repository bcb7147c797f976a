/*
 * Sorts questions into single choice, multiple choice or subjective, maps text labels to these
 * kinds, and gives the Latex prefix list for each kind.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.allalix.latex.Latex
import com.allalix.latex.LatexConst

/**
 * The codes do not follow declaration order: subjective is 2 and multiple choice is 3.
 */
enum class QuestionType(val value: Int) {
    TYPE_CHOICE_SINGLE(0),
    TYPE_CHOICE_MULTIPLE(3),
    TYPE_SUBJECTIVE(2),
    ;

    override fun toString(): String {
        return value.toString()
    }

    fun getPrefixLatexs(): List<Latex> {
        return when (this) {
            TYPE_CHOICE_SINGLE -> listOf(LatexConst.CHOICE_SINGLE_PREFIX)
            TYPE_CHOICE_MULTIPLE -> listOf(LatexConst.CHOICE_MULTIPLE_PREFIX)
            else -> listOf()
        }
    }

    companion object {
        /**
         * Matches labels exactly, so any unlisted label, including one with extra spaces or an
         * empty one, falls back to TYPE_SUBJECTIVE.
         */
        fun fromString(type: String): QuestionType {
            return when (type) {
                "单项选择题" -> TYPE_CHOICE_SINGLE
                "双项选择题" -> TYPE_CHOICE_MULTIPLE
                "单选题" -> TYPE_CHOICE_SINGLE
                "多选题" -> TYPE_CHOICE_MULTIPLE
                "选择题" -> TYPE_CHOICE_SINGLE
                "多项选择题" -> TYPE_CHOICE_MULTIPLE
                else -> TYPE_SUBJECTIVE
            }
        }
    }
}

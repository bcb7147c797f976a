/*
 * Serializable exam-paper reference whose only rendering is its name as a single text fragment.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.latex.Latex
import com.allalix.latex.TextLatex

import java.io.Serializable

data class KbReferExamPaper(
    val id: Long = 0,
    val region: String = "",
    val year: Int = 0,
    val name: String = "",
    val category: String = ""
) : Serializable {
    val referExamPagerLatex: List<Latex>
        get() {
            // The name goes inside full-width parentheses and ends with a newline.
            return listOf<Latex>(TextLatex("（$name）\n"))
        }
}

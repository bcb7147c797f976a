/*
 * Holds a sub-question's stem and its labelled options, and joins them into one fragment list for
 * rendering.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import com.allalix.latex.Latex
import com.allalix.latex.TextLatex

import java.io.Serializable

/**
 * Gson reads content from the JSON field "stem"; both fields default to empty containers.
 */
data class KbSubStem(var options: KbStemOptions = KbStemOptions(), @SerializedName("stem")
                     var content: KbStemContent = KbStemContent()) : Serializable {
    val contentAndOptions: List<Latex>
        get() {
            val list = arrayListOf<Latex>()
            list.addAll(content)
            if (options.sortedOptions.isNotEmpty()) {
                // The stem fragments come first, then each option in label order as its label, its
                // fragments and a newline, so options B and A give "A", A's fragments, "\n", "B",
                // B's fragments, "\n".
                for (entry in options.sortedOptions) {
                    list.add(TextLatex(entry.key))
                    list.addAll(entry.value)
                    list.add(TextLatex("\n"))
                }
            }
            return list
        }
}

/*
 * Adapts JSON fragments with one-letter keys to the Latex interface, mapping a raw type string to
 * LatexType.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import com.allalix.latex.Latex
import com.allalix.latex.LatexType

import java.io.Serializable

data class KbLatex(
        @SerializedName("t") private val typeStr: String = "",
        @SerializedName("v")override val content: String = "",
        @SerializedName("h")override val height: Int = 0,
        @SerializedName("w")override val width: Int = 0
) : Latex, Serializable {

    /**
     * Computed on each read: "image", "latex" and "table" map directly, and any other value,
     * including empty, falls back to TEXT.
     */
    override val type: LatexType
        get() = when (typeStr) {
            "image" -> LatexType.IMAGE
            "latex" -> LatexType.LATEX
            "table" -> LatexType.TABLE
            else -> LatexType.TEXT
        }
}

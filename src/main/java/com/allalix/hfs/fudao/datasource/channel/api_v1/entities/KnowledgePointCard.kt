/*
 * Serializable card data; every constructor field has a default, so the card can be built with no
 * arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class KnowledgePointCard(
        val id: String = "",
        val title: String = "",
        val text: String = "",
        val image: String = "",
        val key: String = "",
        val type: CardSource = CardSource.KB) : Serializable {
    /**
     * Declared in the body, so excluded from equals, hashCode, toString and copy.
     */
    var index: Int = 0
    var listIndex: Int = 0
}

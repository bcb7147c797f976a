/*
 * An answer made of items, where each item is a list of fragments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.extensions.common.joinToSortedString

import java.io.Serializable

class KbSubAnswer : ArrayList<KbSubAnswerItem>(), Serializable{
    /**
     * Flattens every item's fragments into one list, then joins their content through
     * joinToSortedString.
     */
    val displayAnswerForChoice get() = flatten().joinToSortedString { it.content }
}

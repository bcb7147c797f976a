/*
 * Maps each option label to its content; sortedOptions sorts the entries by label string again on
 * every read.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

class KbStemOptions : HashMap<String, KbOption>(), Serializable {
    val sortedOptions
        get() = entries.sortedBy { it.key }
}

/*
 * Room entity storing one subscribed column per row, with every descriptive field nullable.
 */
package com.allalix.hfs.room.student.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "subscribe_column_table")
data class SubscribeColumnDb(
        var name: String? = null, //专栏名称
        var avatar: String? = null,
        var isCharge: Boolean? = null,
        var price: Float? = null,
        var category: Int? = null,
        var description: String? = null,
        var articleTotal: Int? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; it is not generated, so
     * callers must assign it.
     */
    @PrimaryKey
    var id: String = ""
}

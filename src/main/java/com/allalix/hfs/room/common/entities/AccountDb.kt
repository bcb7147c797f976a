/*
 * Room entity for one row of account_table, with userId as the required primary key; every other
 * column is nullable, and the class is Serializable.
 */
package com.allalix.hfs.room.common.entities

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "account_table")
data class AccountDb(
        var account: String? = null,
        var password: String? = null,
        var time: Long? = null,
        var isLogin: Boolean? = null,
        var loginType: Int? = null,
        var unionId: String? = null,
        @PrimaryKey
        var userId: String
) : Serializable

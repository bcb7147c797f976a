/*
 * Room entity mapping the ACCOUNT_DB table, with the same fields as AccountDb but upper-case
 * column names and USER_ID as primary key.
 */
package com.allalix.hfs.room.common.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "ACCOUNT_DB")
data class AccountDbV1(
        @ColumnInfo(name = "ACCOUNT")
        var account: String? = null,
        @ColumnInfo(name = "PASSWORD")
        var password: String? = null,
        @ColumnInfo(name = "TIME")
        var time: Long? = null,
        @ColumnInfo(name = "IS_LOGIN")
        var isLogin: Boolean? = null,
        @ColumnInfo(name = "LOGIN_TYPE")
        var loginType: Int? = null,
        @ColumnInfo(name = "UNION_ID")
        var unionId: String? = null,
        @ColumnInfo(name = "USER_ID")
        @PrimaryKey
        var userId: String
) : Serializable

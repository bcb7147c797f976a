/*
 * Reads every row of the ACCOUNT_DB table, newest TIME first, and deletes all of its rows.
 */
package com.allalix.hfs.room.common.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.allalix.hfs.room.common.entities.AccountDbV1

@Dao
interface AccountDaoV1 {

    @Query("SELECT * FROM ACCOUNT_DB ORDER BY TIME DESC")
    fun getAllAccounts(): List<AccountDbV1>?

    @Query("DELETE FROM ACCOUNT_DB")
    fun deleteAll()
}

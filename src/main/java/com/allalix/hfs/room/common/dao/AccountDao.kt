/*
 * Room queries and writes for account_table, keyed by userId: inserts overwrite the row with the
 * same userId, and list queries return rows newest time first.
 */
package com.allalix.hfs.room.common.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Update
import com.allalix.hfs.room.common.entities.AccountDb

@Dao
interface AccountDao {

    /**
     * REPLACE makes a second insert with an existing userId overwrite that row rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<AccountDb>)

    /**
     * Rows are ordered newest first.
     */
    @Query("SELECT * FROM account_table ORDER BY time DESC")
    fun getAllAccounts(): List<AccountDb>?

    @Query("SELECT * FROM account_table ORDER BY time DESC LIMIT 1")
    fun getLatest(): AccountDb?

    @Query("DELETE FROM account_table WHERE userId=:uid")
    fun deleteByUserId(uid: String)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateOrReplace(account: AccountDb)

    @Update
    fun update(account: AccountDb)

    /**
     * Returns null when no row has that userId.
     */
    @Query("SELECT * FROM account_table where userId=:uid")
    fun getByUserId(uid : String) : AccountDb?
}

/*
 * Wraps the account DAO of the V2 common database and, on first use, moves rows out of the old v1
 * database into it. Each public method is @Synchronized on this object and goes through the lazy
 * accountDao, so the move runs once, before any of them touches data.
 */
package com.allalix.hfs.room.common.impl

import android.content.Context
import android.text.TextUtils
import com.allalix.di.KodeinJava
import com.allalix.hfs.room.common.CommonDataBase
import com.allalix.hfs.room.common.CommonDataBaseV2
import com.allalix.hfs.room.common.dao.AccountDao
import com.allalix.hfs.room.common.entities.AccountDb
import com.allalix.hfs.room.common.entities.AccountDbV1

object AccountDaoImpl {


    /**
     * Scans the app's database names. When the v1 file exists, its rows are converted and inserted
     * here, and then the v1 file is deleted even if it held no rows.
     */
    private val accountDao : AccountDao by lazy {
        val dao = CommonDataBaseV2.getInstance().getAccountDao()
        for (name in KodeinJava.getInstance(Context::class.java).databaseList()) {
            if (name == "hfs_common_db_v1") {
                // 迁移老版本数据库的数据
                val oldDao = CommonDataBase.getInstance().getAccountDao()
                val list = oldDao.getAllAccounts()
                val newList = convertAccounts(list)
                if (newList.isNotEmpty()) {
                    dao.insertAll(newList)
                    // 删除老版本数据库的数据
                    oldDao.deleteAll()
                }
                // 删除老版本数据库
                KodeinJava.getInstance(Context::class.java).deleteDatabase("hfs_common_db_v1")
                break
            }
        }
        dao
    }

    /**
     * A null list gives an empty result, and each old row becomes one new row with the same seven
     * fields.
     */
    private fun convertAccounts(list: List<AccountDbV1>?): List<AccountDb> {
        val newList = mutableListOf<AccountDb>()
        list?.forEach {
            with(it) {
                newList.add(AccountDb(account, password, time, isLogin, loginType, unionId, userId))
            }
        }
        return newList
    }

    @Synchronized
    fun getAllAccounts(): List<AccountDb>? {
        return accountDao.getAllAccounts()
    }

    @Synchronized
    fun deleteAccount(userId: String?){
        // A null or empty id does nothing, which also makes the !! below non-null.
        if (!userId.isNullOrEmpty()){
            accountDao.deleteByUserId(userId!!)
        }
    }

    @Synchronized
    fun saveAccount(account: AccountDb?){
        account?.let { accountDao.insert(it) }
    }

    @Synchronized
    fun getLoginAccount(): AccountDb? {
        return accountDao.getLatest()
    }

    @Synchronized
    fun updatePassword(uid: String, password: String) {
        // If either value is empty, or no row matches uid, the database is left unchanged.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(password)) {
            return
        }
        val nowUser = accountDao.getByUserId(uid)
        nowUser?.apply {
            this.password = password
            accountDao.update(this)
        }
    }

    @Synchronized
    fun setLoginState(isLogin: Boolean) {
        // Acts on the row that getLatest returns; with no row, nothing is written.
        val auth = getLoginAccount()
        auth?.apply {
            this.isLogin = isLogin
            accountDao.updateOrReplace(this)
        }
    }
}

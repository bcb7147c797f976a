/*
 * Runs a block inside a Room transaction and commits only if the block finishes without an
 * exception; by default, failures are logged through Timber.
 */
@file:JvmName("AFDDataBaseKt")

package com.allalix.hfs.fudao.datasource.channel.db

import android.arch.persistence.room.RoomDatabase
import timber.log.Timber

val onError: (Exception) -> Unit = {
    Timber.e(it)
}

inline fun RoomDatabase.runTransaction(
        crossinline error: (Exception) -> Unit = { onError(it) },
        crossinline block: () -> Unit) {
    beginTransaction()
    try {
        block()
        setTransactionSuccessful()
    } catch (e: Exception) {
        // The exception is not rethrown, so the transaction rolls back silently unless error
        // itself throws.
        error(e)
    } finally {
        endTransaction()
    }
}

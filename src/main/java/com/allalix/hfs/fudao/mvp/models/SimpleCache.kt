/*
 * Keeps the most recent value produced by updateData: fetchData replays it unless forced or still
 * empty, and clearCache makes the next fetch go back to the source.
 */
package com.allalix.hfs.fudao.mvp.models

import io.reactivex.Flowable

abstract class SimpleCache<T> {
    private var cached: T? = null

    protected abstract fun updateData(): Flowable<T>

    fun fetchData(forceUpdate: Boolean): Flowable<T> {
        val cache = cached
        // serve the cached value unless an update is forced or nothing is cached yet
        return if (forceUpdate || cache == null)
            updateData().map {
                // Each emitted item is stored as it passes through, so the cache is only filled
                // once someone subscribes to the returned Flowable.
                cached = it
                it
            }
        else Flowable.fromArray(cache)
    }

    fun clearCache() {
        cached = null
    }

    companion object {
        fun <T> create(updater: () -> Flowable<T>): SimpleCache<T> {
            return object : SimpleCache<T>() {
                override fun updateData(): Flowable<T> = updater()
            }
        }
    }
}

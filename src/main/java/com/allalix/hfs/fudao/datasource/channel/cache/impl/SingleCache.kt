package com.allalix.hfs.fudao.datasource.channel.cache.impl

import io.reactivex.Flowable

/**
 * Holds the last value emitted by a flowable and replays it until a refresh is forced.
 */
class SingleCache<T> {
    private var data: T? = null
    fun cacheOrFetch(
            flowable: Flowable<T>, forceRefresh: Boolean): Flowable<T> {
        // A cached value replays as a single item; with no data or forceRefresh the source is used
        // and each emission overwrites the cache.
        return if (data != null && !forceRefresh) {
            Flowable.fromArray(data)
        } else {
            // The cache is filled only as items emit, so an erroring or empty source leaves the
            // previous data in place.
            flowable.doOnNext {
                data = it
            }
        }
    }

    fun clear() {
        data = null
    }
}

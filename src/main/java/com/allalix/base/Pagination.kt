/*
 * Accumulates pages fetched by a subclass. The offset moves forward by limit on each emitted page,
 * and the end is marked once a page comes back shorter than limit.
 */
package com.allalix.base

import io.reactivex.Flowable

abstract class Pagination<T>(private val limit : Int = 20) {
    private val items: MutableList<T> = mutableListOf()
    val isEmpty: Boolean
        get() = items.isEmpty()
    val itemsCopy: List<T>
        get() = items.toList()
    var totalCount = 0
    private var offset = 0
    val isStarted: Boolean
        get() = offset > 0
    var isReachedEnd = false
        private set

    /**
     * totalCount is not reset here.
     */
    fun reset() {
        items.clear()
        offset = 0
        isReachedEnd = false
    }

    protected abstract fun nextPage(offset: Int, limit: Int): Flowable<List<T>>
    fun loadNextPage(): Flowable<List<T>> {
        return nextPage(offset, limit)
                .doOnNext {
                    // The offset advances by limit even for a short page: with limit 20, pages of
                    // 20 and then 7 leave offset 40, 27 items and the end reached.
                    offset += limit
                    if (it.size < limit) {
                        isReachedEnd = true
                    }
                    items.addAll(it)
                }
    }
}

/*
 * Walks a list of check items one at a time, each of which advances it through checkNext, then
 * runs the final call once the list is used up.
 */
package com.allalix.fudao.check

class CheckReply(private val checkItems: List<CheckItem>, private var currCall: () -> Unit) {
    private var index = 0

    @Synchronized
    fun checkNext() {
        if (index == checkItems.size) {
            currCall()
            return
        }
        // The index is advanced before the check runs, so an item that calls checkNext
        // synchronously moves the chain on to the next item.
        checkItems[index++].check(this)
    }
}

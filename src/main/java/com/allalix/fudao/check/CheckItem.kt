/*
 * A gate in a check chain. It passes by calling checkReply.checkNext(), and not calling it ends
 * the chain.
 */
package com.allalix.fudao.check

interface CheckItem {
    fun check(checkReply: CheckReply)
}

/*
 * Immutable value holding the single isShowTitleBar flag, compared by value.
 */
package com.allalix.hfs.fudao.event

data class FudaoScrollEvent(
        val isShowTitleBar: Boolean
)

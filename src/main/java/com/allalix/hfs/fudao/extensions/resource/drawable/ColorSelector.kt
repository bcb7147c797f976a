/*
 * Keeps colors and state sets in parallel lists, so entry i of getColors pairs with entry i of
 * getStateSets.
 */
package com.allalix.hfs.fudao.extensions.resource.drawable

class ColorSelector {

    private val colors = mutableListOf<Int>()
    private val stateSets = mutableListOf<IntArray>()

    fun addState(color: Int, states: IntArray) {
        colors.add(color)
        stateSets.add(states)
    }

    fun getColors(): IntArray = colors.toIntArray()

    fun getStateSets(): Array<IntArray> = stateSets.toTypedArray()
}

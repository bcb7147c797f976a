/*
 * Collects colors and their state sets in two parallel lists and returns them as arrays in the
 * shape taken by ColorStateList's constructor.
 */
package com.allalix.yxdnaui

/**
 * 颜色选择器
 */

class ColorSelector() {

    private val colors = mutableListOf<Int>()
    private val stateSets = mutableListOf<IntArray>()

    /**
     * Both lists grow together, so index i in each list belongs to the same pair.
     */
    fun addColorState(color: Int, stateSet: IntArray) {
        colors.add(color)
        stateSets.add(stateSet)
    }

    fun getColors(): IntArray {
        return colors.toIntArray()
    }

    fun getStateSets(): Array<IntArray> {
        return stateSets.toTypedArray()
    }

}

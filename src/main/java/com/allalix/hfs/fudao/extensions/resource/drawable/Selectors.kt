/*
 * stateSet turns optional flags into the state array that both builders use. addStateListState
 * passes that array to a StateListDrawable. addColorState records it in a ColorSelector, which
 * colorSelector turns into a ColorStateList. The first matching entry wins, so an entry with no
 * flags placed early hides every later one.
 */
package com.allalix.hfs.fudao.extensions.resource.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

fun stateListDrawable(init: StateListDrawable.() -> Unit): StateListDrawable {
    return StateListDrawable().also(init)
}

fun StateListDrawable.addStateListState(
    pressed: Boolean? = null,
    enabled: Boolean? = null,
    checked: Boolean? = null,
    selected: Boolean? = null,
    block: () -> Drawable
) {
    // block runs at once, a single time, when the state is added.
    addState(stateSet(pressed, enabled, checked, selected), block())
}

fun colorSelector(init: ColorSelector.() -> Unit): ColorStateList {
    val selector = ColorSelector().also(init)
    // Both arrays keep insertion order, so each color stays paired with its state set.
    return ColorStateList(selector.getStateSets(), selector.getColors())
}

fun ColorSelector.addColorState(
    color: Int,
    pressed: Boolean? = null,
    enabled: Boolean? = null,
    checked: Boolean? = null,
    selected: Boolean? = null
) {
    addState(color, stateSet(pressed, enabled, checked, selected))
}

// A null flag leaves that state out; no flags at all match every state
fun stateSet(
    pressed: Boolean? = null,
    enabled: Boolean? = null,
    checked: Boolean? = null,
    selected: Boolean? = null
): IntArray {
    val stateSet = mutableListOf<Int>()
    pressed?.let {
        // A negative attribute id means the state must be absent, so pressed = false adds
        // -state_pressed.
        stateSet.add(if (pressed) android.R.attr.state_pressed else -android.R.attr.state_pressed)
    }
    enabled?.let {
        stateSet.add(if (enabled) android.R.attr.state_enabled else -android.R.attr.state_enabled)
    }
    checked?.let {
        stateSet.add(if (checked) android.R.attr.state_checked else -android.R.attr.state_checked)
    }
    selected?.let {
        stateSet.add(if (selected) android.R.attr.state_selected else -android.R.attr.state_selected)
    }

    return if (stateSet.isEmpty()) StateSet.WILD_CARD else stateSet.toIntArray()
}

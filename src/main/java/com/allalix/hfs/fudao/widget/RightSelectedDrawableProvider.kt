/*
 * Returns the button's rightelSectedshap, reached through the closure that passed itself in.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.Drawable

class RightSelectedDrawableProvider(private val initializer: AfdSwitchButtonInitViewRightBgClosure): ()-> Drawable {

    override fun invoke(): Drawable {
        return initializer.button.rightelSectedshap
    }
}

package com.allalix.fudao.eaterEgg

import android.content.Context
import com.allalix.utils.CommonUtils as AppUtils

/** Device facts for the tutoring screens. */
object CommonUtils {

    fun isPad(context: Context) = AppUtils.isTablet(context)
}

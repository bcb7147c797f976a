/*
 * Contract for each vendor's notch support. Sizes come back as [width, height].
 */
package com.allalix.hfs.fudao.tools.notchsupport

import android.content.Context

interface NotchApi {
    //判断是否存在刘海
    fun hasNotch(context: Context):Boolean

    //获取刘海尺寸：width、height
    //int[0]值为刘海宽度 int[1]值为刘海高度
    fun getNotchSize(context: Context):IntArray
}

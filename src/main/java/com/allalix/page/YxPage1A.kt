/*
 * Supplies the default mes_img_wxx icon and a "you have no messages yet" text, which YxPage1 shows
 * unless XML attributes override them.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxPage1A @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YxPage1(context, attrs, defStyleAttr) {

    override fun getImageResourse(): Int {
        return R.drawable.mes_img_wxx
    }

    override fun getTextStr(): String {
        return "你还没有消息哦"
    }
}

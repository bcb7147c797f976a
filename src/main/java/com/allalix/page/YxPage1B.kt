/*
 * Supplies the mine_img_wls icon and a "you have no teacher yet" text, which YxPage1 shows unless
 * XML attributes override them.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxPage1B @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YxPage1(context, attrs, defStyleAttr) {

    override fun getImageResourse(): Int {
        return R.drawable.mine_img_wls
    }

    override fun getTextStr(): String {
        return "你还没有老师哦~"
    }
}

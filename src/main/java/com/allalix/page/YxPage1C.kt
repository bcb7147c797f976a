/*
 * Supplies the review_img_zy icon and a "no homework yet" text, which YxPage1 shows unless XML
 * attributes override them.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxPage1C @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YxPage1(context, attrs, defStyleAttr) {

    override fun getImageResourse(): Int {
        return R.drawable.review_img_zy
    }

    override fun getTextStr(): String {
        return "暂无作业"
    }
}

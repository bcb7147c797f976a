/*
 * Row view inflated from view_mine_item_bar, holding a name, a value, and left and right icons,
 * which four XML attributes fill at construction. Afterwards setName and setValue change the
 * texts. setValueWithIcon also puts a drawable at the value's right end, which setValue removes
 * again.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setDrawableFromArray
import com.allalix.hfs.fudao.extensions.view.setTextFromArray
import kotlinx.android.synthetic.main.view_mine_item_bar.view.*

class ItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        inflate(R.layout.view_mine_item_bar, true)
        // defStyleAttr is passed as the default style attribute, so a theme-level style can supply
        // any of the four attributes.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ItemView, defStyleAttr, 0)
        try {
            typedArray.setTextFromArray(R.styleable.ItemView_mib_itemName, itemNameTv)
            typedArray.setTextFromArray(R.styleable.ItemView_mib_itemValue, itemValueTv)
            typedArray.setDrawableFromArray(R.styleable.ItemView_mib_leftIcon, leftIconIv)
            typedArray.setDrawableFromArray(R.styleable.ItemView_mib_rightIcon, rightIconIv)
        } finally {
            typedArray.recycle()
        }
    }


    fun setValue(value: CharSequence) {
        itemValueTv.text = value
        // Clears any drawable left by setValueWithIcon.
        itemValueTv.setCompoundDrawables(null, null, null, null)
    }

    fun setValueWithIcon(value: CharSequence, @DrawableRes iconRes: Int) {
        itemValueTv.text = value
        val rightDrawable: Drawable? = ContextCompat.getDrawable(context, iconRes)
        // If the resource yields no drawable, the text is still updated but the previous compound
        // drawables stay.
        if (rightDrawable != null) {
            // setCompoundDrawables draws with the bounds already on the drawable, so without these
            // intrinsic bounds the icon would have zero size.
            rightDrawable.setBounds(0, 0, rightDrawable.intrinsicWidth, rightDrawable.intrinsicHeight)

            itemValueTv.setCompoundDrawables(null, null, rightDrawable, null)
        }
    }

    fun setName(name: CharSequence) {
        itemNameTv.text = name
    }

}

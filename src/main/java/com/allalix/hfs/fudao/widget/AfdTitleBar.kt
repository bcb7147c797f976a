/*
 * The property initialisers build the children in declaration order (back icon, title, right text,
 * right icon, then a one-pixel bottom line), adding each to the RelativeLayout as it is made.
 * After inflation, onFinishInflate adopts tagged layout children into the custom map and hides
 * that slot's built-in view. rightView and getLayoutId then report the adopted child. Ids come
 * from createViewId, and click actions live in the handlers map, which setLeftClickListener
 * rewrites.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.view.setClickListener

/**
 * The tutoring screens' title bar (written from its callers and its closure files): a back icon on
 * the left, the title in the middle, a text or an icon on the right and a line at the bottom. A
 * child given in the layout with the tag "left", "middle" or "right" takes that slot's place.
 */
class AfdTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    enum class TitleLayoutPosition { Left, Middle, Right }

    enum class TitleViewType { Icon, Text, Custom }

    val defaultIconDrawable: Drawable? = null
    private var isBackButtonEnabled = true
    private val icons = mapOf(TitleLayoutPosition.Left to ContextCompat.getDrawable(context, R.drawable.title_icon_back_default_gray))
    private val handlers = mutableMapOf<TitleLayoutPosition, () -> Unit>(
            TitleLayoutPosition.Left to AfdTitleBarLeftClickListenerClosure,
            TitleLayoutPosition.Right to AfdTitleBarRightClickListenerClosure)
    private val custom = mutableMapOf<TitleLayoutPosition, View>()

    val leftIconView = ImageView(context).also {
        // The cast on the next line needs this closure to have given the icon RelativeLayout
        // params.
        AfdTitleBarSetIconClosure(this, TitleLayoutPosition.Left).invoke(it)
        (it.layoutParams as LayoutParams).addRule(ALIGN_PARENT_LEFT)
        addView(it)
    }

    val titleView = TextView(context).also {
        // Middle has ordinal 1 and Text has ordinal 1, so this id is 0xAF000 + 9; the right text
        // below gets 0xAF000 + 17.
        it.id = createViewId(TitleLayoutPosition.Middle, TitleViewType.Text)
        it.textSize = 17f
        // Uses the same closure that onFinishInflate applies to an adopted middle child, so both
        // get the same placement.
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply(AfdTitleBarAddViewClosure2))
    }

    val rightTitleView = TextView(context).also {
        it.id = createViewId(TitleLayoutPosition.Right, TitleViewType.Text)
        it.gravity = Gravity.CENTER
        it.setClickListener(AfdTitleBarSetTextClosure1x4(this, TitleLayoutPosition.Right))
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_RIGHT)
            AfdTitleBarSetTextClosure1x3(this@AfdTitleBar, it).invoke(this)
        })
    }

    /** The right icon, as wide as the back; shown once the layout gives it a picture (afdTitleBar_rightIcon). */
    val rightIconView = ImageView(context).also {
        AfdTitleBarSetIconClosure(this, TitleLayoutPosition.Right).invoke(it)
        (it.layoutParams as LayoutParams).addRule(ALIGN_PARENT_RIGHT)
        // attrs may be null when the bar is built in code; the typed array is recycled straight
        // after its one read.
        val picture = context.obtainStyledAttributes(attrs, R.styleable.AfdTitleBar).run {
            getDrawable(R.styleable.AfdTitleBar_afdTitleBar_rightIcon).also { recycle() }
        }
        it.setImageDrawable(picture)
        it.visibility = if (picture == null) View.GONE else View.VISIBLE
        addView(it)
    }

    val bottomView = View(context).also {
        it.setBackgroundColor(Color.parseColor("#E5E5E5"))
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 1).apply { addRule(ALIGN_PARENT_BOTTOM) })
    }

    /** What stands in the right slot: the layout's own view, else the right text. */
    val rightView: View
        get() = custom[TitleLayoutPosition.Right] ?: rightTitleView

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children without a string tag, such as the built-in views added above, match no
            // position and are skipped. The match ignores case, so "RIGHT" works like "right".
            val position = TitleLayoutPosition.values().firstOrNull { it.name.equals(child.tag as? String, true) } ?: continue
            // A child without an id gets its slot's Custom id, e.g. 0xAF000 + 18 for Right, so
            // getLayoutId can still name it.
            if (child.id == View.NO_ID) child.id = createViewId(position, TitleViewType.Custom)
            // If two children share a tag, the later one replaces the earlier in the map, though
            // both are repositioned.
            custom[position] = child
            val params = LayoutParams(child.layoutParams)
            when (position) {
                TitleLayoutPosition.Left -> leftIconView.visibility = View.GONE
                TitleLayoutPosition.Middle -> {
                    titleView.visibility = View.GONE
                    AfdTitleBarAddViewClosure2(params)
                }
                TitleLayoutPosition.Right -> {
                    rightTitleView.visibility = View.GONE
                    params.addRule(ALIGN_PARENT_RIGHT)
                }
            }
            // Every adopted child is centred vertically, whatever its slot.
            params.addRule(CENTER_VERTICAL)
            child.layoutParams = params
        }
    }

    /**
     * Type ordinals run from 0 to 2, below the step of 8 per position, so no two position and type
     * pairs share an id.
     */
    fun createViewId(position: TitleLayoutPosition, type: TitleViewType) = 0xAF000 + position.ordinal * 8 + type.ordinal

    fun getLayoutId(position: TitleLayoutPosition): Int = custom[position]?.id ?: when (position) {
        TitleLayoutPosition.Left -> leftIconView.id
        TitleLayoutPosition.Middle -> titleView.id
        TitleLayoutPosition.Right -> rightTitleView.id
    }

    fun getViewIdByPosition(position: TitleLayoutPosition) = getLayoutId(position)

    fun getPositionViewId(position: TitleLayoutPosition) = getLayoutId(position)

    fun getIconDrawable(position: TitleLayoutPosition) = icons[position]

    fun getIconResId() = -1

    fun getIsBackButtonEnabled() = isBackButtonEnabled

    /**
     * Middle has no entry in handlers, so it falls back to the right-click closure.
     */
    fun getClickHandler(position: TitleLayoutPosition) = handlers[position] ?: AfdTitleBarRightClickListenerClosure

    fun getLeftMarginDp() = 15

    fun getRightMarginDp() = 15

    fun setTitle(title: CharSequence) {
        // This writes only the built-in title, which is hidden when a middle child was adopted.
        titleView.text = title
    }

    fun showLeftButton() {
        leftIconView.visibility = View.VISIBLE
    }

    /** The left icon then runs this instead of going back. */
    fun setLeftClickListener(listener: () -> Unit) {
        isBackButtonEnabled = false
        handlers[TitleLayoutPosition.Left] = listener
    }
}

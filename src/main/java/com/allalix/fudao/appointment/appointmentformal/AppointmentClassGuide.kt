/*
 * Draws a three-step guide overlay on top of the activity's decor view. show stores the three view
 * arrays and the finish callback. Each step then inflates its own HighLightLayout, highlights
 * views or computed rects, and adds it as a full-size child of the decor view. The next button
 * removes the current overlay before building the following step, so only one overlay is attached
 * at a time. Every finish or experience button goes through dismissGuide, which records the flag,
 * removes that overlay and runs the callback.
 */
package com.allalix.fudao.appointment.appointmentformal

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.appointment.R
import com.allalix.fudao.widget.HighLightLayout
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.isPortrait
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.yxsp.YxSP
import org.jetbrains.anko.dip

class AppointmentClassGuide(private val decorView: ViewGroup, private val yxSP: YxSP = kodein.instance()) {
    companion object {
        const val orderGuideKey = "SP_KEY_ORDER_GUIDE_APPOINTMENT_CLASS"
    }


    /**
     * Indexed by step, 0 to 2, and each step reads its own index, so the list passed to show must
     * hold at least three arrays, the first and third non-empty.
     */
    private val guideViews = mutableListOf<Array<out View>>()
    /**
     * Set only in show; dismissGuide is reachable only through listeners installed after that, so
     * it is initialized by the time it runs.
     */
    private lateinit var onFinish: () -> Unit

    fun show(list: List<Array<out View>>, doOnFinish: () -> Unit) {
        guideViews.addAll(list)
        onFinish = doOnFinish
        val guideFramely = View.inflate(decorView.context, R.layout.view_guide_choose_teacher, null)
        val hightLayout = guideFramely as HighLightLayout
        val ll = guideFramely.findViewById<View>(R.id.ll)
        hightLayout.offsetView = ll
        hightLayout.addHighlightViews(*guideViews[0])
        hightLayout.adjoin = true
        hightLayout.radius = hightLayout.context.dip(30).toFloat()
        hightLayout.arrowsRes = R.drawable.guide_arrows_img_up
        hightLayout.viewOffset.set(hightLayout.context.dip(10), hightLayout.context.dip(10), hightLayout.context.dip(10), hightLayout.context.dip(10))
        guideFramely.setClickListener {
        }

        decorView.addView(guideFramely, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideFramely.findViewById<View>(R.id.guide_finish_tv).setClickListener {
            dismissGuide(guideFramely)
        }
        guideFramely.findViewById<View>(R.id.guide_next_tv).setClickListener {
            decorView.removeView(guideFramely)
            showSec()
        }
    }

    private fun showSec() {
        // rightArea first holds the time row's global bounds and parentRect the pager's. Example:
        // a pager at (0,200,1080,1500), a 500x120 px row, a 54 px side margin and a 60 px top
        // margin give leftArea (54,260,554,380) and rightArea (526,260,1026,380). These are two
        // row-sized slots mirrored at the pager's inner edges. With no periods both start empty,
        // leftArea ends with zero size and no rect is highlighted.
        val leftArea = Rect()
        val rightArea = Rect()
        val parentRect = Rect()
        if (guideViews[1].isNotEmpty()) {
            guideViews[1][0].getGlobalVisibleRect(rightArea)
            guideViews[1][1].getGlobalVisibleRect(parentRect)
        }
        val sideMargin = when (decorView.context.isPortrait()) {
            true -> decorView.context.dip(18)
            else -> decorView.context.dip(25)
        }
        val marginTop = decorView.context.dip(20)
        leftArea.set(parentRect.left + sideMargin, parentRect.top + marginTop, parentRect.left + sideMargin + rightArea.width(), parentRect.top + marginTop + rightArea.height())
        // Must follow the line above: it overwrites the row bounds in rightArea, whose size
        // leftArea has just copied.
        rightArea.set(parentRect.right - sideMargin - leftArea.width(), leftArea.top, parentRect.right - sideMargin, leftArea.bottom)

        val guideTimeFramely = View.inflate(decorView.context, R.layout.view_guide_choose_time, null)
        val hightLayout = guideTimeFramely as HighLightLayout
        val ll = guideTimeFramely.findViewById<View>(R.id.ll)
        hightLayout.offsetView = ll
        if (guideViews[1].isNotEmpty()) {
            hightLayout.addHighlightRects(leftArea, rightArea)
        }
        hightLayout.radius = hightLayout.context.dip(23).toFloat()
        hightLayout.arrowsRes = R.drawable.guide_arrows_img_up
        guideTimeFramely.setClickListener {
        }
        decorView.addView(guideTimeFramely, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideTimeFramely.findViewById<View>(R.id.guide_finish_tv).setClickListener {
            dismissGuide(guideTimeFramely)
        }
        guideTimeFramely.findViewById<View>(R.id.guide_next_tv).setClickListener {
            decorView.removeView(guideTimeFramely)
            showThird()
        }

        val textOneVew = guideTimeFramely.findViewById<TextView>(R.id.textOne)
        val texttwoView = guideTimeFramely.findViewById<TextView>(R.id.textTwo)
        // With no highlighted slots there is nothing for the two labels to sit on, so they are
        // hidden rather than placed at zero size.
        if (guideViews[1].isEmpty()) {
            textOneVew.visibility = View.INVISIBLE
            texttwoView.visibility = View.INVISIBLE
        } else {
            positionView(textOneVew, leftArea)
            positionView(texttwoView, rightArea)
        }
    }

    private fun showThird() {
        val guideSubmitFramely = View.inflate(decorView.context, R.layout.view_guide_submit, null)
        val hightLayout = guideSubmitFramely as HighLightLayout
        val ll = guideSubmitFramely.findViewById<View>(R.id.ll)
        hightLayout.offsetView = ll
        hightLayout.addHighlightViews(*guideViews[2])
        hightLayout.gravity = Gravity.TOP
        hightLayout.arrowsRes = R.drawable.guide_arrows_img_down
        hightLayout.arrowsNeedCenter4Parent = true
        guideSubmitFramely.setClickListener {
        }


        decorView.addView(guideSubmitFramely, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        guideSubmitFramely.findViewById<View>(R.id.guide_experience_tv).setClickListener {
            dismissGuide(guideSubmitFramely)
        }

        // The overlay's own submit label is sized and placed over the real button's visible
        // bounds.
        val submitView = guideSubmitFramely.findViewById<TextView>(R.id.commitTv)
        val area = Rect()
        guideViews[2][0].getGlobalVisibleRect(area)
        positionView(submitView, area)
    }

    /**
     * Copies the rect's size onto the view and places its top-left at the rect's global
     * coordinates through margins. This lines up with the real view when the overlay's parent
     * starts at the screen origin. The view's layout params must be margin params, or the cast
     * throws.
     */
    private fun positionView(view: View, rect: Rect) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = rect.width()
        params.height = rect.height()
        params.setMargins(rect.left, rect.top, 0, 0)
        view.layoutParams = params
    }

    private fun dismissGuide(guideView: View) {
        // Once true, AppointmentClassFragmentShowGuideClosure skips the guide and calls
        // onGuideChecked instead.
        yxSP.putBoolean(orderGuideKey, true)
        decorView.removeView(guideView)
        onFinish()
    }
}

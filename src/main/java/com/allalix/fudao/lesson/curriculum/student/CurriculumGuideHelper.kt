/*
 * Runs a one-time guide over the curriculum list that shows a row being swiped, then tears itself
 * down. Both show methods call prepareGuide, which fills the list with sample lessons if it is
 * empty and posts a fake right-to-left touch swipe on the first row. That posted swipe also writes
 * the row's on-screen bounds into highlightRect, which each show method's later post reads to
 * place its overlay. finishGuide removes the overlay, stores the pref that stops further showings,
 * and restores the list.
 */
package com.allalix.fudao.lesson.curriculum.student

import android.graphics.Rect
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.HighLightLayout
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherOnlineStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TimeTableLesson
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.extensions.realWidth
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.yxsp.YxSP
import org.jetbrains.anko.dip
import java.util.Calendar

class CurriculumGuideHelper {

    companion object {
        /**
         * needShowGuide reads this pref with a default of true, so the guide shows until
         * finishGuide writes false.
         */
        const val CANCEL_CLASS_KEY = "KEY_CURRICULUM_GUIDE_CANCEL_CLASS"
    }

    /**
     * Filled by simulateScroll with the first row's global visible bounds, then read by the
     * overlay code.
     */
    private val highlightRect: Rect = Rect()

    /**
     * True from prepareGuide until finishGuide.
     */
    var guideShowing = false

    /**
     * Set by createSampleLessons; tells finishGuide to clear the fake rows rather than just
     * rebind.
     */
    var usingSampleData = false

    var guideReady = false


    fun needShowGuide(): Boolean {
        return kodein.instance<YxSP>().getBoolean(CANCEL_CLASS_KEY, true)
    }

    /**
     * Both runnables are posted to the same view, and prepareGuide posts first. So highlightRect
     * is filled before this runnable narrows it to the row's rightmost 80dp strip.
     */
    fun showGuide(decorView: ViewGroup, recyclerView: RecyclerView, showEmptyView: () -> Unit) {
        prepareGuide(recyclerView)
        recyclerView.post {
            highlightRect.left = highlightRect.right - decorView.context.dip(80)
            // The layout's root must be a HighLightLayout, or the cast throws.
            val hightLightLayout = View.inflate(decorView.context, R.layout.view_guide_cancel_class, null) as HighLightLayout
            val guideView = hightLightLayout.findViewById<View>(R.id.ll)
            hightLightLayout.offsetView = guideView
            hightLightLayout.addHighlightRects(highlightRect)
            hightLightLayout.gravity = Gravity.TOP
            hightLightLayout.arrowsRes = R.drawable.guide_arrows_img_rotate_135
            hightLightLayout.arrowsRotate = 135
            // swallow touches so the views underneath stay inert
            hightLightLayout.setClickListener {

            }
            decorView.addView(hightLightLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            hightLightLayout.findViewById<View>(R.id.guide_finish_tv).setClickListener {
                finishGuide(decorView, recyclerView, showEmptyView, hightLightLayout)
            }
        }
    }

    /**
     * Pad端特殊演示
     */
    fun showPadGuide(decorView: ViewGroup, recyclerView: RecyclerView, showEmptyView: () -> Unit) {
        prepareGuide(recyclerView)
        recyclerView.post {
            val guideView = View.inflate(decorView.context, R.layout.view_guide_pad_cancel_class, null)
            decorView.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // swallow touches so the views underneath stay inert
            guideView.setClickListener {
            }
            guideView.findViewById<View>(R.id.guide_finish_tv).setClickListener {
                finishGuide(decorView, recyclerView, showEmptyView, guideView)
            }
            val deleteTv = guideView.findViewById<TextView>(R.id.deleteTv)
            val screenWidth = decorView.context.realWidth
            // Right padding equal to the gap between the row's right edge and the screen edge. For
            // example, 1080 − 1040 = 40px, so the guide content lines up with the row's right
            // side.
            val right = screenWidth - highlightRect.right
            val layoutParams = deleteTv.layoutParams.apply {
                guideView.setPadding(0, highlightRect.top, right, 0)
            }
            deleteTv.layoutParams = layoutParams
        }
    }

    private fun prepareGuide(recyclerView: RecyclerView) {
        guideShowing = true
        simulateScroll(recyclerView, highlightRect)
    }


    private fun finishGuide(decorView: ViewGroup, recyclerView: RecyclerView, showEmptyView: () -> Unit, hightLightLayout: View) {
        // Written before the overlay is removed, so needShowGuide returns false from now on.
        kodein.instance<YxSP>().putBoolean2(key = CANCEL_CLASS_KEY, value = false)
        decorView.removeView(hightLightLayout)
        // Sample rows are dropped and the caller's empty state is shown. Real data is only rebound
        // so the rows redraw from the adapter.
        if (usingSampleData) {
            val adapter = recyclerView.adapter as CurriculumAdapter
            adapter.setNewData(null)
            showEmptyView()
            usingSampleData = false
        } else {
            recyclerView.adapter!!.notifyDataSetChanged()
        }
        guideShowing = false
        guideReady = false
    }

    /**
     * 模拟滑动
     * @param recyclerView RecyclerView
     * @param itemLocation Rect 模拟滑动的子view所在的矩形
     */
    fun simulateScroll(recyclerView: RecyclerView, itemLocation: Rect) {
        val adapter: CurriculumAdapter = recyclerView.adapter as CurriculumAdapter
        // Sample lessons are only injected when there is no real data, giving the swipe a row at
        // position 0.
        if (adapter.data == null || adapter.data!!.isEmpty()) {
            adapter.setNewData(createSampleLessons())
        }
        recyclerView.post {
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(0)
            // Needs a laid-out row at layout position 0 once the post runs, or the !! throws.
            val itemView = viewHolder!!.itemView
            itemView.getGlobalVisibleRect(itemLocation)
            val exactCenterX = itemLocation.exactCenterX()
            val exactCenterY = itemLocation.exactCenterY()
            val downTime = SystemClock.uptimeMillis()
            val eventTime = SystemClock.uptimeMillis()
            // All events share downTime, so the item treats DOWN, the MOVEs and UP as one gesture.
            var event = MotionEvent.obtain(downTime, eventTime,
                    MotionEvent.ACTION_DOWN, exactCenterX + 100, exactCenterY, 0)
            itemView.dispatchTouchEvent(event)
            event.recycle()
            // Sends one MOVE per pixel from centerX + dip(60) down to centerX. At density 2.0 that
            // is 121 moves from +120 to +0: a leftward drag.
            for (i in recyclerView.context.dip(60) downTo 0) {
                event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_MOVE, exactCenterX + i, exactCenterY, 0)
                itemView.dispatchTouchEvent(event)
                event.recycle()
            }
            event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_UP, exactCenterX, exactCenterY, 0)
            itemView.dispatchTouchEvent(event)
            event.recycle()
        }

    }


    /**
     * Also sets usingSampleData, so calling it anywhere marks the list as holding fake data.
     */
    fun createSampleLessons(): List<TimeTableLesson> {
        usingSampleData = true
        val result: ArrayList<TimeTableLesson> = ArrayList()
        val calendar = Calendar.getInstance()
        // Fixed date with 9:00 and 14:00 starts, each lesson 45 minutes long. The five-argument
        // set keeps the current seconds and milliseconds, but both ends of a lesson share them.
        calendar.set(1, 2, 5, 9, 0)
        val startTime = calendar.timeInMillis
        calendar.set(1, 2, 5, 9, 45)
        val endTime = calendar.timeInMillis
        val lesson = TimeTableLesson(lessonType = LessonType.FORMAL, startTime = startTime, endTime = endTime, teacherFamilyName = "李", teacherOnlineStatus = TeacherOnlineStatus.ONLINE_FREE)
        result.add(lesson)
        calendar.set(1, 2, 5, 14, 0)
        val startTime2 = calendar.timeInMillis
        calendar.set(1, 2, 5, 14, 45)
        val endTime2 = calendar.timeInMillis
        val lesson2 = TimeTableLesson(lessonType = LessonType.FORMAL, startTime = startTime2, endTime = endTime2, teacherFamilyName = "李", teacherOnlineStatus = TeacherOnlineStatus.ONLINE_FREE)
        result.add(lesson2)
        return result
    }

}

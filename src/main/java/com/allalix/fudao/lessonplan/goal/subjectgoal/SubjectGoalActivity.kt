/*
 * Shows one study plan's subject goal as a header, scores, a progress bar and a radar chart. It
 * also lets the user open a bottom sheet of dimension descriptions. onCreate reads the plan id,
 * configures the chart, title bar and click handlers, then asks the presenter to load the plan.
 * The presenter answers through onGetData, which replaces the axis titles and descriptions and
 * fills every view. Scrolling fades the transparent title bar to a solid color and swaps its icon
 * and title once it is nearly opaque.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import android.animation.ArgbEvaluator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.NestedScrollView
import android.view.View
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.goal.literacyimprovegoal.LiteracyImproveGoalActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.BottomDialog
import kotlinx.android.synthetic.main.activity_subject_literacy_goal.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.px2dip
import org.jetbrains.anko.startActivity
import java.text.DecimalFormat

class SubjectGoalActivity : BaseActivity(), SubjectGoalContract.View {

    companion object {

        const val SUBJECT_GOAL_PLAN_ID = "subject_goal_plan_id"

        /**
         * The plan id travels under SUBJECT_GOAL_PLAN_ID, the key onCreate reads back.
         */
        fun start(context: Context, planId: String) {
            val intent = Intent(context, SubjectGoalActivity::class.java)
            intent.putExtra(SUBJECT_GOAL_PLAN_ID, planId)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_literacy_goal)

        // A missing extra becomes an empty id, which skips the load below and is still forwarded
        // to the improve screen.
        val planId: String = intent.getStringExtra(SUBJECT_GOAL_PLAN_ID) ?: ""
        // The presenter must exist before the load call at the end of onCreate.
        presenter = SubjectGoalPresenter(this)
        initScroll()
        radar.setTouchEnabled(false)
        radar.description.isEnabled = false
        radar.webLineWidth = 0.5f
        radar.webColor = ContextCompat.getColor(this, R.color.c28)
        radar.webLineWidthInner = 0.5f
        radar.webColorInner = ContextCompat.getColor(this, R.color.c28)
        radar.webAlpha = 255
        radar.xAxis.apply {
            // Forcing six labels matches the six default axis titles.
            setLabelCount(6, true)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // The modulo wraps the index onto the current titles, e.g. index 7 with six
                    // titles shows title 1.
                    return radarXTitles[value.toInt() % radarXTitles.size]
                }
            }
            textColor = ContextCompat.getColor(this@SubjectGoalActivity, R.color.c22)
            // The dimension is read in pixels and converted, since the chart takes its text size
            // in dp.
            textSize = radar.px2dip(radar.resources.getDimensionPixelSize(R.dimen.T02))
            xOffset = 10f
            yOffset = 4f
        }
        radar.yAxis.apply {
            // The fixed 0 to 100 range keeps every series on the same scale with five rings,
            // whatever the scores are.
            setLabelCount(5, true)
            axisMinimum = 0f
            axisMaximum = 100f
            setDrawLabels(false)
        }
        radar.legend.isEnabled = false
        progressBar.setBgColor(R.color.c01)
        progressBar.setImage(R.drawable.progress_icon_ts)
        progressBar.setGradientColors(R.color.yellow_a, R.color.y16)

        toImproveTv.setClickListener {
            startActivity<LiteracyImproveGoalActivity>("literacy_improve_goal_plan_id" to planId)
        }
        helpIv.setClickListener {
            // The descriptions stay empty until onGetData runs, so a tap before loading only shows
            // a toast.
            if (descriptions.isEmpty()) {
                toast("暂无说明~")
                return@setClickListener
            }
            showDialog(this, descriptions)
        }
        if (planId.isNotEmpty()) {
            presenter.loadStudyPlanDetail(planId)
        }
    }

    private fun initScroll() {
        val argbEvaluator = ArgbEvaluator()
        // Clamps the rate so overscroll values stay at the end colors; 0.5 gives the color halfway
        // between.
        fun getCurrentColor(fromColor: Int, toColor: Int, value: Float): Int {
            return if (value <= 0) fromColor else if (value >= 1) toColor else argbEvaluator.evaluate(value, fromColor, toColor) as Int
        }

        yxTitlebar.bottomView.visibility = View.GONE
        yxTitlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back_white)
        yxTitlebar.titleView.visibility = View.GONE

        val fromColor = ContextCompat.getColor(this, R.color.transparent)
        val toColor = ContextCompat.getColor(this, R.color.c01)
        // The bar reaches full color after scrolling this many pixels, 44dp at the device density.
        val distance = dip(44)

        // A one-slot array lets the listener lambda keep mutable state, so the icon and title
        // change only when the threshold is crossed, not on every scroll event.
        val status = intArrayOf(1) // 1 透明 2 完成
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val rate = scrollY.toFloat() / distance
            val currentColor = getCurrentColor(fromColor, toColor, rate)
            yxTitlebar.setBackgroundColor(currentColor)

            if (rate >= 0.8) {
                if (status[0] != 2) {
                    status[0] = 2
                    yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back)
                    yxTitlebar.titleView.visibility = View.VISIBLE
                }
            } else {
                if (status[0] != 1) {
                    status[0] = 1
                    yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back_white)
                    yxTitlebar.titleView.visibility = View.GONE
                }
            }
        })
    }

    private val decimalFormat = DecimalFormat("#.#")
    /**
     * These defaults label the axes until onGetData replaces them with the server's titles.
     */
    private var radarXTitles = arrayListOf("理解力", "分析力", "概括力", "抽象力", "论证力", "判断力")
    private var descriptions = arrayListOf<DimensionDirection>()

    override fun onGetData(literacyDetail: LiteracyDetail) {
        // The axis formatter and the help dialog read these two fields, so both use the loaded
        // data from here on.
        radarXTitles = literacyDetail.dimensionTitle
        descriptions = literacyDetail.dimensionDescription

        scoreImproveTv.text = literacyDetail.subjectGoalsName
        tipContentTv.text = literacyDetail.subjectGoalsDesc
        // toInt truncates, so a score of 78.9 is shown as 78.
        initKnowledgeCountTv.text = "${literacyDetail.initScore.toInt()}分"
        currentKnowledgeCountTv.text = "${literacyDetail.curScore.toInt()}分"
        targetKnowledgeCountTv.text = "${literacyDetail.goalScore.toInt()}分"
        knowledgeProgressTv.text = "你的目标已经完成${literacyDetail.progress}%，加油！"

        val avgValues = ArrayList<RadarEntry>()
        val currentValues = ArrayList<RadarEntry>()
        val goalValues = ArrayList<RadarEntry>()

        // Row 2 of radarData is the average, row 1 the current values and row 3 the goal; row 0 is
        // not drawn. The i-th value of each row lies on the axis labeled by the i-th title.
        literacyDetail.radarData[2].forEach {
            avgValues.add(RadarEntry(it.toFloat()))
        }
        literacyDetail.radarData[1].forEach {
            currentValues.add(RadarEntry(it.toFloat()))
        }
        literacyDetail.radarData[3].forEach {
            goalValues.add(RadarEntry(it.toFloat()))
        }

        // Each series fills at alpha 25 of 255, so the overlapping areas stay visible through one
        // another.
        val set1 = RadarDataSet(avgValues, "平均").apply {
            color = ContextCompat.getColor(this@SubjectGoalActivity, R.color.c26)
            fillColor = ContextCompat.getColor(this@SubjectGoalActivity, R.color.c26)
            fillAlpha = 25
            lineWidth = 1f
            setDrawValues(false)
            setDrawFilled(true)
        }
        val set2 = RadarDataSet(currentValues, "当前").apply {
            color = ContextCompat.getColor(this@SubjectGoalActivity, R.color.y15)
            fillColor = ContextCompat.getColor(this@SubjectGoalActivity, R.color.y15)
            fillAlpha = 25
            lineWidth = 1f

            setDrawValues(false)
            setDrawFilled(true)
        }
        val set3 = RadarDataSet(goalValues, "目标").apply {
            color = ContextCompat.getColor(this@SubjectGoalActivity, R.color.r25)
            fillColor = ContextCompat.getColor(this@SubjectGoalActivity, R.color.r25)
            fillAlpha = 25
            lineWidth = 1f
            setDrawValues(false)
            setDrawFilled(true)
        }

        // The data is set before animateXY so the animation plays on the new series.
        radar.data = RadarData(set1, set2, set3)
        radar.animateXY(1400, 1400, Easing.EaseInOutQuad)
        // The bar shows the same progress figure as the text above.
        progressBar.setProgress(literacyDetail.progress)
        progressBar.setWithImage()

    }

    private fun showDialog(activity: Activity, list: List<DimensionDirection>) {
        // The dialog is built on the activity, and its content closure gets the application
        // context.
        val applicationContext = activity.applicationContext
        BottomDialog(activity).setContent(R.layout.layout_bottom_dialog_d, SubjectGoalActivityShowDialogClosure(applicationContext, list)).setCancelable(true).setCanceledOnTouchOutside(true).show()
    }

    /**
     * It is assigned in onCreate before anything reads it; reading it earlier throws.
     */
    override lateinit var presenter: SubjectGoalContract.Presenter


}

/*
 * Builds a two-page ViewPager from one goal-info object. Page 0 shows the study goal name and its
 * description. Page 1 shows a radar chart and an underlined explanation that opens a bottom dialog
 * listing dimension descriptions. instantiateItem inflates each page, fills it and adds it to the
 * container, and the view itself serves as the page key that destroyItem removes. The quality page
 * keeps its chart in a field so that updateRadarChart can later load three series and swap the
 * axis titles, which means that page must be built before that call.
 */
package com.allalix.fudao.lessonplan.detail.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DimensionDirection
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanPackageDetailGoalInfo
import com.allalix.hfs.fudao.extensions.screenHeight
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.widget.BottomDialog
import com.allalix.hfs.fudao.widget.MaxHeightRecyclerView
import org.jetbrains.anko.dip
import org.jetbrains.anko.px2dip

/**
 * The goal info is only read here, never modified.
 */
class TargetPagerAdapter(private val data: PlanPackageDetailGoalInfo) : PagerAdapter() {


    /**
     * Identity holds because instantiateItem returns the inflated view itself as the page key.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    override fun getCount(): Int {
        return titleList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // getCount is 2, so the pager only requests positions 0 and 1.
        return when (position) {
            0 -> createLearnTargetView(container)
            1 -> generateQualityTargetView(container)
            else -> throw IndexOutOfBoundsException()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast succeeds because both page builders return a View.
        container.removeView(`object` as View)
    }

    @SuppressLint("SetTextI18n")
    private fun createLearnTargetView(container: ViewGroup): View {
        val view = container.inflate(R.layout.view_tab_learn_target)

        // The fixed label is joined to the goal name, which is why the SetTextI18n lint check is
        // suppressed above.
        view.findViewById<TextView>(R.id.targetTv).text = "学习目标：${data.studyGoalsName}"
        view.findViewById<TextView>(R.id.explanationTv).text = data.studyGoalsDesc

        container.addView(view)
        return view
    }

    private fun generateQualityTargetView(container: ViewGroup): View {
        val view = container.inflate(R.layout.view_tab_quality_target)
        val explanationTv = view.findViewById<TextView>(R.id.explanationTv)
        // Assigning the flags replaces any existing paint flags, leaving only anti-aliasing and an
        // underline so the text reads as a link.
        explanationTv.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
        explanationTv.setClickListener {
            // When there are no dimensions the click does nothing.
            if (data.dimension.dimension.isNotEmpty()) {
                // Walk up the context wrappers looking for the hosting activity
                var ct:Context? = explanationTv.context
                // The walk stops at the first Activity met, and the dialog is shown once for it.
                while (ct is ContextWrapper) {
                    if (ct is Activity){
                        showDialog(ct, data.dimension.dimensionDescription)
                        break
                    }
                    // Steps one wrapper inward; if a non-wrapper context is reached before any
                    // Activity, the loop ends and no dialog is shown.
                    ct = ct.baseContext
                }
            }
        }

        val radar = view.findViewById<RadarChart>(R.id.radar)
        radar.also {
            it.setTouchEnabled(false)
            it.description.isEnabled = false
            it.webLineWidth = 0.5f
            it.webColor = ContextCompat.getColor(it.context, R.color.c28)
            it.webLineWidthInner = 0.5f
            it.webColorInner = ContextCompat.getColor(it.context, R.color.c28)
            it.webAlpha = 255
            it.xAxis.also { x ->
                x.setLabelCount(6, true)

                // Maps an axis index to its title modulo the list size, so value 7.0 with six
                // titles shows index 1. The titles are read at draw time, so a later replacement
                // takes effect.
                x.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return radarXTitles[(value.toInt()) % radarXTitles.size]
                    }
                }


                x.textColor = ContextCompat.getColor(it.context, R.color.c22)
                // The chart's text size setter takes dp, so the pixel dimension is converted back
                // before being passed.
                x.textSize = it.context.px2dip(it.resources.getDimensionPixelSize(R.dimen.T02)).toFloat()
                x.xOffset = 10f
                x.yOffset = 4f

            }
            it.yAxis.also { y ->
                y.setLabelCount(5, true)
                // The web is scaled from 0 to 100, and radar values are drawn against that range.
                y.axisMinimum = 0f
                y.axisMaximum = 100f
                y.setDrawLabels(false)
            }
            it.legend.isEnabled = false

        }
        // Stored for updateRadarChart; if the page is rebuilt, this points to the newest chart.
        this.radar = radar
        container.addView(view)
        return view
    }

    /**
     * Default axis titles, used until updateRadarChart replaces them with the dimension titles.
     */
    private var radarXTitles = arrayListOf("理解力", "分析力", "概括力", "抽象力", "论证力", "判断力")

    private lateinit var radar: RadarChart
    /**
     * Must run after page 1 has been instantiated, or reading the lateinit chart throws.
     */
    fun updateRadarChart() {
        radar.also {
            val context = it.context
            val dimension = data.dimension

            //无维度数据
            if (data.dimension.dimension.isEmpty()){
                return
            }
            // Titles are swapped before data is set, so the next draw labels the axes with the new
            // names.
            radarXTitles = dimension.dimensionTitle

            // Rows 2, 1 and 3 of radarData become the average, current and target series. Each
            // value maps in order to the axis title at the same index.
            val evList2 = dimension.radarData[2].map {
                RadarEntry(it.toFloat())
            }
            val evList1 = dimension.radarData[1].map {
                RadarEntry(it.toFloat())
            }
            val evList3 = dimension.radarData[3].map {
                RadarEntry(it.toFloat())
            }
            val set2 = RadarDataSet(evList2, "平均").apply {
                setColor(ContextCompat.getColor(context, R.color.c26))
                fillColor = ContextCompat.getColor(context, R.color.c26)
                fillAlpha = 25
                lineWidth = 1f
                setDrawValues(false)
                setDrawFilled(true)
            }
            val set1 = RadarDataSet(evList1, "当前").apply {
                color = ContextCompat.getColor(context, R.color.y15)
                fillColor = ContextCompat.getColor(context, R.color.y15)
                fillAlpha = 25
                lineWidth = 1f
                setDrawValues(false)
                setDrawFilled(true)
            }
            val set3 = RadarDataSet(evList3, "目标").apply {
                color = ContextCompat.getColor(context, R.color.r25)
                fillColor = ContextCompat.getColor(context, R.color.r25)
                fillAlpha = 25
                lineWidth = 1f
                setDrawValues(false)
                setDrawFilled(true)
            }
            // Series are added as average, current, target, so the target outline is drawn last.
            it.data = RadarData(set2, set1, set3)
            // Animates both axes over 1400 ms each.
            it.animateXY(1400, 1400, Easing.EaseInOutQuad)
        }
    }

    /**
     * Its size of two sets the page count.
     */
    private val titleList by lazy {
        listOf("学习目标", "学科素养目标")
    }

    /**
     * A null activity returns without showing anything.
     */
    private fun showDialog(activity: Activity?, presents: List<DimensionDirection>) {
        if (activity == null)
            return

        val applicationContext = activity.applicationContext
        BottomDialog(activity).setContent(R.layout.layout_bottom_dialog_d, { view, dialog ->

            view.findViewById<TextView>(R.id.title).text = "指标说明"
            view.findViewById<MaxHeightRecyclerView>(R.id.recyclerView).apply {
                // Caps the list at half the screen height minus 50dp. For example, a 1920 px
                // screen at density 3 gives 960 − 150 = 810 px.
                maxHeight = applicationContext.screenHeight / 2 - dip(50)
                layoutManager = LinearLayoutManager(applicationContext)
                addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL).apply {
                    // The divider drawable is applied only if the resource resolves; otherwise the
                    // default divider stays.
                    ContextCompat.getDrawable(applicationContext, R.drawable.recyclerview_divider_half)?.also {
                        this.setDrawable(it)
                    }
                })
                // Renders one row per dimension entry, showing its name and its description.
                adapter = object : BaseQuickAdapter<DimensionDirection, BaseViewHolder>(R.layout.item_knowledge_direction, presents) {
                    override fun convert(helper: BaseViewHolder, item: DimensionDirection) {
                        helper.setText(R.id.name, item.name)
                                .setText(R.id.content, item.description)
                    }
                }
            }
            // The close icon dismisses the dialog, and the back key or a tap outside also cancels
            // it.
            view.findViewById<ImageView>(R.id.close).setClickListener {
                dialog.dismiss()
            }
        }).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show()


    }

}

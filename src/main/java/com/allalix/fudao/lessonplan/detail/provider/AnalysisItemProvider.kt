/*
 * Binds the analysis row of a multi-type package-detail list into a line chart. It also writes a
 * sentence giving the knowledge-point count, which is the x value of the last entry. The one-time
 * axis setup is guarded by the chart's description flag. That flag is on by default, and the setup
 * turns it off, so a recycled chart is not configured twice. setData then sizes both axes from the
 * last entry and either refreshes the existing dataset or builds a styled one. Colours come lazily
 * from mContext.
 */
package com.allalix.fudao.lessonplan.detail.provider

import android.annotation.SuppressLint
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailItemType
import com.allalix.hfs.fudao.datasource.repositories.entities.PackageDetailMultipleEntity
import com.allalix.hfs.fudao.datasource.repositories.entities.PlanPackageDetailAnalysisInfo
import java.util.Locale

class AnalysisItemProvider : BaseItemProvider<PackageDetailMultipleEntity, BaseViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_package_analysis
    }

    override fun viewType(): Int {
        return PackageDetailItemType.ANALYSIS.type
    }

    override fun convert(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        bindAnalysisItem(helper, data, position)
    }

    @SuppressLint("SetTextI18n")
    fun bindAnalysisItem(helper: BaseViewHolder, data: PackageDetailMultipleEntity, position: Int) {
        val typeEntity = data.typeEntity
        // Rows whose entity is not PlanPackageDetailAnalysisInfo are left unbound.
        if (typeEntity is PlanPackageDetailAnalysisInfo) {
            val description = helper.getView<TextView>(R.id.pointCount)
            val chart = helper.getView<LineChart>(R.id.chart)
            // The entry list must not be empty, because last() throws on an empty list.
            description.text = "本次目标要求掌握${typeEntity.entry.last().x.toInt()}个知识点"
            val chartDescription = chart.description
            if (chartDescription.isEnabled) {
                initChart(chart)
            }
            setData(chart, typeEntity.entry)
        }
    }

    private fun initChart(chart: LineChart) {
        chart.description.isEnabled = false
        chart.setTouchEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setDragEnabled(false)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        val xAxis = chart.xAxis
        // Forces exactly six evenly spaced labels between the axis minimum and maximum.
        xAxis.setLabelCount(6, true)
        xAxis.axisMinimum = 0f
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.textColor = colorC25
        xAxis.textSize = 11f
        xAxis.yOffset = 6f
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        val leftAxis = chart.axisLeft
        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false
        leftAxis.axisMinimum = 0f
        leftAxis.xOffset = 5f
        leftAxis.setLabelCount(6, true)
        leftAxis.textColor = colorC25
        leftAxis.textSize = 11f
        leftAxis.setDrawAxisLine(false)
        leftAxis.gridColor = colorC25
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Prints whole numbers padded to three characters, so a value of 8 becomes "
                // 8课时".
                return String.format(Locale.getDefault(), "%3.0f课时", value)
            }
        }

        val l = chart.legend
        l.isEnabled = false
    }

    private fun setData(chart: LineChart, list: List<Entry>) {
        val xAxis = chart.xAxis
        // The last entry must carry the largest x and y. For example, a last entry of (20, 40)
        // gives axes of 0–20 and 0–40, and with six labels these step by 4 and 8.
        xAxis.axisMaximum = list.last().x
        val axisLeft = chart.axisLeft
        axisLeft.axisMaximum = list.last().y

        // A rebound chart keeps its data object, so only the values are swapped in, and the data
        // and chart are told to redraw.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val set1 = chart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = list
            set1.notifyDataSetChanged()
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            val set1: LineDataSet
            set1 = LineDataSet(list, "class")
            set1.setDrawIcons(false)
            set1.mode = LineDataSet.Mode.LINEAR
            set1.color = colorR25
            set1.setCircleColor(Color.WHITE)
            set1.setCircleHoleColor(colorR25)
            set1.lineWidth = 1.5f
            set1.circleRadius = 3.5f
            set1.circleHoleRadius = 3f
            set1.setDrawCircleHole(true)
            set1.setDrawValues(false)
            set1.setDrawFilled(true)

            // The fill reaches down to the left axis minimum, which initChart sets to 0.
            set1.fillFormatter = IFillFormatter { dataSet, dataProvider ->
                val axisLeft = chart.axisLeft
                axisLeft.axisMinimum
            }

            // API level 18 and above gets the gradient drawable, while older devices get a flat
            // colour.
            if (Utils.getSDKInt() >= 18) {
                set1.fillDrawable = ContextCompat.getDrawable(mContext, R.drawable.shape_analysis_item_chart_bg)
            } else {
                set1.fillColor = colorR25
            }

            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1)

            val data = LineData(dataSets)
            chart.data = data
        }
    }

    /**
     * Resolved from mContext on first use and then cached for the life of this provider.
     */
    private val colorC25 by lazy {
        ContextCompat.getColor(mContext, R.color.c25)
    }

    private val colorR25 by lazy {
        ContextCompat.getColor(mContext, R.color.r25)
    }
}

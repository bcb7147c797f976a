/*
 * Shows playback lessons grouped by calendar month, with a title over each group. Every data
 * change goes through buildItemList, which rebuilds the shared items list and pads each finished
 * month with placeholders, while monthHeaders records each month's first item. convertItem reads
 * both lists to choose each row's title visibility and to cover placeholder rows.
 */
package com.dravotec.bussiness.pad.fragment

import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.glide.loadUrl
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class PadPlaybackListAdapter(val playerType: LessonType) : BaseQuickAdapter<PlaybackItem, BaseViewHolder>(R.layout.item_replay) {

    /**
     * Marker name that tells placeholders apart from real lessons; buildItemList strips entries
     * carrying it before each rebuild.
     */
    private val placeholderName = "8782inbuy!@#@%JKHFHIUHKJ#N*(KLDLSFJJ#*(J>3gvytg873bl:KLKJ&UHKJDBFM<F>>>?<><#M<>>G?<><"

    /**
     * yyyyMM parsed to an Int, so two items share a month exactly when their keys are equal.
     */
    private val monthKeyFormat = SimpleDateFormat("yyyyMM", Locale.getDefault())
    private val monthTitleFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    /**
     * Real lessons plus placeholders in display order; buildItemList returns this list to the base
     * adapter, so indexOf matches row positions.
     */
    private val items = ArrayList<PlaybackItem>()
    private val monthHeaders = ArrayList<PlaybackItem>()

    override fun convert(helper: BaseViewHolder, item: PlaybackItem) {
        convertItem(helper, item)
    }

    override fun setNewData(data: MutableList<PlaybackItem>?) {
        // Null data leaves the list untouched; otherwise earlier items are dropped before
        // grouping.
        data?.apply { items.clear() }?.let { super.setNewData(buildItemList(it)) }

    }

    override fun addData(data: MutableCollection<out PlaybackItem>) {
        // Appends by rebuilding everything, so month padding is recomputed across the joined data.
        super.setNewData(buildItemList(data))

    }

    /**
     * The position is not used; new data is appended and the whole list regrouped.
     */
    override fun addData(position: Int, data: MutableCollection<out PlaybackItem>) {
        super.setNewData(buildItemList(data))
    }

    protected fun convertItem(helper: BaseViewHolder, item: PlaybackItem) {
        helper.getView<ImageView>(R.id.playbackIv).loadUrl(item.imageUrl)
        val (index, id, name) = when (playerType) {
            LessonType.QA -> Triple(1, R.id.formal, "答疑")
            LessonType.FORMAL -> Triple(1, R.id.formal, "正式")
            LessonType.FREE -> Triple(0, R.id.test, "试听")
        }
        with(helper.getView<TextView>(R.id.lessonType)) {
            (background as LayerDrawable).setId(index, id)
            text = name
        }
        helper.setText(R.id.lessonName, item.lessonName)
        helper.addOnClickListener(R.id.playbackIv)
        //占位图元素点击后，丢弃点击事件
        helper.getView<View>(R.id.fakeMonthCover).setOnClickListener {

        }
        // Cover shows only on placeholder rows, where the empty listener above swallows taps.
        helper.setGone(R.id.fakeMonthCover, item.name == placeholderName)

        //用于判断时间title是否显示的逻辑
        val currentPosition = items.indexOf(item)
        if (!monthHeaders.contains(item)) {
            //不是月份头也显示为GONE
            helper.setGone(R.id.monthTitle, false)
            for (header in monthHeaders) {
                val headIndex = items.indexOf(header)
                // The three items after a header become INVISIBLE rather than GONE, keeping the
                // title's height so they line up with the header.
                if (currentPosition > headIndex && currentPosition < headIndex + 4) {
                    helper.setVisible(R.id.monthTitle, false)
                }
            }
        } else {
            helper.setVisible(R.id.monthTitle, true)
        }
        // Placeholders carry the start time of the following item, so their title shows that
        // item's month.
        helper.setText(R.id.monthTitle, monthTitleFormat.format(Date(item.startTime)))
    }


    /**
     * 根据分月(yyyyMM)的数据,在每个分月的数据后添加 4 - 数量%4 个占位数据
     * @param data                  新数据
     */
    private fun buildItemList(data: Collection<PlaybackItem>): List<PlaybackItem> {
        val newItems = ArrayList<PlaybackItem>()
        items.forEach {
            if (it.name != placeholderName) {
                newItems.add(it)
            }
        }
        newItems.addAll(data)
        items.clear()
        // Zero never equals a real yyyyMM key, so the first item always opens a month.
        var currentMonth = 0
        var currentMonthItemCount = 0
        newItems.forEach { playbackItem ->
            val itemMonth = monthKeyFormat.format(Date(playbackItem.startTime)).toInt()
            if (currentMonth != itemMonth) {
                if (currentMonthItemCount > 0) {
                    // Pads the previous month toward a multiple of four: with 6 items, 6 % 4 = 2,
                    // so 2 placeholders are added.
                    for (i in 0 until (4 - currentMonthItemCount % 4)) {
                        items.add(PlaybackItem(startTime = playbackItem.startTime).apply { name = placeholderName })
                    }
                }
                monthHeaders.add(playbackItem)
                currentMonth = itemMonth
                currentMonthItemCount = 0
            }
            currentMonthItemCount++
            items.add(playbackItem)
        }
        return items
    }
}

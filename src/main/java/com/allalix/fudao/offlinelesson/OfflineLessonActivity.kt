/*
 * Shows the downloaded lessons in a list, with an edit mode for selecting and deleting them, a row
 * for downloads still in progress, and a storage bar. The presenter loads the in-progress count
 * and the downloaded list on every resume and whenever a DownloadEvent reports completion. It
 * answers through showDownloadingCount and showDonloadedList. In edit mode, updateDeleteButton
 * builds the delete label from the adapter's checked items plus offlineCb, which stands for all
 * in-progress downloads. A confirm dialog runs the delete, and its action writes back into
 * editMode, allChecked and the views here.
 */
package com.allalix.fudao.offlinelesson

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.DownloadUtil
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.ui2.createAfdDialog
import com.allalix.fudao.lesson.R

import kotlinx.android.synthetic.main.activity_offline_lesson.*

class OfflineLessonActivity : BaseActivity(), OfflineLessonContract.View {

    override lateinit var presenter: OfflineLessonContract.Presenter

    // Changed by the title bar and by the delete action; setEditMode must be called after each
    // change to update the views.
    internal var editMode = false

    // Flips only on the select-all control and is reset after a delete.
    internal var allChecked = false

    internal lateinit var adapter: OfflineLessonAdapter

    // Last count from the presenter; it is added to the delete count when offlineCb is checked,
    // and it keeps the page from counting as empty.
    var downloadingCount = 0

    private lateinit var emptyView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_lesson)

        afdTitleBar.rightTitleView.setOnClickListener {
            editMode = !editMode
            EventCollector.recordEvent(if (editMode) "kf_ydy_lxkc_Bbj" else "kf_ydy_lxkc_Bqx")
            setEditMode(editMode)
        }
        // Select-all checks offlineCb as well, so in-progress downloads are included in the
        // deletion.
        check_allTv.setClickListener {
            allChecked = !allChecked
            if (allChecked) {
                check_allTv.text = "取消全选"
                offlineCb.isChecked = true
                adapter.selectAll(allChecked)
                deleteTv.isEnabled = true
            } else {
                check_allTv.text = "全选"
                offlineCb.isChecked = false
                adapter.selectAll(allChecked)
                deleteTv.isEnabled = false
            }
        }
        deleteTv.setClickListener {
            EventCollector.recordEvent("kf_ydy_lxkc_Bsc")
            showDeleteDialog()
        }
        emptyView = EmptyErrorPage.create(this) {
            showEmpty(R.drawable.icon_blank_nodata, "暂无已下载课程\n" + "可以在历史课程点击下载回放进行下载")
        }
        presenter = OfflineLessonPresenter(this)
        downloadingRl.setClickListener {
            EventCollector.recordEvent("kf_ydy_lxkc_Bzzxz")
            startActivity(Intent(this, DownloadingActivity::class.java))
        }
        // Storage is read only here at creation, not again on resume.
        updateRemainSpace()
        offlineCb.setOnCheckedChangeListener { _, _ ->
            updateDeleteButton()
        }
        downloadRv.layoutManager = LinearLayoutManager(this)
        // The callback runs when an item's check state changes, so the delete label stays current.
        adapter = OfflineLessonAdapter {
            updateDeleteButton()
        }
        adapter.setEmptyView(emptyView)
        presenter.loadDownloadedList()
        downloadRv.adapter = adapter

        // Reload both lists whenever a download finishes
        RxBus.add(DownloadEvent::class.java)
                .observeOn(uiScheduler())
                .subscribe {
                    // Other download states are ignored; only a completed download moves a lesson
                    // between the two lists.
                    if (LessonDownloadStatus.COMPLETE == it.state) {
                        presenter.loadDownloadingCount()
                        presenter.loadDownloadedList()
                    }
                }
                .bindLifecycle(this)

    }

    private fun updateDeleteButton() {

        // For example, with 2 lessons checked, 3 downloads running and offlineCb checked, the
        // label shows 5 and the button is enabled.
        var count = adapter.getCheckedCount()

        if (offlineCb.isChecked) {
            count += downloadingCount
        }
        deleteTv.text = "删除(${count})"
        if (count > 0) {
            deleteTv.setTextColor(ContextCompat.getColor(this, R.color.r01))
            deleteTv.isEnabled = true
        } else {
            deleteTv.setTextColor(ContextCompat.getColor(this, R.color.r13))
            deleteTv.isEnabled = false
        }
    }

    private fun showDeleteDialog() {
        createAfdDialog(this, OfflineLessonActivityShowDeleteDialogClosure(this)).show()
    }

    @JvmName("applyEditMode")
    internal fun setEditMode(editMode: Boolean) {
        // Edit mode shows the checkboxes and the select/delete bar and hides the storage bar;
        // exiting does the reverse.
        if (editMode) {
            afdTitleBar.rightTitleView.text = "取消"
            offlineCb.visibility = View.VISIBLE
            checkLl.visibility = View.VISIBLE
            spaceRv.visibility = View.GONE
        } else {
            offlineCb.visibility = View.GONE
            afdTitleBar.rightTitleView.text = "编辑"
            checkLl.visibility = View.GONE
            spaceRv.visibility = View.VISIBLE
        }
        adapter.setCheckMode(editMode)
    }

    override fun onResume() {
        super.onResume()
        presenter.loadDownloadingCount()
        presenter.loadDownloadedList()
    }

    override fun showDownloadingCount(count: Int) {
        downloadingCount = count
        // With a count of zero or less the row is hidden, which also hides offlineCb's target.
        if (count > 0) {
            downloadingRl.visibility = View.VISIBLE
            downloadingTv.text = "正在下载($count)"
        } else {
            downloadingRl.visibility = View.GONE
        }
    }

    override fun showDonloadedList(list: List<HistoryLessonInfo>) {
        adapter.setNewData(list)
        // The page counts as empty only when there are no downloaded lessons and no in-progress
        // downloads; then the edit control is hidden. onResume requests the count before the list
        // so that downloadingCount can be current here.
        val isEmpty = list.isNullOrEmpty() && downloadingCount <= 0
        afdTitleBar.rightView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun updateRemainSpace() {
        // For example, 25 available out of 100 total gives a bar at 75.
        remain_spaceTv.text = "剩余${DownloadUtil.toGigabytes(DownloadUtil.getAvailableStorage())}G可用"
        // Progress shows the used share of the storage
        remainPb.progress = (100 - 100 * DownloadUtil.getAvailableStorage() / DownloadUtil.getTotalStorage()).toInt()
    }
}

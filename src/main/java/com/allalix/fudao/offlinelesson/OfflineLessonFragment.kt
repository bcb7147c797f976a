/*
 * Shows the downloaded lessons in a list, with a row for downloads still in progress, a storage
 * gauge and an edit mode for picking items to delete. The presenter created in onViewCreated
 * reports back through showDownloadingCount and showDonloadedList. Both lists are reloaded on
 * resume and whenever a DownloadEvent reports COMPLETE. An EditEvent switches check mode on or
 * off. Deleting goes through a dialog whose confirm handler reads and resets this fragment's
 * adapter, allChecked, editing, downloadingCount and views, so those members are internal or
 * public.
 */
package com.allalix.fudao.offlinelesson

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.DownloadUtil
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.EditStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.datasource.event.EditEvent
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.ui2.afdDialog
import com.allalix.fudao.lesson.R

import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_offline_lesson.*

@Route(path = "/fd_lesson/OfflineLessonFragment")
class OfflineLessonFragment : BaseFragment(), OfflineLessonContract.View {
    // Internal so the delete-dialog handler can read the checked rows and replace the list after
    // deleting.
    internal lateinit var adapter: OfflineLessonAdapter

    // Flipped by the select-all label and reset to false by the delete-dialog handler.
    internal var allChecked = false

    internal var editing = false

    private lateinit var emptyView: View

    // Last count reported by the presenter. refreshDeleteButton adds it to the total when
    // offlineCb is checked, and showDonloadedList uses it to decide whether nothing is left.
    var downloadingCount: Int = 0

    override lateinit var presenter: OfflineLessonContract.Presenter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_offline_lesson, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Select-all sets the in-progress checkbox and every adapter row together. Changing
        // offlineCb also reruns refreshDeleteButton through the listener set further down.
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
        emptyView = EmptyErrorPage.create(requireContext()) {
            showEmpty(R.drawable.review_img_video, "暂无离线内容")
        }
        // Must be assigned before loadDownloadedList and the DownloadEvent subscriber, which both
        // call it.
        presenter = OfflineLessonPresenter(this)
        downloadingRl.setClickListener {
            EventCollector.recordEvent("kf_ydy_lxkc_Bzzxz")
            startActivity(Intent(requireContext(), DownloadingActivity::class.java))
        }
        // Runs only when the view is created, so the gauge is not refreshed on resume.
        refreshSpaceInfo()
        offlineCb.setOnCheckedChangeListener { _, _ -> refreshDeleteButton() }
        downloadRv.layoutManager = LinearLayoutManager(requireContext())
        // The adapter calls back on each row check change so the delete count stays current.
        adapter = OfflineLessonAdapter { refreshDeleteButton() }
        adapter.setEmptyView(emptyView)
        presenter.loadDownloadedList()
        downloadRv.adapter = adapter

        // Only COMPLETE events matter: a finished download leaves the in-progress count and joins
        // the downloaded list, so both are reloaded.
        RxBus.add(DownloadEvent::class.java)
                .observeOn(uiScheduler())
                .subscribe {
                    if (LessonDownloadStatus.COMPLETE == it.state) {
                        presenter.loadDownloadingCount()
                        presenter.loadDownloadedList()
                    }
                }.bindLifecycle(this)
        // Only CHANGE_STRING events toggle check mode, using the event's boolean value.
        RxBus.add(EditEvent::class.java).subscribe {
            if (it.readStatus() == EditStatus.CHANGE_STRING) {
                isEditState(it.readValue())
            }
        }.addTo(compositeDisposable())
    }

    // Unlike setEditMode, this leaves spaceRv visible.
    fun isEditState(value: Boolean) {
        if (value) {
            offlineCb.visibility = View.VISIBLE
            checkLl.visibility = View.VISIBLE
        } else {
            offlineCb.visibility = View.GONE
            checkLl.visibility = View.GONE
        }
        adapter.setCheckMode(value)
    }

    // The total counts checked rows plus every in-progress download when offlineCb is checked. For
    // example, 3 checked rows and 2 downloads give a total of 5, and the button is enabled.
    private fun refreshDeleteButton() {
        var checkedCount = adapter.getCheckedCount()
        if (offlineCb.isChecked) {
            checkedCount += downloadingCount
        }
        deleteTv.text = "删除($checkedCount)"
        if (checkedCount > 0) {
            deleteTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r01))
            deleteTv.isEnabled = true
        } else {
            deleteTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.r13))
            deleteTv.isEnabled = false
        }
    }

    private fun showDeleteDialog() {
        afdDialog(this, OfflineLessonFragmentShowDeleteDialogClosure(this)).show()
    }

    // Also hides the storage gauge while editing.
    internal fun setEditMode(on: Boolean) {
        if (on) {
            offlineCb.visibility = View.VISIBLE
            checkLl.visibility = View.VISIBLE
            spaceRv.visibility = View.GONE
        } else {
            offlineCb.visibility = View.GONE
            checkLl.visibility = View.GONE
            spaceRv.visibility = View.VISIBLE
        }
        adapter.setCheckMode(on)
    }

    override fun onResume() {
        super.onResume()

        // The count is requested before the list because showDonloadedList reads downloadingCount.
        presenter.loadDownloadingCount()
        presenter.loadDownloadedList()
    }

    // Stored for refreshDeleteButton and the empty check in showDonloadedList.
    override fun showDownloadingCount(count: Int) {
        this.downloadingCount = count
        if (count > 0) {
            downloadingRl.visibility = View
                    .VISIBLE
            downloadingTv.text = "正在下载($count)"
        } else {
            downloadingRl.visibility = View.GONE
        }
    }

    override fun showDonloadedList(list: List<HistoryLessonInfo>) {
        adapter.setNewData(list)
        // Posts SHOW_OR_GONE only when there are neither downloaded nor in-progress items.
        if (list.isEmpty() && downloadingCount <= 0) {
            RxBus.post(EditEvent(EditStatus.SHOW_OR_GONE, true))
        }

    }

    private fun refreshSpaceInfo() {
        remain_spaceTv.text =
                "剩余${DownloadUtil.toGigabytes(DownloadUtil.getAvailableStorage())}G可用"
        // Shows the used share as a percentage. With 20 available out of 80 total, 100*20/80 = 25,
        // so progress is 75.
        remainPb.progress = 100 - (100 * DownloadUtil.getAvailableStorage() /
                DownloadUtil.getTotalStorage()).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

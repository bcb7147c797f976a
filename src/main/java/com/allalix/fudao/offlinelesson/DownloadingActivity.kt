/*
 * Shows the lessons that are still downloading and lets the user pause or resume all of them,
 * select and delete some, and see free storage. onCreate wires the click handlers, builds
 * DownloadingPresenter and then DownloadingAdapter, subscribes to DownloadEvent on RxBus,
 * registers a NetworkListener and asks the presenter for the list. The presenter answers through
 * showDonloadingList. The flags isEditing, isAllChecked and isAllStarted are shared by the
 * handlers and must stay in step with the button labels they drive.
 */
package com.allalix.fudao.offlinelesson

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.allalix.fudao.download.DownloadEvent
import com.allalix.fudao.download.DownloadUtil
import com.allalix.fudao.download.NetworkListener
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDownloadStatus
import com.allalix.hfs.fudao.datasource.channel.db.entities.HistoryLessonInfo
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.tools.bindLifecycle
import com.allalix.ui2.createDialogA01
import kotlinx.android.synthetic.main.activity_downloading.*

class DownloadingActivity : BaseActivity(), DownloadingContract.View {

    private lateinit
    var adapter: DownloadingAdapter
    // When true, the state button offers "start all", and a click starts every row. When false, a
    // click pauses every row.
    private var isAllStarted = false

    private var isEditing = false

    // Flipped by the select-all button and reset to false after a deletion.
    private var isAllChecked = false
    private lateinit var emptyView: View
    lateinit var networkListener: NetworkListener

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_downloading)
        afdTitleBar.rightTitleView.setOnClickListener {
            isEditing = !isEditing
            setEditing(isEditing)
        }
        // Applies the new flag to every adapter row. The adapter's count callback also sets the
        // delete button's enabled state.
        check_allTv.setClickListener {
            isAllChecked = !isAllChecked
            if (isAllChecked) {
                adapter.setAllChecked(isAllChecked)
                deleteTv.isEnabled = true
                check_allTv.text = "取消全选"
            } else {
                adapter.setAllChecked(isAllChecked)
                deleteTv.isEnabled = false
                check_allTv.text = "全选"
            }
        }
        deleteTv.setClickListener {
            showDeleteDialog()
        }
        // Handed to the adapter, which shows it when the list is empty.
        emptyView = EmptyErrorPage.create(this,
                {
                    showEmpty(R.drawable.icon_blank_nodata,
                            "暂无正在下载课程\n课程下载后可以在这里随时随地离线查看课程回放")
                }
        )
        // The action is chosen from the flag before it is flipped. The label is then redrawn for
        // the next click.
        download_stateTv.setClickListener {
            if (isAllStarted) {
                presenter.startLessons(this.adapter.data)
            } else {
                presenter.pauseLessons(this.adapter.data)
            }
            isAllStarted = !isAllStarted
            updateStateButton()
        }
        updateRemainSpace()

        // Must be assigned before the adapter is built at the next step, because the adapter takes
        // the presenter. Reading the lateinit property any earlier would throw.
        presenter = DownloadingPresenter(this)

        downloadingRv.layoutManager = LinearLayoutManager(this)

        // Receives the number of checked rows. For example, 2 shows "删除(2)" in colour r01 and
        // enables the button, while 0 uses r13 and disables it.
        adapter = DownloadingAdapter(presenter) { count ->
            deleteTv.text = "删除($count)"
            if (count > 0) {
                deleteTv.setTextColor(ContextCompat.getColor(this, R.color.r01))
                deleteTv.isEnabled = true
            } else {
                deleteTv.setTextColor(ContextCompat.getColor(this, R.color.r13))
                deleteTv.isEnabled = false
            }
        }

        adapter.setEmptyView(emptyView)
        downloadingRv.adapter = adapter
        // A COMPLETE event refetches the whole list from the presenter, and any other state
        // updates the matching row in place. bindLifecycle ties the subscription to this activity.
        RxBus.add(DownloadEvent::class.java)
                .subscribe { event ->
                    if (LessonDownloadStatus.COMPLETE == event.state) {
                        presenter.getDownloadingList()
                    } else {
                        adapter.updateDownloadStatus(event)
                    }
                }
                .bindLifecycle(this)
        // Unregistered in onDestroy, so the listener lasts only as long as the activity.
        networkListener = NetworkListener(this)
        networkListener.register()
        presenter.getDownloadingList()
    }

    override fun onDestroy() {
        super.onDestroy()
        networkListener.unregister()
    }

    private fun showDeleteDialog() {
        createDialogA01 {
            setDialogTitle("删除提示")
            setContent("确定删除所选的课程吗？")
            setOkButton("删除") {
                // The checked rows are passed to the presenter before they are filtered out
                // locally. Reversing the two steps would send an empty selection. The dialog then
                // clears select-all, hides the title actions if no rows remain, and leaves edit
                // mode, since isEditing is true while deleting.
                presenter.deleteLessons(adapter.data.filter { it.isChecked }!!)
                adapter.setNewData(adapter.data.filter { !it.isChecked })
                isAllChecked = false
                check_allTv.text = "全选"
                updateRightTitleVisibility((adapter.data?.size ?: 0) > 0)
                isEditing = !isEditing
                setEditing(isEditing)
            }
            setCancelButton("取消")
        }.show()
    }


    private fun updateStateButton() {
        if (isAllStarted) {
            download_stateTv.text = "全部开始"
            val drawable = ContextCompat.getDrawable(this, R.drawable.tutor_icon_download)
            drawable?.let {
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set
                // from its minimum size first.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                download_stateTv.setCompoundDrawables(it, null, null, null)
            }
        } else {
            download_stateTv.text = "全部暂停"
            val drawable = ContextCompat.getDrawable(this, R.drawable.tutor_icon_suspend)
            drawable?.let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                download_stateTv.setCompoundDrawables(it, null, null, null)
            }
        }

    }

    // Edit mode shows checkRl and hides spaceRv, swaps the title text and switches the adapter's
    // edit mode. Leaving edit mode reverses all of these.
    private fun setEditing(isEditing: Boolean) {
        if (isEditing) {
            checkRl.visibility = View.VISIBLE
            spaceRv.visibility = View.GONE
            afdTitleBar.rightTitleView.text = "取消"
        } else {
            checkRl.visibility = View.GONE
            afdTitleBar.rightTitleView.text = "编辑"
            spaceRv.visibility = View.VISIBLE
        }
        adapter.setEditMode(isEditing)

    }

    override fun showDonloadingList(list: List<HistoryLessonInfo>) {
        // A non-empty list with zero active downloads per the presenter turns the button into
        // "start all".
        if (list.isNotEmpty() && presenter.getDownloadingCount() == 0) {
            isAllStarted = true
            updateStateButton()
        }
        adapter.setNewData(list)
        updateRightTitleVisibility(list.isNotEmpty())
        // Leaves edit mode once nothing remains to edit.
        if (isEditing && list.isEmpty()) {
            setEditing(false)
        }
    }

    private fun updateRightTitleVisibility(visible: Boolean) {
        afdTitleBar.rightTitleView.visibility = if (visible) View.VISIBLE else View.GONE
        download_stateTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateRemainSpace() {
        val remainSpace = DownloadUtil.getAvailableStorage()
        remain_spaceTv.text = "剩余${DownloadUtil.toGigabytes(remainSpace)}G可用"
        // Shows the used percentage, with truncating integer division. For example, 20 free of 64
        // total gives 100 - 2000/64 = 100 - 31 = 69.
        remainPb.progress =
                (100L - DownloadUtil.getAvailableStorage() * 100 / DownloadUtil.getTotalStorage()).toInt()
    }

    // Required by DownloadingContract.View and assigned in onCreate.
    override lateinit var presenter: DownloadingContract.Presenter

}

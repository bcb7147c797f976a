/*
 * Shows a list of lesson videos and opens a player when a row is tapped. The launching intent
 * supplies the data in one of two ways. A list of class ids is handed to the presenter, which
 * later calls back `showVideo` and `showVideoSize`. A list of recorded videos is instead converted
 * directly into `ClassInfo` rows and shown at once. A header above the list shows the title and
 * lesson count, and an empty view with a no-data icon stands in when the list is empty.
 */
package com.allalix.fudao

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonvideo.LibVideoPlayActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordVideo
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.ui2.YxTitleBarA1
import kotlinx.android.synthetic.main.activity_lesson_video.*

class LessonVideoListActivity : BaseActivity(), LessonVideoContract.View {
    // Intent extra keys that a caller uses to launch this screen; `onCreate` reads each of them
    // once.
    companion object {
        const val LESSON_VIDEO_LIST_IDS = "lesson_video_ids"
        const val LESSON_VIDEO_LIST_VIDEOS = "lesson_video_videos"
        const val LESSON_VIDEO_LIST_SUBJECT = "lesson_video_subject"
        const val LESSON_VIDEO_LIST_TITLE = "lesson_video_title"
        const val LESSON_VIDEO_PAGE_TITLE = "lesson_page_title"
    }

    // Assigned only when class ids are present, so any use of it has to stay inside that branch.
    override lateinit var presenter: LessonVideoContract.Presenter
    private lateinit var lessonVideoAdapter: BaseQuickAdapter<ClassInfo, BaseViewHolder>
    private lateinit var headerView: View
    private lateinit var emptyView: View
    private lateinit var titleName: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_video)

        val classIds = intent.getStringArrayListExtra(LESSON_VIDEO_LIST_IDS)

        val videos = intent.getParcelableArrayListExtra<RecordVideo>(LESSON_VIDEO_LIST_VIDEOS)

        // The subject defaults to 1 when the extra is absent; it is sent both to the presenter and
        // to the player on click.
        val subject = intent.getIntExtra(LESSON_VIDEO_LIST_SUBJECT, 1)
        titleName = intent.getStringExtra(LESSON_VIDEO_LIST_TITLE)
        val pageTitle = intent.getStringExtra(LESSON_VIDEO_PAGE_TITLE)
        // The title bar keeps its layout-defined text unless a non-empty page title is passed.
        if (pageTitle != null && pageTitle.isNotEmpty()) {
            val titleBar = findViewById<YxTitleBarA1>(R.id.yxTitlebar)
            titleBar.titleView.setText(pageTitle)
        }
        // Inflated with `attachToRoot` false because the adapter, not the content view, becomes
        // the parent of these views.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_lesson_video_list, findViewById<ViewGroup>(android.R.id.content), false)
        emptyView = layoutInflater.inflate(R.layout.layout_empty, findViewById<LinearLayout>(R.id.rootLayout), false)

        val contentTv = emptyView.findViewById<TextView>(R.id.emptyContentTv)
        contentTv.text = "暂无数据"
        val topDrawable = ContextCompat.getDrawable(this@LessonVideoListActivity, R.drawable.icon_blank_nodata)
        if (topDrawable != null) {
            contentTv.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null)
        }

        lessonVideoAdapter = object : BaseQuickAdapter<ClassInfo, BaseViewHolder>(R.layout.item_lesson_video) {
            override fun convert(helper: BaseViewHolder, item: ClassInfo) {
                // The header occupies adapter position 0, so the first video is labeled 1, the
                // second 2, and so on.
                val adapterPosition = helper.adapterPosition
                helper.setText(R.id.lebalTv, adapterPosition.toString())
                        .setText(R.id.videoNameTv, item.name)
                        .setText(R.id.videoDuration, "视频时长：${formatDuration(item.duration)}")
            }

        }
        // Setting this keeps the header visible while the empty view is displayed, instead of
        // hiding it.
        lessonVideoAdapter.setHeaderAndEmpty(true)
        lessonVideoAdapter.addHeaderView(headerView)
        lessonVideoAdapter.setEmptyView(emptyView)
        // Here `position` indexes `adapter.data` and excludes the header, so the cast row is the
        // one that was tapped; its url and name are passed to the player.
        lessonVideoAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            LibVideoPlayActivity.start(this@LessonVideoListActivity, (adapter.data[position] as ClassInfo).url, "", subject, (adapter.data[position] as ClassInfo).name)
        }

        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@LessonVideoListActivity)
            adapter = lessonVideoAdapter
        }

        // If both extras are present, both branches run, and whichever `showVideo` call runs last
        // decides the list.
        if (classIds != null && classIds.isNotEmpty()) {
            presenter = LessonVideoListPresenter(this)
            presenter.requestClassInfo(MiniClassParam(subject, classIds))
        }

        if (videos != null && videos.isNotEmpty()) {
            // Each `RecordVideo` is copied into a `ClassInfo` so that both sources feed the same
            // adapter type.
            val list = videos.mapTo(ArrayList<ClassInfo>()) {
                ClassInfo(it.name, it.duration, it.url)
            }
            showVideoSize(list.size)
            showVideo(list)
        }
    }

    // `setNewData` replaces the whole list; with an empty list the empty view appears under the
    // header.
    override fun showVideo(classInfoList: List<ClassInfo>) {
        lessonVideoAdapter.setNewData(classInfoList)
    }

    override fun showVideoSize(size: Int) {
        // The header title comes from the intent title, while `size` may be a server total rather
        // than the length of the shown list.
        headerView.findViewById<TextView>(R.id.titleTv).text = titleName
        headerView.findViewById<TextView>(R.id.totalSizeTv).text = "共$size" + "节课"
    }

    // Takes milliseconds and drops the remainder below one second. For example, 3725000 gives 3725
    // s, which splits into 1 h 2 min 5 s and prints all three units. 125000 prints only minutes
    // and seconds (2 and 5), and 4000 prints only 4 seconds.
    private fun formatDuration(duration: Long): String {

        val temp = duration / 1000
        val hours = temp / 3600
        val minutes = temp % 3600 / 60
        val seconds = temp % 60
        // A negative duration yields the unknown label; the values computed above are not used in
        // that case.
        return if (duration < 0) {
            "未知"
        } else {
            if (hours >= 1) {
                "${hours}小时${minutes}分${seconds}秒"
            } else {
                if (minutes >= 1) {
                    "${minutes}分${seconds}秒"
                } else {
                    "${seconds}秒"
                }
            }
        }
    }
}

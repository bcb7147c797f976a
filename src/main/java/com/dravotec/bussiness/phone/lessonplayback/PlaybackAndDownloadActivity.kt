/*
 * Hosts a two-page pager: page 0 is a ReviewPlaybackFragment for FORMAL, FREE and QA lessons, and
 * page 1 is a fragment fetched by route. The title switch and the pager keep each other in step.
 * Each page change decides which right-hand title control shows: the type filter checkbox on page
 * 0, or the edit text on page 1. Picking a type in the dropdown logs it, relabels the checkbox and
 * passes the type to the playback fragment, found by its saved tag. Edit toggles go out on RxBus
 * as EditEvent, and incoming SHOW_OR_GONE events set noDownloadTag, which hides the edit text.
 */
package com.dravotec.bussiness.phone.lessonplayback

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.dravotec.bussiness.playback.view.CheckBoxPop
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.RxBus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.EditStatus
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackType
import com.allalix.hfs.fudao.datasource.event.EditEvent
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.AfdSwitchButton
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.activity_playback_and_download.*

@Route(path = "/fd_replay/playbackAndDownloadActivity")
class PlaybackAndDownloadActivity : BaseActivity() {

    // Its left side stands for page 0 and its right side for page 1.
    lateinit var titleSwitchButton: AfdSwitchButton

    private lateinit var pagerAdapter: PlaybackAndDownloadAdapter

    // Starts at ALL and is replaced only in switchPlayType.
    private var currPlayType = PlaybackType.ALL
    // Flipped on each tap of the edit text and not reset when the page changes.
    private var editMode = false
    // Built once by the first switchPlayType call in onCreate and reused after that.
    private var selectionPop: PopupWindow? = null
    private lateinit var typeArray: List<PlaybackType>
    // Set in instantiateItem; while it is null, a type picked in the dropdown is not forwarded to
    // any fragment.
    private var currentFragmentTag: String? = null

    // Holds the latest SHOW_OR_GONE value, so moving back to page 1 does not show an edit text
    // that was hidden.
    private var noDownloadTag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_and_download)


        findViewById<ImageView>(R.id.leftTitleView).setClickListener {
            finish()
        }

        findViewById<TextView>(R.id.rightTitleTv).setClickListener {
            editMode = !editMode
            updateEditState(editMode)
        }


        titleSwitchButton = findViewById(R.id.middleTitleView)
        titleSwitchButton.invalidate()
        // The pager scroll also fires onPageSelected, so selectSide and updateTitleViews run again
        // for the same side.
        titleSwitchButton.buttonClickListener = { isLeftSelected ->
            viewPager.setCurrentItem( if(isLeftSelected) 0 else 1, true)
            if (isLeftSelected) updateTitleViews(true)
            else updateTitleViews(false)
        }

        pagerAdapter = PlaybackAndDownloadAdapter()
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the switch in step with swipes; getCount is 2, so only positions 0 and 1
                // arrive here.
                titleSwitchButton.selectSide(position == 0)
                when (position) {
                    0 -> updateTitleViews(true)
                    1 -> updateTitleViews(false)
                }
            }
        })


        findViewById<CheckBox>(R.id.rightTitleCb).setOnClickListener {
            selectionPop?.showAsDropDown(titleCl)
        }
        // Must be set before switchPlayType, because initGradeListPop reads it and lateinit would
        // throw.
        typeArray = PlaybackType.values().toList()
        // The first call logs ALL, builds the dropdown and labels the checkbox.
        switchPlayType(currPlayType)

        val disposable = RxBus.add(EditEvent::class.java).subscribe {
            // Only SHOW_OR_GONE events are handled; readValue true hides the edit text and false
            // shows it.
            if (it.readStatus() == EditStatus.SHOW_OR_GONE) {
                noDownloadTag = it.readValue()
                if (it.readValue()) findViewById<TextView>(R.id.rightTitleTv).visibility = View.GONE
                else findViewById<TextView>(R.id.rightTitleTv).visibility = View.VISIBLE
            }
        }
        // The subscription is added to the composite disposable instead of being dropped.
        disposable.addTo(compositeDisposable())

    }

    private fun switchPlayType(type: PlaybackType) {
        logPlayType(type)
        // Only builds the popup on the first call; later calls do nothing because of the null
        // check.
        initGradeListPop(typeArray)
        currPlayType = type
        findViewById<CheckBox>(R.id.rightTitleCb).text = type.typeStr
    }

    private fun logPlayType(type: PlaybackType) {
        // This when has no else branch, so a new PlaybackType value needs a key added here before
        // the code compiles.
        val key = when (type) {
            PlaybackType.ALL -> "kf_wdfd_Bqb"
            PlaybackType.FORMAL -> "kf_wdfd_Bzsk"
            PlaybackType.FREE -> "kf_wdfd_Bstk"
            PlaybackType.NOT_BOUND -> "kf_wdfd_Bdyk"
        }
        EventCollector.recordEvent(key)
    }

    //初始化筛选pop
    private fun initGradeListPop(types: List<PlaybackType>) {
        if (null == selectionPop) {
            findViewById<CheckBox>(R.id.rightTitleCb).visibility = View.VISIBLE
            // The callback first updates currPlayType and then pushes it into the fragment; the
            // tag only ever comes from a ReviewPlaybackFragment.
            selectionPop = object : CheckBoxPop<PlaybackType>(this@PlaybackAndDownloadActivity,
                    types, {
                switchPlayType(it)
                currentFragmentTag?.let {
                    (supportFragmentManager.findFragmentByTag(it) as ReviewPlaybackFragment).changeLessonType(currPlayType)
                }
            }) {
                override fun getItemText(t: PlaybackType): String {
                    return t.typeStr
                }

            }
            // Unchecks the dropdown checkbox whenever the popup closes, whether or not a type was
            // picked.
            selectionPop?.setOnDismissListener {
                findViewById<CheckBox>(R.id.rightTitleCb).isChecked = false
            }
        }
    }

    private fun updateEditState(isEdit: Boolean) {
        if (isEdit) {
            findViewById<TextView>(R.id.rightTitleTv).text = "取消"
        } else {
            findViewById<TextView>(R.id.rightTitleTv).text = "编辑"
        }
        // Listeners get the new mode through CHANGE_STRING.
        RxBus.post(EditEvent(EditStatus.CHANGE_STRING, isEdit ))
    }

    // isLeft true means page 0.
    private fun updateTitleViews(isLeft: Boolean) {
        if (isLeft) {
            findViewById<CheckBox>(R.id.rightTitleCb).visibility = View.VISIBLE
            findViewById<TextView>(R.id.rightTitleTv).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.rightTitleCb).visibility = View.GONE
            if (noDownloadTag) findViewById<TextView>(R.id.rightTitleTv).visibility = View.GONE
            else findViewById<TextView>(R.id.rightTitleTv).visibility = View.VISIBLE
        }
    }

    // Declared inner so it can write currentFragmentTag.
    inner class PlaybackAndDownloadAdapter : FragmentPagerAdapter(supportFragmentManager) {

        override fun getCount(): Int = 2


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // super reuses a fragment already held by the manager, so the tag is also recorded
            // when the page is reattached, not just when it is first created.
            val fragment = super.instantiateItem(container, position) as Fragment
            if (fragment is ReviewPlaybackFragment) {
                currentFragmentTag = fragment.tag
            }
            return fragment
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> ReviewPlaybackFragment.newInstance(arrayOf(LessonType.FORMAL, LessonType.FREE, LessonType.QA))
                // The cast assumes this route yields a Fragment.
                1 -> ARouter.getInstance().build("/fd_lesson/OfflineLessonFragment").navigation() as Fragment
                else -> ReviewPlaybackFragment.newInstance(arrayOf(LessonType.FORMAL, LessonType.FREE, LessonType.QA))
            }
        }
    }

}

/*
 * Shows a list of lesson playbacks filtered by a type chosen from a dropdown in the title bar.
 * onCreate finds the title bar's right-side CheckBox, clears fragments the manager already holds,
 * then calls selectType with the default ALL. selectType logs an event, builds the popup on its
 * first call, stores the type and swaps in a list fragment built from it. Picking an item in the
 * popup calls selectType again, and closing the popup unchecks the CheckBox.
 */
package com.dravotec.bussiness.phone.myplayback

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import com.dravotec.bussiness.playback.view.CheckBoxPop
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackType
import com.allalix.hfs.fudao.extensions.fragment.replaceFragment
import com.allalix.hfs.fudao.extensions.view.dismissIfShowing
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.AfdTitleBar
import kotlinx.android.synthetic.main.activity_my_playback.*

@Route(path = "/fd_replay/myPlaybackActivity")
class MyPlaybackActivity : BaseActivity() {
    // Current filter; createFragment reads it, so selectType must set it before building the
    // fragment.
    private var selectedType: PlaybackType = PlaybackType.ALL

    private lateinit var playbackSelectionTv: CheckBox
    private var selectionPop: PopupWindow? = null
    private lateinit var typeArray: List<PlaybackType>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_playback)
        // The CheckBox stays hidden until initTypePop makes it visible.
        playbackSelectionTv = afdTitleBar.findViewById<CheckBox>(afdTitleBar.getPositionViewId(AfdTitleBar.TitleLayoutPosition.Right))
        playbackSelectionTv.setOnClickListener { _ ->
            selectionPop?.showAsDropDown(afdTitleBar)
        }
        afdTitleBar.setTitle("我的回放")
        typeArray = PlaybackType.values().toList()
        // Clears fragments the manager already holds, such as ones restored after recreation, so
        // the fragment that selectType adds is the only one in the container.
        supportFragmentManager.fragments.forEach {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        selectType(selectedType)
    }


    override fun onPause() {
        super.onPause()
        // Closing the popup here also runs its dismiss listener, which unchecks the CheckBox.
        selectionPop?.dismissIfShowing()
    }

    private fun initTypePop(typeList: List<PlaybackType>) {
        // Built only once; later calls do nothing, so the item list passed on the first call stays
        // in use.
        if (selectionPop == null) {
            playbackSelectionTv.visibility = View.VISIBLE
            selectionPop = object : CheckBoxPop<PlaybackType>(this, typeList, { selectType(it) }) {
                override fun getItemText(t: PlaybackType): String {
                    return t.typeStr
                }
            }.apply {
                setOnDismissListener {
                    this@MyPlaybackActivity.playbackSelectionTv.isChecked = false
                }
            }
        }
    }

    private fun selectType(it: PlaybackType) {
        reportTypeEvent(it)
        // Until the popup exists, the click listener's safe call does nothing.
        initTypePop(typeArray)
        selectedType = it
        playbackSelectionTv.text = it.typeStr
        // The type's display string is used as the fragment tag.
        replaceFragment(createFragment(), R.id.fragmentContainer, selectedType.typeStr)
    }

    private fun reportTypeEvent(it: PlaybackType) {
        val eventName = when (it) {
            PlaybackType.ALL -> "kf_wdfd_Bqb"
            PlaybackType.FORMAL -> "kf_wdfd_Bzsk"
            PlaybackType.FREE -> "kf_wdfd_Bstk"
            PlaybackType.NOT_BOUND -> "kf_wdfd_Bdyk"
        }
        EventCollector.recordEvent(eventName)
    }

    private fun createFragment(): Fragment {
        // ALL, the else branch, requests FORMAL, FREE and QA together; NOT_BOUND maps to QA alone.
        return when (selectedType) {
            PlaybackType.FORMAL -> PlaybackListFragment.newInstance(arrayOf(LessonType.FORMAL))
            PlaybackType.FREE -> PlaybackListFragment.newInstance(arrayOf(LessonType.FREE))
            PlaybackType.NOT_BOUND -> PlaybackListFragment.newInstance(arrayOf(LessonType.QA))
            else -> PlaybackListFragment.newInstance(arrayOf(LessonType.FORMAL, LessonType.FREE, LessonType.QA))
        }
    }

}

/*
 * Wraps a PlaybackListFragment for FREE and QA lessons in a layout that also holds leftCustomView.
 * The child fragment is kept in a field. On the first onActivityCreated it is either restored from
 * the child fragment manager or newly added. On later calls, while the field is still set, it is
 * replaced back into the container. leftCustomView is resumed in onResume and has its disposables
 * cleared in onPause.
 */
package com.dravotec.bussiness.phone.myask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.bussiness.phone.myplayback.PlaybackListFragment
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.extensions.fragment.addChildFragment
import com.allalix.hfs.fudao.extensions.fragment.replaceChildFragment
import com.allalix.hfs.fudao.mvp.BaseFragment
import kotlinx.android.synthetic.main.fragment_playback_wrapper.leftCustomView

class TeacherAskListFragment : BaseFragment() {
    private var playbackFragment: PlaybackListFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playback_wrapper, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        playbackFragment.let {
            if (it == null) {
                val fragmentContainer = R.id.fragmentContainer
                // Restored state means the child fragment manager already holds the fragment, so
                // it is looked up instead of a second one being added.
                playbackFragment = savedInstanceState?.let {
                    childFragmentManager.findFragmentById(fragmentContainer) as PlaybackListFragment?
                } ?: PlaybackListFragment.newInstance(arrayOf(LessonType.FREE, LessonType.QA), isShowType = false).also { fragment ->
                    addChildFragment(fragment, fragmentContainer)
                }
            } else {
                replaceChildFragment(it, R.id.fragmentContainer, null)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        leftCustomView.onResume()
    }

    override fun onPause() {
        super.onPause()
        leftCustomView.clearDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

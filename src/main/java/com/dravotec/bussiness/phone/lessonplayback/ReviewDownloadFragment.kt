/*
 * Inflates the fragment_playback_list layout and does nothing else; its onDestroyView only calls
 * the base class, so it keeps BaseFragment's behaviour unchanged.
 */
package com.dravotec.bussiness.phone.lessonplayback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.mvp.BaseFragment

class ReviewDownloadFragment:BaseFragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_playback_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

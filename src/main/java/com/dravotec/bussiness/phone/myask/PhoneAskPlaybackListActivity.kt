/*
 * Hosts a PlaybackListFragment under a title bar and configures it from intent extras. newIntent
 * packs a title, a flag and lesson types into the intent. onCreate reads the title and types back,
 * using a default title and an empty type array when they are absent. It then reuses the fragment
 * that was restored after recreation, or creates and adds a new one.
 */
package com.dravotec.bussiness.phone.myask

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravotec.bussiness.phone.myplayback.PlaybackListFragment
import com.allalix.fudao.replay.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.extensions.fragment.addFragment
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_single_fragment_with_title_bar.afdTitleBar
import java.io.Serializable

@Route(path = "/fd_replay/playbackActivity")
class PhoneAskPlaybackListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_with_title_bar)
        val title = intent.getSerializableExtra("playbackTitle") as? String ?: "无标题"
        // A missing extra, or one that is not an array, falls back to an empty array of lesson
        // types.
        val type = intent.getSerializableExtra("playbackType") as? Array<LessonType> ?: arrayOf()
        afdTitleBar.titleView.text = title
        val fragmentContainer = R.id.fragmentContainer
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up to avoid adding a duplicate.
        val fragment = if (savedInstanceState == null) {
            null
        } else {
            supportFragmentManager.findFragmentById(fragmentContainer) as PlaybackListFragment?
        } ?: PlaybackListFragment.newInstance(type, isShowType = false).also {
            addFragment(it, fragmentContainer)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        println("onDestroy")
    }

    companion object {
        fun newIntent(context: Context, title: String, isHuixue: Boolean, vararg types: LessonType): Intent {
            val intent = Intent(context, PhoneAskPlaybackListActivity::class.java)
            intent.putExtra("playbackType", types as Serializable)
            intent.putExtra("playbackTitle", title)
            intent.putExtra("isHuixue", isHuixue)
            return intent
        }
    }

}

/*
 * Opens a two-tab pager for a lesson's preview or review material, with a video tab and a
 * knowledge-card tab. onCreate reads the videos, cards and type from the intent and fills
 * fragmentList and titleList for that type. It then installs the inner adapter, which serves pages
 * and tab titles from those lists by position.
 */
package com.allalix.fudao.lesson.prepareandreview

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewCard
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PrepareAndReviewVideo
import com.allalix.hfs.fudao.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_prepare_and_review.*

class PrepareAndReviewActivity : BaseActivity() {
    companion object {
        const val VIDEO_PARAM = "param_video"
        const val CARD_PARAM = "param_card"
        const val TYPE_PARAM = "param_type"
    }

    // Pages are kept in tab order and must stay index-aligned with titleList, since the adapter
    // reads both lists by the same position.
    val fragmentList = ArrayList<Fragment>(2)

    val titleList = arrayListOf("预习视频", "预习知识卡片")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepare_and_review)
        val videos = intent.getParcelableArrayListExtra<PrepareAndReviewVideo>(VIDEO_PARAM)
        val cards = intent.getParcelableArrayListExtra<PrepareAndReviewCard>(CARD_PARAM)
        val type = intent.getStringExtra(TYPE_PARAM)
        // Only "preview" and "review" fill fragmentList; any other type leaves it empty, so the
        // pager has no pages.
        if (type == "preview") {
            yxTitlebar.titleView.text = "预习"
            titleList.clear()
            titleList.add("预习视频")
            titleList.add("预习知识卡片")
            fragmentList.clear()
            // The type strings passed here match the fragment's check, so each fragment shows the
            // list that was placed in its matching slot.
            fragmentList.add(LessonDetailVideoFragment.newInstance(videos, arrayListOf(), "prepare_video"))
            fragmentList.add(KnowledgeCardFragment.newInstance(cards, arrayListOf(), "prepare_card"))
        } else if (type == "review") {
            yxTitlebar.titleView.text = "复习"
            titleList.clear()
            titleList.add("复习视频")
            titleList.add("复习知识卡片")
            fragmentList.clear()
            fragmentList.add(LessonDetailVideoFragment.newInstance(arrayListOf(), videos, "review_video"))
            fragmentList.add(KnowledgeCardFragment.newInstance(arrayListOf(), cards, "review_card"))
        }
        viewPager.adapter = PrepareAndReviewAdapter(supportFragmentManager)
        // This call comes after the adapter is set, because the tabs are built from the adapter's
        // page count and getPageTitle.
        tabLayout.setupWithViewPager(viewPager)

    }

    /**
     * 预习复习页面适配器
     */
    inner class PrepareAndReviewAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }
    }
}

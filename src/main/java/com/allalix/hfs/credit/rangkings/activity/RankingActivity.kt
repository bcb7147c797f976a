/*
 * Shows a points leaderboard screen: a popup menu picks the time span, a top tab row picks
 * personal or group ranking, and a second tab row stays in step with a ViewPager of RankFragment
 * pages, one per range. The chosen time and people type are kept in timeType and peopleType, and
 * any change to them goes through initRankFragments. That method rebuilds the lower tabs and
 * installs a new MyPagerAdapter, which passes both types and the page's range to each fragment as
 * Bundle arguments. Most clicks also log analytics events, and updateTimeTv turns a remaining-time
 * count into a label.
 */
package com.allalix.hfs.credit.rangkings.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.allalix.hfs.base.BaseActivity
import com.allalix.hfs.credit.R
import com.allalix.hfs.credit.rangkings.RankingsChoiceMenu
import com.allalix.hfs.credit.rangkings.adapter.RankingsChoiceAdapter
import com.allalix.hfs.credit.rangkings.eumes.PeopleType
import com.allalix.hfs.credit.rangkings.eumes.RangeType
import com.allalix.hfs.credit.rangkings.eumes.TimeType
import com.allalix.hfs.credit.rangkings.fragment.RankFragment
import com.allalix.hfs.utils.UmengEvent
import com.allalix.log.LogUtils
import com.allalix.ui.scrolllayout.ScrollableLayout
import com.allalix.utils.extensions.setDrawableRight
import android.support.design.widget.TabLayout
import kotlinx.android.synthetic.main.activity_ranking.*

class RankingActivity : BaseActivity() {
    // Bundle argument keys that MyPagerAdapter.getItem writes for each RankFragment: the time
    // type, the people type and the range dimension.
    companion object {
        const val TIME = "time"
        const val PEOPLE = "people"
        const val RANGE = "range"
    }

    // Built on first use, which is the first call in setListeners, so it exists before any click
    // can reach it.
    private val rankingsChoiceMenu by lazy {
        RankingsChoiceMenu(context())
    }

    // Current filters, starting at weekly and personal; both are read by the tab listeners to pick
    // analytics events and to rebuild the pages.
    private var timeType = TimeType.WEEK
    private var peopleType = PeopleType.PERSON
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because every findViewById and synthetic view reference
        // below depends on it.
        setContentView(R.layout.activity_ranking)
        setEventId("phb_home_self_in")
        setListeners()
        setupTabs()
    }

    // Wires the time-span popup, its anchor row and the instructions link.
    private fun setListeners() {
        rankingsChoiceMenu.setOnItemClickListener(object : RankingsChoiceAdapter.ChoiceOnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The popup closes and marks the item even when the early return below skips the
                // rest.
                rankingsChoiceMenu.dismiss()
                rankingsChoiceMenu.onItemSelected(view, position)
                // Nothing is rebuilt when timeType.type already equals position + 1; for example,
                // picking position 0 while the type value is 1 stops here.
                if (timeType.type == position + 1) return
                val choice = rankingsChoiceMenu.getChoices()[position]
                val tv = findViewById<TextView>(R.id.choiceTv)
                tv.text = choice
                // Position 0 selects weekly and any other position selects all-time, so the menu
                // is treated as having two choices.
                if (position == 0) {
                    timeType = TimeType.WEEK
                    UmengEvent.onEvent(this@RankingActivity, "jf_phb_Bzph")

                    LogUtils.logEvent("phb_home_week_click")
                } else {
                    timeType = TimeType.ALL
                    UmengEvent.onEvent(this@RankingActivity, "jf_phb_Bzhp")
                    LogUtils.logEvent("phb_home_sofar_click")
                }
                // The people type is read from the top tab position, 0 for personal and otherwise
                // group, which keeps it in line with what peopleType holds.
                initRankFragments(timeType, if (topTabs.selectedTabPosition == 0) PeopleType.PERSON else PeopleType.GROUP)
            }
        })
        // Resets the arrow on every dismiss, including dismisses from an item click or from a
        // touch outside the popup.
        rankingsChoiceMenu.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val tv = findViewById<TextView>(R.id.choiceTv)
                tv.setDrawableRight(R.drawable.ranking_icon_down)
            }
        })
        // Toggles the popup and flips the arrow icon, up while it is open and down once it is
        // closed, then anchors it under the title frame.
        findViewById<LinearLayout>(R.id.choiceLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (rankingsChoiceMenu.isShowing) {
                    rankingsChoiceMenu.dismiss()
                    val tv = findViewById<TextView>(R.id.choiceTv)
                    tv.setDrawableRight(R.drawable.ranking_icon_down)
                } else {
                    val tv = findViewById<TextView>(R.id.choiceTv)
                    tv.setDrawableRight(R.drawable.ranking_icon_up)
                    rankingsChoiceMenu.show(findViewById<FrameLayout>(R.id.flTitle))
                }
            }
        })
        findViewById<TextView>(R.id.instructionTv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UmengEvent.onEvent(this@RankingActivity, "jf_phb_Bsm")
                LogUtils.logEvent("phb_home_sm_click")
                startActivity(Intent(this@RankingActivity, RankIntroduceActivity::class.java))
            }
        })
    }

    // The top tabs are added before their listener is registered, so the first tab's automatic
    // selection fires no callback; the explicit initRankFragments call at the end covers that
    // first load.
    private fun setupTabs() {
        topTabs.addTab(topTabs.newTab().setText("我的排行"))
        topTabs.addTab(topTabs.newTab().setText("集体排行"))
        topTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    LogUtils.logEvent("phb_home_wdph_click")
                    if (timeType == TimeType.WEEK) {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zhph_Bgrph")
                    } else {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zph_Bgrph")
                    }

                    val tv = findViewById<TextView>(R.id.topTypeTv)
                    tv.text = "我的积分榜"
                    findViewById<ImageView>(R.id.topTypeIv).setImageResource(R.drawable.rank_img_medal_wode)
                    peopleType = PeopleType.PERSON
                    initRankFragments(timeType, peopleType)
                } else {
                    LogUtils.logEvent("phb_home_jtph_click")
                    if (timeType == TimeType.WEEK) {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zhph_Bjtph")
                    } else {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zph_Bjtph")
                    }
                    val tv = findViewById<TextView>(R.id.topTypeTv)
                    tv.text = "集体积分榜"
                    findViewById<ImageView>(R.id.topTypeIv).setImageResource(R.drawable.rank_img_medal_jiti)
                    peopleType = PeopleType.GROUP
                    initRankFragments(timeType, peopleType)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        // Keeps the lower tabs in step with swipes, while the listener below moves the pager when
        // a tab is tapped, so the two stay bound both ways.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(myRankTabs))
        myRankTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only moves the page and logs; the event name depends on both peopleType and
                // timeType.
                viewPager.currentItem = tab.position
                if (peopleType == PeopleType.PERSON) {
                    if (timeType == TimeType.WEEK) {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zhph_Bgrphzfl")
                    } else {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zph_Bgrphzfl")
                    }
                } else {
                    if (timeType == TimeType.WEEK) {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zhph_Bjtphzfl")
                    } else {
                        UmengEvent.onEvent(this@RankingActivity, "jf_phb_zph_Bjtphzfl")
                    }
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        // At this point the first top tab is selected, so the first load is personal and weekly.
        initRankFragments(timeType, if (topTabs.selectedTabPosition == 0) PeopleType.PERSON else PeopleType.GROUP)
    }

    private fun createTabView(title: String): View {
        // Inflated with no parent because TabLayout.Tab.setCustomView attaches the view itself.
        val tabView = LayoutInflater.from(this).inflate(R.layout.tab_credit_rank, null)
        val tabTv = tabView.findViewById<TextView>(R.id.tabTv)
        tabTv.text = title
        return tabView
    }

    // removeAllTabs clears the selection, and the first tab added afterwards becomes selected, so
    // the pager shown after a rebuild always opens on its first page.
    fun initRankFragments(time: TimeType, people: PeopleType) {
        myRankTabs.removeAllTabs()
        if (people == PeopleType.PERSON) {
            myRankTabs.addTab(myRankTabs.newTab().setCustomView(createTabView("班级榜")))
            myRankTabs.addTab(myRankTabs.newTab().setCustomView(createTabView("学校榜")))
            myRankTabs.addTab(myRankTabs.newTab().setCustomView(createTabView("全国榜")))
        } else {
            myRankTabs.addTab(myRankTabs.newTab().setCustomView(createTabView("班级在学校排行")))
            myRankTabs.addTab(myRankTabs.newTab().setCustomView(createTabView("学校在全国排行")))
        }

        // A new adapter is created on each call, because its time and people types are fixed at
        // construction.
        val adapter = MyPagerAdapter(supportFragmentManager, time, people)
        viewPager.adapter = adapter
        // A limit of 2 keeps every page alive for three pages; for example, the third page stays
        // loaded while the first is shown.
        viewPager.offscreenPageLimit = 2
        viewPager.currentItem = myRankTabs.selectedTabPosition
    }

    // updateTime is the remaining time in milliseconds
    fun updateTimeTv(updateTime: Int) {
        // Integer division truncates the time; for 90,000,000 ms, day is 1, and hour is
        // (90,000,000 − 86,400,000) / 3,600,000 = 1, with any leftover minutes dropped.
        val day = updateTime / 1000 / 60 / 60 / 24
        val hour = (updateTime - day * 1000 * 60 * 60 * 24) / 1000 / 60 / 60
        val tv = findViewById<TextView>(R.id.updateTimeTv)
        tv.text = "本周排行榜还有${day}天${hour}小时更新"
    }

    // Inner so it can reach the activity's findViewById for the scrollable layout.
    private inner class MyPagerAdapter(fm: FragmentManager, val timeType: TimeType, val peopleType: PeopleType) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val fragment = RankFragment()
            val args = Bundle()
            args.putInt(TIME, timeType.type)
            args.putInt(PEOPLE, peopleType.type)
            // For personal pages, positions 0, 1 and 2 map to CLASS, SCHOOL and COUNTRY; for group
            // pages, positions 0 and 1 map to SCHOOL and COUNTRY. Any other position leaves RANGE
            // unset, and getCount keeps positions inside these ranges.
            if (peopleType == PeopleType.PERSON) {
                when (position) {
                    0 -> args.putInt(RANGE, RangeType.CLASS.dimension)
                    1 -> args.putInt(RANGE, RangeType.SCHOOL.dimension)
                    2 -> args.putInt(RANGE, RangeType.COUNTRY.dimension)
                }
            } else {
                when (position) {
                    0 -> args.putInt(RANGE, RangeType.SCHOOL.dimension)
                    1 -> args.putInt(RANGE, RangeType.COUNTRY.dimension)
                }
            }
            fragment.arguments = args
            return fragment
        }

        override fun getCount(): Int {
            return if (peopleType == PeopleType.PERSON) 3 else 2
        }

        /**
         * Empty, because the tab labels come from the custom views built in createTabView.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        /**
         * Tells the scroll helper which fragment is the visible page, so the scrollable layout
         * tracks the page now on screen; the cast assumes getItem is the only source of pages.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            val fragment = obj as RankFragment
            val scrollableLayout = findViewById<ScrollableLayout>(R.id.scrollableLayout)
            scrollableLayout.helper.setCurrentScrollableContainer(fragment)
        }

        /**
         * POSITION_NONE makes the pager treat every existing fragment as stale when the data
         * changes, so the pages are recreated rather than reused.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }
}

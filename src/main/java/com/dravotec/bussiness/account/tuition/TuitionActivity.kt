/*
 * Shows tuition pages in a ViewPager, with each page's fragment built by the injected TuitionApi.
 * onCreate first fills tuitionApi through ARouter and stores the "from" extra in the shared
 * companion field. It then picks a one-page or two-page setup from the cached profile flag. That
 * setup assigns tuitionAdapter, so it must come before restoreState. In the two-page setup, the
 * title switch button and the pager keep each other in step, and initTab moves the pager according
 * to intent flags, both on create and on every new intent.
 */
package com.dravotec.bussiness.account.tuition

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.ViewStub

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.allalix.fudao.api.tuition.TuitionApi
import com.allalix.fudao.log.EventCollector
import com.allalix.fudao.tuition.R
import com.allalix.hfs.fudao.adapter.FixedSizeFragmentPagerAdapter
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.mvp.BaseActivity
import com.allalix.hfs.fudao.widget.AfdSwitchButton
import com.allalix.hfs.fudao.widget.AfdTitleBar

@Route(path = "/fd_tuition/tuitionActivity")
class TuitionActivity : BaseActivity() {

    /**
     * Filled only by ARouter.inject in onCreate, through the generated injector. The adapter reads
     * it when it builds pages, so nothing may build a page before that call.
     */
    @Autowired
    lateinit var tuitionApi: TuitionApi

    private lateinit var tuitionAdapter: TuitionPagerAdapter

    companion object {
        const val FROM_FUDAO = 1 // 辅导跳转的
        const val FROM_MIME = 2 // 我的跳转的
        const val FROM_APPOINTMENT = 3 // 预约处理跳转的
        /**
         * Because it lives in the companion object, it is shared by all instances and outlives
         * each activity. Every onCreate overwrites it, falling back to FROM_MIME when the "from"
         * extra is missing.
         */
        var from = FROM_MIME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any page is created, because createFragment calls tuitionApi.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_tuition)
        from = intent.getIntExtra("from", FROM_MIME)
        if (kodein.instance<UserInfoCache>().isProfileIncomplete) {
            initTeacher()
        } else {
            initStudent()
        }
        // tuitionAdapter is only assigned inside initTeacher or initStudent, so this call must
        // stay after that branch.
        tuitionAdapter.restoreState(savedInstanceState)
        initTab(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            initTab(intent)
        }
    }

    /**
     * Both flags are checked independently, so when both are set, routePeriod wins and the pager
     * ends on page 0. ViewPager clamps the index to the adapter's range, so routeTuition on the
     * one-page adapter ends on page 0 as well.
     */
    fun initTab(intent: Intent) {
        if (intent.getBooleanExtra("routeTuition", false)) {
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager.currentItem = 1
        }
        if (intent.getBooleanExtra("routePeriod", false)) {
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager.currentItem = 0
        }
    }

    private fun initTeacher() {
        // 1: single page (teacher)
        tuitionAdapter = TuitionPagerAdapter(1)
        // The inflated stub supplies the afdTitleBar and viewPager views looked up just below, so
        // inflation must come first.
        findViewById<ViewStub>(R.id.vsTeacher).inflate()
        afdTitleBar = findViewById(R.id.afdTitleBar)
        afdTitleBar.setTitle("我的学费")
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = tuitionAdapter
    }

    private fun initStudent() {
        // 2: two pages (student)
        tuitionAdapter = TuitionPagerAdapter(2)
        findViewById<ViewStub>(R.id.vsStudent).inflate()
        afdTitleBar = findViewById(R.id.afdTitleBar)
        titleSwitchButton = afdTitleBar.findViewById(afdTitleBar.getLayoutId(AfdTitleBar.TitleLayoutPosition.Middle))
        // The switch reports true for its left side, which maps to page 0. False maps to page 1.
        titleSwitchButton.buttonClickListener = {
            if (it) {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(0, true)
            } else {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(1, true)
            }
        }
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = tuitionAdapter
        viewPager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                // Keeps the switch in step with swipes and records a separate event per side.
                // Position 0 counts as left, and every other position counts as right.
                override fun onPageSelected(position: Int) {
                    val isSelectedLeft = position == 0
                    if (isSelectedLeft) {
                        EventCollector.recordEvent("value_wdxf_Bxfye")
                    } else {
                        EventCollector.recordEvent("value_wdxf_Bsyks")
                    }
                    titleSwitchButton.selectSide(isSelectedLeft)
                }
            }
        )
    }

    private lateinit var afdTitleBar: AfdTitleBar

    /**
     * Only initStudent assigns this, so in the one-page setup any read of it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleSwitchButton: AfdSwitchButton

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        tuitionAdapter.saveState(outState)
    }

    /**
     * type serves both as the page count passed to the base adapter and as the selector in
     * createFragment.
     */
    private inner class TuitionPagerAdapter(val type: Int) : FixedSizeFragmentPagerAdapter(supportFragmentManager, type) {

        /**
         * With type 1, every position gets the tuition fragment. Otherwise position 0 gets the
         * lesson-period fragment, position 1 gets the tuition fragment, and any other position
         * throws.
         */
        override fun createFragment(position: Int): Fragment {
            return when (type) {
                1 -> {
                    tuitionApi.newTuitionFragment()
                }
                else -> {
                    when (position) {
                        0 -> {
                            if (from == FROM_APPOINTMENT) {
                                tuitionApi.newLessonPeriod4PhoneFragment()
                            } else if (intent.getBooleanExtra("routePeriod", false)) {
                                tuitionApi.newLessonPeriod4PhoneFragment()
                            } else {
                                tuitionApi.newLessonPeriod4PhoneFragment()
                            }
                        }
                        1 -> {
                            tuitionApi.newTuitionFragment()
                        }
                        else -> {
                            throw IndexOutOfBoundsException()
                        }
                    }
                }
            }
        }

        override fun setFragment(position: Int, item: Fragment) {
        }
    }
}

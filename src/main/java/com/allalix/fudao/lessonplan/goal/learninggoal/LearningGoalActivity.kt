/*
 * Shows one learning goal: the goal's name and description come from the launching intent, and the
 * study plan ids are passed to the presenter to load. When the presenter calls back with
 * onGetData, the activity fills the counts and progress bar and builds three pages of knowledge
 * points. dataList is the state that onGetData and the pager adapter share, and its order must
 * match titleList. Scrolling the first 44dp blends the title bar from transparent to the c01
 * color. Past 80% of that range, the bar switches to a dark back icon and shows the title.
 */
package com.allalix.fudao.lessonplan.goal.learninggoal

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.allalix.fudao.lesson.R
import com.allalix.fudao.widget.EmptyErrorPage
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearningGoalDetail
import com.allalix.hfs.fudao.mvp.BaseActivity

import kotlinx.android.synthetic.main.activity_learning_goal.*
import org.jetbrains.anko.dip

class LearningGoalActivity : BaseActivity(), LearningGoalContract.View {
    companion object {

        private const val EXTRA_GOAL_NAME = "goal_name"
        private const val EXTRA_GOAL_DESCRIPTION = "goal_description"
        private const val EXTRA_STUDY_PLAN_IDS = "study_plan_ids"

        /**
         * The ids travel as a string array list extra and are read back with
         * getStringArrayListExtra. A null name or description becomes empty text in onCreate.
         */
        fun start(context: Context, name: String?, description: String?, ids: ArrayList<String>) {
            val intent = Intent(context, LearningGoalActivity::class.java)
            intent.putExtra(EXTRA_GOAL_NAME, name)
            intent.putExtra(EXTRA_GOAL_DESCRIPTION, description)
            intent.putExtra(EXTRA_STUDY_PLAN_IDS, ids)
            context.startActivity(intent)
        }
    }

    /**
     * This is assigned in onCreate before loadStudyPlans runs. Reading it any earlier throws,
     * because it is lateinit.
     */
    override lateinit var presenter: LearningGoalContract.Presenter

    /**
     * The inflater is created on first use, which comes from the pager adapter after the activity
     * exists.
     */
    private val inflaterDelegate = lazy {
        LayoutInflater.from(this)
    }

    val inflater: LayoutInflater by inflaterDelegate

    /**
     * Page titles by index. They are the same strings, in the same order, as the keys onGetData
     * reads, so the title of page i matches dataList[i].
     */
    val titleList = listOf(
            "已掌握",
            "未掌握",
            "未学习"
    )

    /**
     * Holds one list of knowledge point names per page. The adapter reads it by position, so it
     * must hold three entries before an adapter is attached.
     */
    val dataList = ArrayList<ArrayList<String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learning_goal)
        // Missing extras fall back to empty text and an empty id list, so the load is still
        // requested.
        val goalName = intent?.getStringExtra(EXTRA_GOAL_NAME) ?: ""
        val goalDescription = intent?.getStringExtra(EXTRA_GOAL_DESCRIPTION) ?: ""
        val studyPlanIds = intent?.getStringArrayListExtra(EXTRA_STUDY_PLAN_IDS) ?: emptyList()
        presenter = LearningGoalPresenter(
                this
        )
        scoreImproveTv.text = goalName
        tipContentTv.text = goalDescription
        initScroll()
        progressBar.apply {
            setBgColor(R.color.c01)
            setImage(R.drawable.progress_icon_ts)
            setGradientColors(R.color.yellow_a, R.color.y16)
        }
        // Hands each newly selected page index to the pager's own updateCurrentPage.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                viewPager.updateCurrentPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // The load is requested last, after every view it writes to has been configured.
        presenter.loadStudyPlans(studyPlanIds)
    }

    private fun initScroll() {
        val argbEvaluator = ArgbEvaluator()
        // The fraction is clamped to 0..1, so scrolling past the range keeps the end color.
        // evaluate returns Any, hence the cast.
        val argbInterpolate: (Int, Int, Float) -> Int = { startColor, endColor, fraction ->
            when {
                fraction <= 0 -> startColor
                fraction >= 1 -> endColor
                else -> argbEvaluator.evaluate(fraction, startColor, endColor) as Int
            }
        }
        yxTitlebar.bottomView.visibility = View.GONE
        yxTitlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back_white)
        yxTitlebar.titleView.visibility = View.GONE
        val startColor = ContextCompat.getColor(this, R.color.transparent)
        val endColor = ContextCompat.getColor(this, R.color.c01)
        // 1: transparent title bar with white back icon, 2: opaque title bar with title shown
        var status = 1
        // Worked example at density 3: dip(44) is 132px, so scrollY 66 gives fraction 0.5 and a
        // half-blended color. From about 106px the fraction reaches 0.8 and the bar switches to
        // the opaque look.
        val maxScrollY = dip(44)
        scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val fraction = scrollY.toFloat() / maxScrollY
            val invoke = argbInterpolate(startColor, endColor, fraction)

            yxTitlebar.setBackgroundColor(invoke)
            // The status check means the icon and title change only when the threshold is crossed,
            // not on every scroll event.
            if (fraction >= 0.8) {
                if (status != 2) {
                    status = 2
                    yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back)
                    yxTitlebar.titleView.visibility = View.VISIBLE
                }
            } else {
                if (status != 1) {
                    status = 1
                    yxTitlebar.leftIconView.setImageResource(R.drawable.selector_back_white)
                    yxTitlebar.titleView.visibility = View.GONE
                }
            }
        }
    }

    override fun onGetData(learningGoalDetail: LearningGoalDetail) {
        targetKnowledgeCountTv.text = "${learningGoalDetail.targetCount}个"
        ownKnowledgeCountTv.text = "${learningGoalDetail.completeCount}个"
        knowledgeProgressTv.text = "你的目标已经完成了${learningGoalDetail.progress}%, 加油"
        progressBar.apply {
            setProgress(learningGoalDetail.progress)
            setWithImage()
        }
        // Clearing first stops repeated callbacks from growing the list past the three entries the
        // adapter reads.
        dataList.clear()
        // A missing category gives an empty list, which the adapter shows as an empty page.
        dataList.add(learningGoalDetail.knowledgePoints["已掌握"] ?: arrayListOf())
        dataList.add(learningGoalDetail.knowledgePoints["未掌握"] ?: arrayListOf())
        dataList.add(learningGoalDetail.knowledgePoints["未学习"] ?: arrayListOf())
        // A new adapter is attached on each data load. setupWithViewPager then pulls the tab
        // labels from getPageTitle.
        val adapter = KnowledgePointsAdapter()
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    inner class KnowledgePointsAdapter : PagerAdapter() {

        /**
         * Each page is keyed by its own root view, which instantiateItem returns.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Builds one page: a chip for each string, or the empty view when the list has no items.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layout = inflater.inflate(R.layout.layout_knowledge_points, container, false)
            val flexBox = layout.findViewById<FlexboxLayout>(R.id.flexBox)
            val emptyPage = layout.findViewById<EmptyErrorPage>(R.id.emptyView)
            val list = dataList[position]
            if (list.size > 0) {
                flexBox.visibility = View.VISIBLE
                emptyPage.visibility = View.GONE
                for (i in 0 until list.size) {
                    // Inflated with flexBox as its parent for layout params but not attached, then
                    // added explicitly.
                    val textView = inflater.inflate(R.layout.item_knowledge_points, flexBox, false) as TextView
                    textView.text = list[i]
                    flexBox.addView(textView)
                }
            } else {
                flexBox.visibility = View.GONE
                emptyPage.visibility = View.VISIBLE
                emptyPage.showEmpty()
            }
            // The layout must be both added to the container and returned, because
            // isViewFromObject compares against the returned object.
            container.addView(layout)
            return layout
        }

        /**
         * Removes the view that instantiateItem returned. A revisited page is rebuilt from
         * dataList.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        /**
         * Fixed at three pages, matching titleList and the three lists in dataList.
         */
        override fun getCount(): Int = 3
    }

}

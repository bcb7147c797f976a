/*
 * Shows one study plan as a card with two goals: a learning goal with a percent score and a
 * subject goal with an ability score, each with a progress bar. The plan, a single-card flag and a
 * zero-based index travel through the fragment arguments built by newInstance, and initView reads
 * them back once the activity exists. Tapping either goal opens its detail activity with ids taken
 * from the plan's modes and packages.
 */
package com.allalix.fudao.lessonplan.growth

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.goal.learninggoal.LearningGoalActivity
import com.allalix.fudao.lessonplan.goal.subjectgoal.SubjectGoalActivity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.widget.span.buildSpans
import kotlinx.android.synthetic.main.fragment_growth_aim.*
import kotlin.math.roundToInt

class StudyAimFragment : BaseFragment() {
    internal lateinit var studyPlan: StudyPlan

    companion object {
        private const val AIM_DATA_KEY = "key_aim_data"
        private const val AIM_IS_SINGLE_KEY = "key_aim_isSingle"
        private const val AIM_INDEX_KEY = "key_aim_index"
        /**
         * The plan is stored as a Serializable, so StudyPlan must be serializable for the bundle
         * to hold it.
         */
        fun newInstance(aimData: StudyPlan, isSingle: Boolean, index: Int): StudyAimFragment {
            val fragment = StudyAimFragment()
            val bundle = Bundle()
            bundle.putSerializable(AIM_DATA_KEY, aimData)
            bundle.putBoolean(AIM_IS_SINGLE_KEY, isSingle)
            bundle.putInt(AIM_INDEX_KEY, index)
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_growth_aim, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        if (arguments?.getBoolean(AIM_IS_SINGLE_KEY) == true) {
            studyAimTitleTv.text = "学习任务"
        } else {
            // The stored index is zero-based but shown one-based, so index 0 gives the title
            // 学习任务（1）.
            studyAimTitleTv.text = "学习任务" + "（${(arguments?.getSerializable(AIM_INDEX_KEY) as Int) + 1}）"
        }

        // studyPlan must be set here before the click listeners and lazy colours below read it.
        studyPlan = arguments?.getSerializable(AIM_DATA_KEY) as StudyPlan

        studyAimTv.text = studyPlan.studyGoalsName
        literacyAimTv.text = studyPlan.subjectGoalsName

        studyAimLayout.setClickListener {
            LearningGoalActivity.start(requireContext(), studyPlan.studyGoalsName,
                    studyPlan.studyGoalsDesc, getStudyGoalIds(studyPlan))
        }
        literacyAimLayout.setClickListener {
            // Needs at least one mode with at least one package, or indexing the first element
            // throws.
            SubjectGoalActivity.start(requireContext(), studyPlan.modes[0].packages[0].id)
        }

        studyProgressTv.text = buildSpans {
            foregroundColor(
                smallColor
            ) { text("已完成") }
            style(Typeface.BOLD) {
                foregroundColor(
                    bigColor
                ) { text("${studyPlan.scoreRate}%") }
            }
        }

        studyDistanceTv.text = buildSpans {
            foregroundColor(smallColor) { text("离目标还有") }
            style(Typeface.BOLD) {
                foregroundColor(
                    bigColor
                ) { text("${100 - studyPlan.scoreRate}%") }
            }
        }

        studyPb.progress = studyPlan.scoreRate

        literacyProgressTv.text = buildSpans {
            foregroundColor(
                smallColor
            ) { text("已提升到") }
            style(Typeface.BOLD) {
                foregroundColor(
                    bigColor
                ) { text("${studyPlan.subjectAbility}分") }
            }
        }

        literacyDistanceTv.text = buildSpans(StudyAimFragmentInitViewClosure7(this))
        // When the goal score is zero the bar keeps its layout value. Otherwise, ability 60
        // against goal 80 gives 0.75 × 100 = 75.
        if (studyPlan.subjectGoalsScore != 0) {
            literacyPb.progress = (studyPlan.subjectAbility.toFloat() / studyPlan.subjectGoalsScore * 100).roundToInt()
        }
    }

    /**
     * Collects every package id across all modes in order. A plan with no modes or packages yields
     * an empty list.
     */
    fun getStudyGoalIds(plan: StudyPlan): ArrayList<String> {
        val arr = ArrayList<String>()
        plan.modes.forEach {
            it.packages.forEach {
                arr.add(it.id)
            }
        }
        return arr
    }

    /**
     * Lazy because requireContext works only once the fragment is attached. It is first read
     * inside initView.
     */
    internal val bigColor by lazy { ContextCompat.getColor(requireContext(), R.color.c12) }

    internal val smallColor by lazy { ContextCompat.getColor(requireContext(), R.color.c25) }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

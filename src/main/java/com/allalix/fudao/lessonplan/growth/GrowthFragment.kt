/*
 * Drives the growth page. onViewCreated wires refresh, the plan list, the goal pager and the three
 * pickers, then presenter.refresh starts the load. The presenter answers through the View
 * callbacks: showCreditInfo fills the learning figures, showFollowInfo caches the contact, and
 * showStudyPlanFilter stores the grade, subject and semester map, shows its first path and calls
 * applyFilter. showStudyPlanList then builds one goal page per plan, and refreshPlanData shows the
 * selected plan's packages from the same plans list. Each picker lists the options under the
 * labels already picked, read back from the label texts.
 */
package com.allalix.fudao.lessonplan.growth

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.allalix.base.RefreshDelegate
import com.allalix.fudao.lesson.R
import com.allalix.fudao.lessonplan.widget.CommonListPop
import com.allalix.fudao.lessonplan.widget.LessonTargetViewPager
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlan
import com.allalix.hfs.fudao.extensions.view.setClickListener
import com.allalix.hfs.fudao.mvp.BaseFragment
import com.allalix.hfs.fudao.mvp.RefreshWrapper
import com.allalix.hfs.fudao.widget.span.buildSpans
import com.allalix.permission.Granter
import com.allalix.permission.callback.OnGrantedListener
import com.allalix.ui2.afdDialog

/** 成长: days and hours learned, the study plans' goals picked by grade, subject and semester, and each plan's packages (written from its closures). */
@Route(path = "/fd_lesson/GrowthFragment")
class GrowthFragment : BaseFragment(), GrowthContract.View {
    /**
     * Created with the fragment itself, so it exists before onViewCreated calls refresh.
     */
    override var presenter: GrowthContract.Presenter = GrowthPresenter(this)
    override lateinit var refreshDelegate: RefreshDelegate
    /**
     * Grade to subject to semester list; null until showStudyPlanFilter, so pickers opened earlier
     * show empty lists.
     */
    var filterConditions: Map<String, Map<String, List<String>>>? = null
    var followInfo: FollowInfo? = null
    /**
     * The last delivered plans, indexed by goal page position in refreshPlanData.
     */
    private var plans: List<StudyPlan> = emptyList()
    private lateinit var planAdapter: PlanAdapter

    /** While the goal pages are dragged, pulling to refresh is off. */
    var isAimScroll = false
        set(value) {
            // The setter reads the view, so setting the flag after the view is destroyed throws.
            field = value
            requireView().findViewById<View>(R.id.refreshLayout).isEnabled = !value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_growth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshDelegate = RefreshWrapper(refreshLayout)
        // Pull to refresh repeats the whole load from presenter.refresh.
        refreshLayout.setOnRefreshListener(GrowthFragmentInlinedSamIAndroidSupportV4WidgetSwipeRefreshLayoutOnRefreshListenerClosure0 { presenter.refresh() })
        planAdapter = PlanAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.planRv).run {
            layoutManager = LinearLayoutManager(context)
            adapter = planAdapter
        }
        val pager = view.findViewById<LessonTargetViewPager>(R.id.aimPager)
        pager.addOnPageChangeListener(GrowthFragmentInitHeaderInlinedApplyLambda1(pager, this))
        view.findViewById<View>(R.id.gradePickTv).setClickListener {
            showPop(R.id.gradePickTv, filterConditions?.keys?.toList()) { GrowthFragmentInitGradePopInlinedApplyLambda1(it, this) }
        }
        view.findViewById<View>(R.id.subjectPickTv).setClickListener {
            // Subjects come from the grade label's current text; if that text is not a key, the
            // list is null and the popup is empty.
            showPop(R.id.subjectPickTv, filterConditions?.get(pickText(R.id.gradePickTv))?.keys?.toList()) { GrowthFragmentInitSubjectPopInlinedApplyLambda1(it, this) }
        }
        view.findViewById<View>(R.id.semesterPickTv).setClickListener {
            // Semesters need both the grade and subject labels to match keys of filterConditions.
            showPop(R.id.semesterPickTv, filterConditions?.get(pickText(R.id.gradePickTv))?.get(pickText(R.id.subjectPickTv))) { GrowthFragmentInitSemesterPopInlinedApplyLambda1(it, this) }
        }
        view.findViewById<View>(R.id.contactTv).setClickListener {
            if (followInfo == null) afdDialog(GrowthFragmentShowConnectDialogClosure(this)).show()
            else afdDialog(GrowthFragmentShowConnectDialogClosure2(this)).show()
        }
        // The empty view also opens the presenter's get-package dialog.
        view.findViewById<View>(R.id.emptyView).setClickListener { presenter.showGetPackageDialog() }
        presenter.refresh()
    }

    private fun pickText(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun showPop(anchor: Int, items: List<String>?, listener: (CommonListPop) -> CommonListPop.OnItemClickListener) {
        val pop = CommonListPop(requireContext())
        // A null item list shows as an empty popup.
        pop.setData(items.orEmpty().toMutableList())
        // indexOf gives -1 when the label text is not an item, and maxOf turns that into 0: items
        // [a, b] with label b select 1, and with label c select 0.
        pop.setSelectedPosition(maxOf(0, items.orEmpty().indexOf(pickText(anchor))))
        // The factory gets the popup so its listener can refer to that same popup.
        pop.setItemClickListener(listener(pop))
        pop.setOutsideTouchable(true)
        pop.showMatchParentWidth(requireView().findViewById(anchor))
    }

    /** Loads the plans of the picked grade, subject and semester; tag names the picker that changed. */
    fun applyFilter(grade: String, subject: String, semester: String, tag: String) {
        presenter.getStudyPlanList(grade, subject, semester)
    }

    /** Shows the packages of the plan whose goal page is selected. */
    fun refreshPlanData(position: Int) {
        // An out-of-range position, such as any position while plans is empty, leaves the page
        // unchanged.
        val plan = plans.getOrNull(position) ?: return
        requireView().findViewById<LessonTargetViewPager>(R.id.aimPager).updateCurrentPage(position)
        // The adapter gets the plan's subject and grade before its new package rows.
        planAdapter.setSubjectAndGrade(plan.subject, plan.grade)
        planAdapter.setNewData(plan.allPackages)
    }

    override fun showEmptyOrErrorView() {
        finishRefresh()
        // The empty and plan layouts are toggled as a pair; showStudyPlanList does the reverse.
        requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.planLayout).visibility = View.GONE
    }

    override fun showFollowInfo(followInfoProto: FollowInfo?) {
        followInfo = followInfoProto
    }

    override fun showCreditInfo(info: ExtendStatInfo) {
        requireView().findViewById<TextView>(R.id.learnDaysTv).text = buildSpans(GrowthFragmentShowCreditInfoClosure(this, info.sumDayOfLearn))
        requireView().findViewById<TextView>(R.id.learnHoursTv).text = buildSpans(GrowthFragmentShowCreditInfoClosure2(this, info.totalSessionTime))
        requireView().findViewById<TextView>(R.id.weekHoursTv).text = buildSpans(GrowthFragmentShowCreditInfoClosure3(this, info.prevWeekSumSessionTime))
    }

    override fun showStudyPlanFilter(data: Map<String, Map<String, List<String>>>) {
        filterConditions = data
        // Each level takes its first entry; any empty level shows the empty view and stops, though
        // the map stays stored for the pickers.
        val grade = data.keys.firstOrNull() ?: return showEmptyOrErrorView()
        // getValue cannot miss here, as grade and subject were just read from the same map.
        val subject = data.getValue(grade).keys.firstOrNull() ?: return showEmptyOrErrorView()
        val semester = data.getValue(grade).getValue(subject).firstOrNull() ?: return showEmptyOrErrorView()
        requireView().findViewById<TextView>(R.id.gradePickTv).text = grade
        requireView().findViewById<TextView>(R.id.subjectPickTv).text = subject
        requireView().findViewById<TextView>(R.id.semesterPickTv).text = semester
        applyFilter(grade, subject, semester, "init")
    }

    override fun showStudyPlanList(planList: List<StudyPlan>) {
        finishRefresh()
        // Plans are replaced before the empty check, so an empty answer also clears the old ones
        // and refreshPlanData then does nothing.
        plans = planList
        if (planList.isEmpty()) return showEmptyOrErrorView()
        requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<View>(R.id.planLayout).visibility = View.VISIBLE
        // A fresh adapter is made for each answer, using childFragmentManager because the goal
        // pages live inside this fragment.
        requireView().findViewById<LessonTargetViewPager>(R.id.aimPager).adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount() = planList.size
            // Each page gets its plan, whether it is the only one, and its position.
            override fun getItem(position: Int) = StudyAimFragment.newInstance(planList[position], planList.size == 1, position)
        }
        // Page 0's packages are shown first, matching the pager's start.
        refreshPlanData(0)
    }

    fun callPhone(phone: String) {
        Granter.with(activity).permission(Manifest.permission.CALL_PHONE).request(object : OnGrantedListener {
            // Dialling starts only from onGranted, after CALL_PHONE is granted.
            override fun onGranted() {
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
            }
        })
    }
}

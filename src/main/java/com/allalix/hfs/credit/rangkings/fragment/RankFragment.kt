/*
 * Shows one ranking list in a RecyclerView. In onActivityCreated it turns the integer codes in its
 * arguments into the time, people and range filters, then asks the presenter to load rankings. The
 * presenter answers through onGetMyRank or onGetGroupRank. Each of these builds a fresh adapter
 * for the result and passes the remaining time to the host activity when that activity is a
 * RankingActivity. getScrollableView exposes the same list to the surrounding scroll container.
 */
package com.allalix.hfs.credit.rangkings.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.allalix.hfs.base.BaseFragment
import com.allalix.hfs.credit.R
import com.allalix.hfs.credit.rangkings.activity.RankingActivity
import com.allalix.hfs.credit.rangkings.adapter.GroupRankingAdapter
import com.allalix.hfs.credit.rangkings.adapter.MyRankingAdapter
import com.allalix.hfs.credit.rangkings.eumes.PeopleType
import com.allalix.hfs.credit.rangkings.eumes.RangeType
import com.allalix.hfs.credit.rangkings.eumes.TimeType
import com.allalix.hfs.credit.rangkings.presenter.RankContract
import com.allalix.hfs.credit.rangkings.presenter.RankPresenter
import com.allalix.hfs.credit.rangkings.task.RankingsTask
import com.allalix.ui.scrolllayout.ScrollableHelper
import com.allalix.yxrequest.tasks.entity.Rankings
import kotlinx.android.synthetic.main.fragment_rank_list.*

class RankFragment: BaseFragment(), RankContract.RankView, ScrollableHelper.ScrollableContainer{
    // The presenter is created on first access through the delegate below, which happens in
    // onActivityCreated once the view exists.
    private val presenterLazy = lazy { RankPresenter(this,RankingsTask())}
    private var rangeType: RangeType = RangeType.CLASS
    private var timeType: TimeType = TimeType.WEEK
    private var peopleType: PeopleType = PeopleType.PERSON
    private val presenter:RankContract.RankPresenter by presenterLazy
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?=
            inflater.inflate(R.layout.fragment_rank_list,container,false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When arguments is null, the field defaults CLASS, WEEK and PERSON stay in force.
        arguments?.let {
            val time = it.getInt("time")
            val people = it.getInt("people")
            val range = it.getInt("range")
            // getInt returns 0 for a missing key, so a bundle without "time", "people" or "range"
            // gives ALL, GROUP and COUNTRY. Only the value 1 selects WEEK or PERSON, and only 1 or
            // 2 selects CLASS or SCHOOL.
            timeType = if(time == 1) TimeType.WEEK else TimeType.ALL
            peopleType = if(people == 1) PeopleType.PERSON else PeopleType.GROUP
            rangeType = when(range){
                1 -> RangeType.CLASS
                2 -> RangeType.SCHOOL
                else -> RangeType.COUNTRY
            }
        }
        // The layout manager is set before loading so the adapter assigned later in a callback can
        // lay out its rows.
        rankRv.layoutManager = LinearLayoutManager(context())
        presenter.loadRankings(timeType,peopleType,rangeType)
    }
    override fun onGetMyRank(ranking: Rankings) {
        val adapter = MyRankingAdapter(context())
        // The adapter is handed the empty view and the current range and time filters together
        // with the data.
        adapter.setEmptyView(emptyTv)
        adapter.updateRanking(ranking,rangeType,timeType)
        rankRv.adapter = adapter
        (activity as? RankingActivity)?.updateTimeTv(ranking.timeLeft)
    }

    override fun onGetGroupRank(ranking: Rankings) {
        val adapter = GroupRankingAdapter(context())
        adapter.setEmptyView(emptyTv)
        adapter.updateRanking(ranking,rangeType,timeType)
        rankRv.adapter = adapter
        (activity as? RankingActivity)?.updateTimeTv(ranking.timeLeft)
    }

    // The scroll container uses the ranking list to decide how scrolling is shared between it and
    // the list.
    override fun getScrollableView(): View {
        return rankRv
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

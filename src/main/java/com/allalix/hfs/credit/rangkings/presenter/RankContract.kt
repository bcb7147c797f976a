/*
 * Defines how the ranking screen and its presenter talk: the presenter takes the three filters,
 * and the view gets results through either the personal or the group callback.
 */
package com.allalix.hfs.credit.rangkings.presenter

import com.allalix.hfs.base.BaseView
import com.allalix.hfs.credit.rangkings.eumes.PeopleType
import com.allalix.hfs.credit.rangkings.eumes.RangeType
import com.allalix.hfs.credit.rangkings.eumes.TimeType
import com.allalix.yxrequest.tasks.entity.Rankings

interface RankContract {
    interface RankView: BaseView {
        fun onGetMyRank(ranking: Rankings)
        fun onGetGroupRank(ranking: Rankings)
    }
    interface RankPresenter{
        fun loadRankings(time: TimeType, peopleType: PeopleType, range: RangeType)
    }
}

/*
 * Loads rankings for a view and sends the result to the right callback. It shows progress,
 * requests data through the task using the filters' codes, and hands the subscription to the view
 * through addDisposable. Progress is dismissed in doFinally, so it closes whether the request
 * succeeds, fails or is disposed. The people type then chooses the personal or the group callback.
 */
package com.allalix.hfs.credit.rangkings.presenter

import com.allalix.hfs.credit.rangkings.eumes.PeopleType
import com.allalix.hfs.credit.rangkings.eumes.RangeType
import com.allalix.hfs.credit.rangkings.eumes.TimeType
import com.allalix.hfs.credit.rangkings.task.RankingsTask
import com.allalix.networkmodule.request.YxHttpResult
import com.allalix.networkmodule.rx.YxSubscriber
import com.allalix.yxrequest.tasks.entity.Rankings

class RankPresenter(val view: RankContract.RankView,
                    val task: RankingsTask) :
        RankContract.RankPresenter {
    override fun loadRankings(time: TimeType, rankType: PeopleType, range: RangeType) {
        view.showProgress()
        // Time and people send their type codes, while range sends its dimension.
        view.addDisposable(task.getRankings(time.type,rankType.type,range.dimension)
                .doFinally { view.dismissProgress() }
                .subscribeWith(object : YxSubscriber<YxHttpResult<Rankings>>(){
                    override fun onResult(rankingsYxHttpResult: YxHttpResult<Rankings>) {
                        // Unsuccessful results and results with null data are dropped without any
                        // view callback, so the list keeps its previous adapter.
                        if(rankingsYxHttpResult.isSuccess){
                            if(rankType == PeopleType.PERSON){
                                rankingsYxHttpResult.data?.let {
                                    view.onGetMyRank(it)
                                }
                            }else{
                                rankingsYxHttpResult.data?.let {
                                    view.onGetGroupRank(it)
                                }
                            }
                        }
                    }

                }))
    }

}

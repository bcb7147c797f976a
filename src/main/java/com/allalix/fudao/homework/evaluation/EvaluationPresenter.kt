/*
 * Holds the list state for an evaluation view: the pagination, built from a data source that
 * Kodein supplies by default, plus the isLoading and disposables the contract requires. refresh
 * runs the contract's default refresh, then clears the shared style flag.
 */
package com.allalix.fudao.homework.evaluation

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.fudao.util.HomeworkStyleHolder
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.EvaluationDataSource
import io.reactivex.disposables.CompositeDisposable

class EvaluationPresenter(override val view: EvaluationContract.View, evaluationDataSource: EvaluationDataSource = kodein().instance()) : EvaluationContract.Presenter {

    override var isLoading: Boolean = false

    /**
     * Evaluated in the constructor, so view.subject must already be readable when the presenter is
     * built.
     */
    override var pagination: Pagination<StageEvaluation> = evaluationDataSource.queryStageEvaluations(view.subject)

    override val disposables: CompositeDisposable
            = CompositeDisposable()

    override fun refresh() {
        super.refresh()
        // Cleared after every reload, whether pulled or on resume, which stops further reloads in
        // onResume.
        HomeworkStyleHolder.firstFlag = false
    }

}

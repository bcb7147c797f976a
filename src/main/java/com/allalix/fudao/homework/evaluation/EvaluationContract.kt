/*
 * Defines the load-and-refresh MVP pair for lists of stage evaluations. The view also exposes the
 * subject whose evaluations it lists.
 */
package com.allalix.fudao.homework.evaluation

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface EvaluationContract {
    interface View : BaseView<Presenter>, LoadRefreshListView<StageEvaluation> {
        val subject: SubjectEnum
    }

    interface Presenter : LoadRefreshPresenter<StageEvaluation, View>
}

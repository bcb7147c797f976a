/*
 * Parent variant of the intelligent-practice presenter; it adds nothing to the shared overview
 * loading.
 */
package com.allalix.hfs.raise.presenter;

import android.content.Context;

import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;

public class IntelligentPracticeParentPresenter
        extends IntelligentPracticeBasePresenter<IntelligentPracticeContract.ParentView>
        implements IntelligentPracticeContract.ParentPresenter {
    public IntelligentPracticeParentPresenter(RaiseTask task) {
        super(task);
    }

    /**
     * Left empty, so parents get the overview without any study-coin icon or tip-dialog handling.
     */
    @Override
    protected void onOverviewReady(Context context, IntelligentSubjectOverView data) {

    }
}

/*
 * Student variant of the intelligent-practice presenter. After each overview it syncs the
 * study-coin flag to preferences and the icon to the screen. On a visit with no coin and no dialog
 * flag recorded, it runs the guide-practice setup and shows a tip dialog.
 */
package com.allalix.hfs.raise.presenter;

import android.content.Context;

import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.raise.contract.IntelligentPracticeContract;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;

public class IntelligentPracticeStudentPresenter
        extends IntelligentPracticeBasePresenter<IntelligentPracticeContract.StudentView>
        implements IntelligentPracticeContract.StudentPresenter {

    public IntelligentPracticeStudentPresenter(RaiseTask task) {
        super(task);
    }

    @Override
    public void loadStudentData(Context context) {
        view.addDisposable(task.initGuidePractice(context)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // The dialog flag is set only after the dialog is shown, so results
                        // handled later skip it.
                        if (!StudentInfoSPCache.isIntelligentPracticeDialog()) {
                            // 若本地存储没有记录，则直接弹框
                            view.showTipDialog();
                            StudentInfoSPCache.setIntelligentPracticeDialog(true);
                        }
                    }
                }));
    }

    @Override
    protected void onOverviewReady(Context context, IntelligentSubjectOverView data) {

        // The icon is shown while the coin has not been received. The flag saved here is what the
        // base class reads when it builds the cached overview.
        if (data.isHasReceivedStudyCoin()) {
            view.showXueBiIcon(false);
            StudentInfoSPCache.setIntelligentPracticeGetXuebi(true);
        } else {
            view.showXueBiIcon(true);
            StudentInfoSPCache.setIntelligentPracticeGetXuebi(false);
        }

        // Reads back the value just written, so this is true exactly when the overview reports no
        // coin and the dialog flag is still unset.
        if (!StudentInfoSPCache.isIntelligentPracticeGetXuebi()
                && !StudentInfoSPCache.isIntelligentPracticeDialog()) { //第一次无学习币

            loadStudentData(context);
        }
    }
}

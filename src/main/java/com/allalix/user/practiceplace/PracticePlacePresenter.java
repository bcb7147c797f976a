/*
 * Loads English PK scores through PracticePlaceTask and reports the outcome to the view, whose
 * reference is the presenter's only state.
 */
package com.allalix.user.practiceplace;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public class PracticePlacePresenter implements PracticePlaceContract.Presenter {

    private PracticePlaceContract.View view;

    public PracticePlacePresenter(PracticePlaceContract.View view) {
        this.view = view;
    }


    /**
     * 读取英语PK数据
     */
    @Override
    public void loadEnglishPk() {
        view.showProgress();
        view.addDisposable(new PracticePlaceTask().fetchEnglishPk()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<ScoreEnglishReadPK>>() {
                    @Override
                    public void onResult(YxHttpResult<ScoreEnglishReadPK> result) {
                        // Progress is dismissed before the branch, so it ends on every result this
                        // callback gets, good or bad.
                        view.dismissProgress();
                        if (result != null) {
                            // Only code 0 counts as success; any other code, or a null result,
                            // makes the view drop the English PK row.
                            if (result.getCode() == 0) {
                                view.refreshView(result.getData());
                            } else {
                                view.removeEnglishView();
                            }
                        } else {
                            view.removeEnglishView();
                        }
                    }

                }));
    }

}

/*
 * Pairs the presenter's one English PK load with the two view callbacks that report whether it
 * succeeded or failed.
 */
package com.allalix.user.practiceplace;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.tikuApi.entity.ScoreEnglishReadPK;

public interface PracticePlaceContract {
    interface Presenter {

        void loadEnglishPk();
    }

    interface View extends BaseView {
        void refreshView(ScoreEnglishReadPK englishPk);

        void removeEnglishView();
    }
}

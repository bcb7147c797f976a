/*
 * Pairs the score-simulation screen with a presenter that loads one exam's SimulateInfo by id and
 * passes it to setSimulateInfo.
 */
package com.allalix.exam.scoreSimulation;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.exam.entity.SimulateInfo;

public interface SimulateContract {

    interface View extends BaseView {
        void setSimulateInfo(SimulateInfo simulateInfo);

        void startMemberCenter();

        void showSimulateDialog(SimulateInfo info, int type);
    }

    interface Presenter {
        void loadSimulateInfo(String examId);
    }
}

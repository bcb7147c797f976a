/*
 * Defines a presenter that loads weekly points and a view that displays the resulting WeekPoints
 * object.
 */
package com.allalix.hfs.credit.creditTask.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.tasks.entity.WeekPoints;

public interface CreditWeekPointContract {
    interface CreditWeekPointBasePresenter {
        void loadWeekPoints();
    }
    interface CreditWeekPointView extends BaseView {
        void showWeekPoints(WeekPoints weekPoints);
    }
}

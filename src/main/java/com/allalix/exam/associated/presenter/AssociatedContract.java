/*
 * Callbacks that the two joint-exam presenters send back: one view for the whole exam, one for a
 * single paper.
 */
package com.allalix.exam.associated.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.v3.exam.entity.LianKaoAnalysis;
import com.allalix.yxrequest.v3.exam.entity.LianKaoReport;
import com.allalix.yxrequest.v3.exam.entity.LianKaoSingleOverview;

public interface AssociatedContract {

    interface AssociatedReportView extends BaseView {
        void onGetAssociateReport(LianKaoReport report);

        void onGetAssociateAnalysis(LianKaoAnalysis analysis);

        /**
         * The one error hook for both the report and the analysis request, so the view cannot tell
         * which of them failed.
         */
        void showError();
    }

    interface AssociatedSingleView extends BaseView {
        void onGetAssociateSingleReport(LianKaoSingleOverview overview);

        void onGetAssociateSingleAnalysis(LianKaoAnalysis analysis);

        void showError();
    }
}

/*
 * Declares two view/presenter pairs for browsing exam papers. The list presenter requests a page
 * of papers filtered by exam type, subject, year and province, with a start offset, page size and
 * sort flag, and its view gets the list or an error. The filter presenter loads filter options,
 * city info and the user's paper configuration. Its view gets each result or a YxHttpResult error,
 * plus a call that opens the configuration screen with a source and a notice.
 */
package com.allalix.hfs.knowledge.exampaper.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperCityFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperListFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

public interface ExamPaperListContract {
    interface ExamPaperListView extends BaseView {
        void onGetExamPaperList(ExamPaperList list);
        void onGetExamPaperListError(YxHttpResult error);
    }

    interface ExamPaperListBasePresenter {
        void loadExamPaperList(int examType, String subject, String year, String province, int start, int size, int descSort);
    }

    interface ExamPaperFilterView extends BaseView {
        void onGetExamPaperFilter(ExamPaperListFilter filter);
        void onGetExamPaperFilterError(YxHttpResult error);
        void onGetCityInfo(ExamPaperCityFilter result);
        void onGetCityInfoError(YxHttpResult error);
        void onGetExamPaperConfig(ExamPaperUserConfig config);
        void onGetExamPaperConfigError(YxHttpResult error);
        void startExamPaperConfig(String from, String notice);
    }

    interface ExamPaperFilterBasePresenter {
        void loadExamPaperFilter(String subject, String updateId, String provinceId);
        void loadCityInfo();
        void loadExamPaperConfig(String province);
    }
}

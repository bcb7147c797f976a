/*
 * Groups the presenter and view interfaces of the score-PK feature in matching pairs: the privacy
 * switch, the records of who compared with the user, the main screen, and comparing with another
 * student. Presenters take an exam id and start a request; views extend BaseView and receive the
 * results as callbacks.
 */
package com.allalix.exam.scorepk.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.exam.entity.ClassStudent;
import com.allalix.yxrequest.exam.entity.ComparedRecord;
import com.allalix.yxrequest.exam.entity.Comparison;
import com.allalix.yxrequest.exam.entity.PkSwitch;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

import java.util.List;

public interface ScorePkContract {

    interface PrivacyPresenter{

        void updateStatus(String examId, int status);

        void loadComparisonSwitch(String examId);
    }

    interface PkMePresenter{

        void loadComparedRecord(String examId);
    }

    interface PKPresenter {

        void loadClassStudents(String examId);

        void loadPkSwitch(String examId);

        void loadExamBrief(String examId);
    }

    interface PkOtherPresenter{

        /**
         * 开始对比分数
         * @param examId 考试id
         * @param student 被比较的班级学生
         */
        void startComparison(String examId, ClassStudent student);
    }

    interface PrivacyView extends BaseView{

        void onChanged(String message);

        void onGetComparisonSwitch(PkSwitch data);
    }

    interface PkMeView extends BaseView{

        void onComparedRecord(ComparedRecord data);

        /**
         * left carries ComparedRecord's getLeft value, so the view still gets it when the record
         * list is empty.
         */
        void onEmptyView(int left);
    }

    interface PKView extends BaseView {

        void onClassStudents(List<ClassStudent> list);

        void getIsPk(PkSwitch data);

        void onGetExamBrief(ExamBrief data);
    }


    interface PkOtherView extends BaseView{

        /**
         * The ClassStudent given to startComparison comes back with the result, so the view knows
         * whom the comparison was made with.
         */
        void onComparationResult(Comparison data, ClassStudent student);

        void onEmptyView();
    }

}

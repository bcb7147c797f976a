/*
 * MVP contract for the intelligent practice screen, in a parent and a student variant. The generic
 * Presenter ties each presenter to its view type, takes that view through attachView and
 * initialises and loads with a Context. The student side adds loadStudentData, a tip dialog and
 * the showXueBiIcon toggle.
 */
package com.allalix.hfs.raise.contract;

import android.content.Context;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

public interface IntelligentPracticeContract {
    interface ParentPresenter extends Presenter<ParentView> {

    }

    interface StudentPresenter extends Presenter<StudentView> {

        void loadStudentData(Context context);
    }

    interface Presenter<V extends View> {

        void init(Context context);

        void attachView(V view);

        void loadData(Context context);
    }

    interface ParentView extends View {

    }

    interface StudentView extends View {
        void showTipDialog();

        void showXueBiIcon(boolean showXueBi);
    }

    /**
     * Inside this contract the name View means this interface, not android.view.View.
     */
    interface View extends BaseView {
        void showMessage(String msg);

        void showNoData();

        void showOverView(IntelligentSubjectOverView overView);
        void showKnowledgeInfo(List<WeakKnowledgePointInfo> subList);

    }
}

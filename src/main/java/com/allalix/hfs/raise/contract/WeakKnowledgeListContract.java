/*
 * Contract for the weak knowledge point list: the presenter gets its view through attachView and
 * offers load and refresh, and the view shows KnowledgePoint items or a message.
 */
package com.allalix.hfs.raise.contract;

import android.support.annotation.Nullable;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

public interface WeakKnowledgeListContract {
    interface Presenter {

        void loadWeakKnowledge();

        void refreshWeakKnowledge();

        void attachView(WeakKnowledgeListContract.View view);
    }

    interface View extends BaseView {

        void showMessage(String msg);

        void showWeakKnowledgeList(@Nullable List<WeakKnowledgePointInfo.KnowledgePoint>
                                                   weakKnowledgeList);

    }

}

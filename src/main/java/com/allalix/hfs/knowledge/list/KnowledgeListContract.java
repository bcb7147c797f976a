/*
 * Declares the two sides of the knowledge list screen: a view that receives the loaded list or a
 * no-network state, and a presenter that starts loading.
 */
package com.allalix.hfs.knowledge.list;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

public interface KnowledgeListContract {
    interface View extends BaseView{
        void setDatas(List<WeakKnowledgePointInfo> list);

        void showNoNetwork();

    }


    interface Presenter{
        void loadData();

    }
}

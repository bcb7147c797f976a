package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.raise.entity.pk.PkList;

/**
 * A list of PKs: a page arrived, the list ended empty, and the refresh ended either way.
 */
public interface PracticePkDetailContract {

    interface DetailView extends BaseView {
        void getListSucc(PkList pkList);

        void stopRefresh();

        void getSuccNoData();
    }
}

package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.pk.JoinPk;
import com.allalix.yxrequest.raise.entity.pk.PkList;

/**
 * One PK: its detail with the participants, and the answer to joining it.
 */
public interface PkDetailContract {

    interface View extends BaseView {
        void getPkDetailSucc(YxHttpResult<PkList.DetailsBean> result);

        void onStartPkSucc(YxHttpResult<JoinPk> result);
    }
}

package com.allalix.hfs.raise.timeline.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.raise.entity.pk.GeneratePk;

/**
 * PK with others: the PK started on a knowledge point comes back to be shared.
 */
public interface PracticePkOtherContract {

    interface View extends BaseView {
        void getPkIdSucc(YxHttpResult<GeneratePk> result);
    }
}

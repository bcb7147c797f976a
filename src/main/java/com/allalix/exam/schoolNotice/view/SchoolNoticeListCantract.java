package com.allalix.exam.schoolNotice.view;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.messages.entity.SchoolMessage;

import java.util.List;

public interface SchoolNoticeListCantract {

    interface View extends BaseView {
        void showSchoolMessage(boolean isfirstPage, List<SchoolMessage.MsgListBean> msgListBeans);

        void showEmptyView(boolean isShow);
    }

    interface Presenter {
        /** type 1 loads the newest page, type 2 the page older than latestTime. */
        void loadSchoolMessages(int type, int limit, long latestTime);
    }
}

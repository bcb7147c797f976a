/*
 * Pairs presenter and view interfaces for two screens. The home screen loads an exam brief. The
 * report screen asks for an overview and a progress rank, either for the whole exam or for one
 * paper. Each presenter request has a matching view callback that receives the entity, and both
 * views extend BaseView, through which the presenters register their subscriptions.
 */
package com.allalix.exam.gossip.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsOverview;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;

public class GossipContract {
    public interface GossipHomePresenter {
        void loadExamBrief(String examId);
    }

    public interface GossipHomeView extends BaseView {
        void onGetExamBrief(ExamBrief examBrief);
    }

    public interface GossipReportPresenter {
        void getExamOverview(String examId);

        void getPaperOverview(String examId, String paperId);

        /**
         * rankFlag is passed through unchanged; GossipFragment sends 1 for the THREE_ONE_TWO and
         * WEN_LI exam modes and 0 otherwise.
         */
        void getExamProgressRank(String examId, int rankFlag);

        void getPaperProgressRank(String examId, String paperId, int rankFlag);
    }

    public interface GossipReportView extends BaseView {

        void onGetExamGossipReportsOverView(GossipReportsOverview gossipReportsOverview);

        void onGetPaperGossipReportsOverView(GossipReportsOverview gossipReportsOverview);

        void onGetExamGossipReportsProgressRank(GossipReportsProgressRank gossipReportsProgressRank);

        void onGetPaperGossipReportsProgressRank(GossipReportsProgressRank gossipReportsProgressRank);
    }
}

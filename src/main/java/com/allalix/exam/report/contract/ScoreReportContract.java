/*
 * Declares the view and presenter interfaces for the score report screen as nested pairs: the main
 * report view with its ScoreViewPresenter, plus knowledge, M1, M2 and M3 sections, each with a
 * view callback interface and a loader interface. Every view extends BaseView, which the
 * presenters use for the RxManager, disposables and context. Presenters start loads and results
 * come back through the views' onGet callbacks. The Presenter interface bundles the section loads
 * with bind methods for attaching each section's view.
 */
package com.allalix.exam.report.contract;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.entity.PaperKnowledge;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.v3.enums.GradeRankClass;
import com.allalix.yxrequest.v3.enums.NotMemberAnalysisSelection;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.GuideM1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM2D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D1;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D2;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D3;
import com.allalix.yxrequest.v3.exam.entity.GuideM3D4;
import com.allalix.yxrequest.v3.exam.entity.M3Choice;

import io.reactivex.Flowable;

import java.util.List;

public interface ScoreReportContract {

    interface View extends BaseView {

        /**
         * Inside this interface the simple name resolves to the nested
         * ScoreReportContract.ScoreViewPresenter, not to the same-package class of that name,
         * which implements it.
         */
        ScoreViewPresenter getPresenter();

        void showNoNetwork();

        void showEmpty();

        /**
         * Called with true before the overview request and with false once its result arrives.
         */
        void showProgress(boolean showProgress);

        void onGetExamOverView(ExamOverView overView);

        void onGetMemberMarquee(List<MarqueeInfo> marquees);

        void onGetGoodTicket(CreditTickets ticket);

        void onSignSuccess();

        /**
         * Declared with the same signature on KnowledgeView too, so one class can implement both
         * views.
         */
        boolean haveKnowledges(String paperId);

        boolean isVisible();

        void shareAdvantageSubject(String subject);
    }

    interface ScoreViewPresenter {

        void loadExamOverView(String examId);

        void loadMarquee();

        void loadGoodTicket(VirtualGoodCode code);

        String buildOverViewTip(ExamOverView overView);

        void signIn(String examId);
    }

    interface KnowledgeView extends BaseView {

        void onGetPaperKnowledges(String paperId, List<PaperKnowledge> list);

        boolean haveKnowledges(String paperId);
    }

    interface KnowledgePresenter {

        void loadKnowledges(String examId, String paperId);
    }

    interface M1View extends BaseView {

        void onGetM1(GuideM1 guide);
    }

    interface M1Presenter {

        void loadM1Guide(String examId);
    }

    interface M2View extends BaseView {

        void onGetM2D1(GuideM2D1 guide);

        void onGetM2D2(GuideM2D2 guide);
    }

    interface M2Presenter {

        void loadM2Guide(String examId, GradeRankClass grade);
    }

    interface M3View extends BaseView {

        void onGetMeSelection(M3Choice choice);

        /**
         * Called when the choice request returns code 1, meaning no choice has been saved.
         */
        void onNoSelection();

        void onGetM3D1(GuideM3D1 guide);

        void onGetM3D2(GuideM3D2 guide);

        void onGetM3D3(GuideM3D3 guide);

        void onGetM3D4(GuideM3D4 guide);
    }

    interface M3Presenter {

        void loadMeSelection(String examId);

        void loadSelectionGuide(String examId, NotMemberAnalysisSelection selection);

        /**
         * In M3Presenter the returned Flowable sends nothing until subscribed and emits true only
         * for a code 0 response.
         */
        Flowable<Boolean> saveSelection(String examId, NotMemberAnalysisSelection selection);
    }

    interface Presenter {

        void bindM1View(M1View m1View);

        void bindM2View(M2View m2View);

        void bindM3View(M3View m3View);

        void bindKnowledgeView(KnowledgeView knowledgeView);

        void loadExamOverView(String examId);

        void loadMarquee();

        void loadAdvantageSubject(String examId);

        void loadWeaknessSubject(String examId);

        void loadM2Guide(String examId, GradeRankClass grade);

        void loadSelectionGuide(String examId, NotMemberAnalysisSelection analysis);

        void loadKnowledges(String examId, String paperId);

        void loadGoodTicket(VirtualGoodCode code);

        String buildOverViewTip(ExamOverView overView);

        void signIn(String examId);

        /**
         * Returns the outcome as a Flowable instead of calling back through a view, so the caller
         * subscribes to it.
         */
        Flowable<Boolean> checkSelection(String examId, NotMemberAnalysisSelection selection);
    }
}

/*
 * Backs the main score report screen: it loads the exam overview, the member marquee list,
 * credit-mall tickets and the sign-in request, and builds the tip text shown with the overview.
 * Requests go through ScoreReportTask, except tickets, which use a CreditMallService created once
 * per presenter; each subscription is added to the view's disposables. buildOverViewTip runs
 * synchronously and reads ExamPref state and the server time.
 */
package com.allalix.exam.report.contract;

import android.text.TextUtils;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.report.ScoreReportTask;
import com.allalix.hfs.base.BasePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.YxServerAPI;
import com.allalix.yxrequest.creditmall.CreditMallService;
import com.allalix.yxrequest.creditmall.entity.CreditTickets;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.exam.entity.FuJiaTi;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.PaperOverView;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreViewPresenter extends BasePresenter
        implements ScoreReportContract.ScoreViewPresenter {

    /**
     * Only loadExamOverView reads this flag; the other loads ignore it.
     */
    private boolean member = false;
    private ScoreReportContract.View view;
    private ScoreReportTask task;
    private CreditMallService creditMallService;

    public ScoreViewPresenter(ScoreReportContract.View view) {
        super(view.getRxManager());
        this.view = view;
        this.creditMallService = ServiceCreator.create(CreditMallService.class);
        this.task = new ScoreReportTask();
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    @Override
    public void loadExamOverView(String examId) {
        // Progress is shown before subscribing and hidden in onResult, so it stays up until a
        // result is delivered.
        view.showProgress(true);
        view.addDisposable(
                task.getExamOverView(member, examId)
                        .subscribeWith(new YxSubscriber<YxHttpResult<ExamOverView>>() {
                            @Override
                            public void onResult(YxHttpResult<ExamOverView> result) {
                                view.showProgress(false);
                                // Three outcomes: code 0 renders the overview, code 1 shows the
                                // empty state, and any other code attaches a NoDataView to the
                                // view.
                                if (result.getCode() == 0) {
                                    view.onGetExamOverView(result.getData());
                                } else if (result.getCode() == 1) {
                                    view.showEmpty();
                                } else {
                                    new NoDataView()
                                            .attach(view)
                                            .show();
                                }
                            }
                        })
        );
    }

    @Override
    public void loadMarquee() {
        view.addDisposable(task
                .getMarqueeList()
                .filter((Predicate<YxHttpResult<List<MarqueeInfo>>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<List<MarqueeInfo>>>() {
                    @Override
                    public void onResult(
                            YxHttpResult<List<MarqueeInfo>> result) {
                        view.onGetMemberMarquee(result.getData());
                    }
                }));
    }

    @Override
    public void signIn(String examId) {
        view.addDisposable(task
                .submitSign(examId)
                .compose(YxResultChecker.create())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        view.onSignSuccess();
                    }
                }));
    }

    @Override
    public void loadGoodTicket(VirtualGoodCode code) {
        view.addDisposable(requestGoodTickets(code)
                .compose(YxResultChecker.create())
                .doFinally(() -> view.dismissProgress())
                .subscribeWith(new YxSubscriber<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>>() {
                    @Override
                    public void onResult(YxHttpResult<Map<VirtualGoodCode, CreditTickets>> result) {
                        Map<VirtualGoodCode, CreditTickets> map = result.getData();
                        // The ticket map is keyed by goods code; a null map or one without the
                        // requested code leaves the view untouched.
                        if (map != null && map.containsKey(code)) {
                            view.onGetGoodTicket(map.get(code));
                        }
                    }
                }));
    }

    // 构建成绩单提示
    @Override
    public String buildOverViewTip(ExamOverView overView) {
        StringBuilder sb = new StringBuilder();
        List<String> policy1List = new ArrayList<>();
        List<String> policy2List = new ArrayList<>();
        List<String> transfoList = new ArrayList<>();

        String examId = overView.getExamId();
        // Both flags and all lists stay empty unless the tip-shown check below passes. The text
        // has at most three parts in fixed order: the transfor sentence, the extra-question score
        // sentence, then the still-publishing notice.
        boolean hasFuJia = false;
        boolean hasTransfo = false;

        if (ExamPref.isMarqueeTipShown(examId)) {
            float fujiaScore = 0;
            for (PaperOverView paper : overView.getPapers()) {
                // Papers with transScore 1 are collected for the transfor sentence, joined with
                // the enumeration comma.
                if (paper.getTransScore() == 1) {
                    hasTransfo = true;
                    transfoList.add(paper.getSubject());
                }
                FuJiaTi fujiati;
                // The assignment inside the condition reads the extra-question data once; a paper
                // flagged fujia but with no data is skipped entirely.
                if (paper.isFujia() && (fujiati = paper.getFujiati()) != null) {
                    hasFuJia = true;
                    fujiaScore += fujiati.getFujiatiScore();
                    // Policy 1 subjects may exceed the full mark; every other policy value lands
                    // in the not-allowed list.
                    if (fujiati.getPolicy() == 1) {
                        policy1List.add(paper.getSubject());
                    } else {
                        policy2List.add(paper.getSubject());
                    }
                }
            }
            if (hasTransfo) {
                sb.append(view.context()
                        .getResources()
                        .getString(R.string.score_analysis_transfor_content,
                                CommonUtils.join(transfoList, '、')))
                        .append("      ");
            }
            // Requires a positive sum, so extra questions that all scored 0 add no sentence.
            // Example: Physics with 5 points under policy 1 and Chemistry with 3 under policy 2
            // give a total of 8, then one clause naming Physics as allowed over full mark and one
            // naming Chemistry as not allowed.
            if (hasFuJia && fujiaScore > 0) {
                String policy1 = CommonUtils.join(policy1List, '、');
                String policy2 = CommonUtils.join(policy2List, '、');
                sb.append("附加题得分")
                        .append(CommonUtils.formatFloat(fujiaScore))
                        .append("分已算入总分");
                // Empty when no policy-1 subject exists, which drops that clause instead of
                // printing a bare separator.
                if (!TextUtils.isEmpty(policy1)) {
                    sb.append("，")
                            .append(policy1)
                            .append("总分可以超过满分");
                }
                if (!TextUtils.isEmpty(policy2)) {
                    sb.append("，")
                            .append(policy2)
                            .append("总分不可以超过满分");
                }
                sb.append("。      ");
            }
        }
        // Checked independently of the tip-shown flag, so this notice can be the only text; with
        // neither part the method returns an empty string.
        if (DateUtils.getInterval(overView.getTime(), YxServerAPI.getServerTime()) <= 5
                && ExamPref.shouldShowMarqueeToday(examId)) {
            sb.append("成绩还在陆续发布中，为您分析的数据可能会实时变化");
        }

        return sb.toString();
    }

    /**
     * Builds a new request on each call and applies YxSchedulers' scheduler setup; a null code
     * fails with NullPointerException at getCode.
     */
    private Flowable<YxHttpResult<Map<VirtualGoodCode, CreditTickets>>> requestGoodTickets(
            VirtualGoodCode code) {
        return creditMallService
                .fetchTicketsByCode(code.getCode())
                .compose(YxSchedulers.applySchedulers());
    }
}

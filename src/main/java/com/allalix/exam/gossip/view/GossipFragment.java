/*
 * Shows one report tab: the whole-exam summary or one paper's summary, plus a progress rank list,
 * all in a single RecyclerView run by GoassipAdapter. The first time the view is created, it reads
 * its arguments and picks a rank flag from the exam mode. It then fires two presenter requests
 * whose callbacks fill the adapter separately, so the summary and the list may arrive in either
 * order. The root view is cached, so a later onCreateView returns the same tree without fetching
 * again.
 */
package com.allalix.exam.gossip.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.R;
import com.allalix.exam.gossip.contract.GossipContract;
import com.allalix.exam.gossip.presenter.GossipReportPresenter;
import com.allalix.exam.gossip.view.adapter.GoassipAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxdnaui.AfdDialogsKt;
import com.allalix.yxdnaui.DialogView1b;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsOverview;
import com.allalix.yxrequest.v3.exam.entity.GossipReportsProgressRank;

import java.io.Serializable;

import kotlin.Unit;

public class GossipFragment extends BaseFragment implements GossipContract.GossipReportView {

    private View rootView;
    @BindView(R.id.studentScoreRv)
    RecyclerView mStudentScoreRv;
    private String paperId;
    private String examId;
    private String subject;
    private GoassipAdapter adapter;
    private GossipReportPresenter presenter;
    private ExamMode examMode;


    /**
     * The values go into the arguments Bundle rather than fields, so they are still there when the
     * system recreates the fragment.
     */
    public static GossipFragment newInstance(String paperId, String examId, String subject,ExamMode examMode) {
        GossipFragment fragment = new GossipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paperId", paperId);
        bundle.putString("examId", examId);
        bundle.putString("subject", subject);
        bundle.putSerializable("examMode", examMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds, reads arguments and starts requests; presenter and
        // adapter are created once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gossip, container, false);
            ButterKnife.bind(this, rootView);
            presenter = new GossipReportPresenter(this);
            paperId = getArguments().getString("paperId");
            examId = getArguments().getString("examId");
            subject = getArguments().getString("subject");
            Serializable modeObj = getArguments().getSerializable("examMode");
            examMode = modeObj == null ? null : (ExamMode) modeObj;
            // rankFlag is 1 for THREE_ONE_TWO or WEN_LI and 0 for any other mode, including a null
            // mode.
            int rankFlag = 0;
            if(examMode == ExamMode.THREE_ONE_TWO || examMode == ExamMode.WEN_LI) {
                rankFlag = 1;
            }
            // "全科" is the subject the activity's adapter gives position 0. Only this path shows
            // progress, and the presenter dismisses it when the exam overview stream ends.
            if (TextUtils.equals(subject, "全科")) {
                showProgress();
                presenter.getExamOverview(examId);
                presenter.getExamProgressRank(examId, rankFlag);
            } else {
                presenter.getPaperOverview(examId, paperId);
                presenter.getPaperProgressRank(examId, paperId, rankFlag);
            }

            // The adapter gets the subject and a callback that opens a dialog titled "年级进步之星",
            // explaining that one star is shown for every 10 places of rank improvement.
            adapter = new GoassipAdapter(getContext(), subject, () -> AfdDialogsKt.showDialog1b(this, (DialogView1b dialog1b) -> {
                dialog1b.setDialogTitle("年级进步之星");
                dialog1b.setContent("进步之星显示规则：每提升10个名次，则显示一颗星星");
                dialog1b.setOkButton("知道了", true, (Dialog dialogView1b) -> Unit.INSTANCE);
                return Unit.INSTANCE;
            }).show());
            mStudentScoreRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mStudentScoreRv.setAdapter(adapter);
        }
        return rootView;
    }


    @Override
    public void onGetExamGossipReportsOverView(GossipReportsOverview gossipReportsOverview) {
        // Joins the class numbers with a "班" suffix and commas; for example [3, 7] becomes
        // "3班,7班", and an empty list leaves an empty string.
        String improveClassesNum = "";
        for (int i = 0; i < gossipReportsOverview.getImproveClass().size(); i++) {
            if (i < gossipReportsOverview.getImproveClass().size() - 1) {
                improveClassesNum += gossipReportsOverview.getImproveClass().get(i) + "班,";
            } else {
                improveClassesNum += gossipReportsOverview.getImproveClass().get(i) + "班";
            }
        }
        // The whole-exam summary takes only the two highest scores and the joined class text.
        adapter.setTotalScores(gossipReportsOverview.getClassHighestScore(), gossipReportsOverview.getGradeHighestScore(), improveClassesNum);
    }

    @Override
    public void onGetPaperGossipReportsOverView(GossipReportsOverview gossipReportsOverview) {
        String improveClassesNum = "";
        for (int i = 0; i < gossipReportsOverview.getImproveClass().size(); i++) {
            if (i < gossipReportsOverview.getImproveClass().size() - 1) {
                improveClassesNum += gossipReportsOverview.getImproveClass().get(i) + "班,";
            } else {
                improveClassesNum += gossipReportsOverview.getImproveClass().get(i) + "班";
            }
        }
        // The per-paper summary also takes the subject and the excellent and pass rates; the class
        // text is joined the same way as for the whole exam.
        adapter.setPaperScores(gossipReportsOverview.getClassHighestScore(), gossipReportsOverview.getGradeHighestScore(), subject, improveClassesNum, gossipReportsOverview.getExcellentRate(), gossipReportsOverview.getPassRate());
    }

    @Override
    public void onGetExamGossipReportsProgressRank(GossipReportsProgressRank gossipReportsProgressRank) {
        // Both rank callbacks feed the same setItems, so the list looks the same for the whole
        // exam and for a paper.
        adapter.setItems(gossipReportsProgressRank.getRankList());
    }

    @Override
    public void onGetPaperGossipReportsProgressRank(GossipReportsProgressRank gossipReportsProgressRank) {
        adapter.setItems(gossipReportsProgressRank.getRankList());
    }
}

/*
 * Lists the questions of one exam paper, switching between all questions and the subset whose type
 * is "aplus", and starts PDF downloads of the paper. onCreate injects and starts the PdfApi
 * service, and onDestroy stops it. onCreateView inflates the layout once, and the presenter then
 * loads the list by paper id. The result callback splits out the aplus questions, fills the
 * adapter for the current mode and reports both counts to the hosting
 * RaiseBookQuestionListActivity; the counts are also reported on resume and on error. Public
 * setters take the mode, book name and subject, and downloadQuestion starts a download.
 */
package com.allalix.hfs.knowledge.raisebook.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.api.exam.PdfApi;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.download.PagerDownloadHelper;
import com.allalix.hfs.knowledge.raisebook.activity.RaiseBookQuestionListActivity;
import com.allalix.hfs.knowledge.raisebook.adapter.RaiseBookExamPaperQuestionListAdapter;
import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookExamPaperQuestionListContract;
import com.allalix.hfs.knowledge.raisebook.presenter.RaiseBookExamPaperQuestionListPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.page.YxPage1A;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;

import java.util.ArrayList;
import java.util.List;

public class RaiseBookQuestionListFragment extends BaseFragment implements RaiseBookExamPaperQuestionListContract.RaiseBookExamPaperQuestionListView {

    /**
     * The paper id goes in under "paperId", which onCreate reads back without a null check.
     */
    public static RaiseBookQuestionListFragment getInstance(String paperId) {
        RaiseBookQuestionListFragment fragment = new RaiseBookQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("paperId", paperId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView recyclerView;
    private RaiseBookExamPaperQuestionListAdapter adapter;
    private RaiseBookExamPaperQuestionList questionList;
    /**
     * allQuestions is the server list as received. aplusQuestions is the filtered subset, rebuilt
     * on each non-empty result.
     */
    private List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> allQuestions;
    private List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> aplusQuestions;

    private View rootView;

    private RaiseBookExamPaperQuestionListPresenter presenter;
    private String raiseBookName;
    private YxPage1A emptyView;

    private String paperId;

    public static final String TYPE_COMMON = "common";
    public static final String TYPE_APLUS = "aplus";
    private PagerDownloadHelper downloadHelper;
    @Autowired
    public PdfApi mPdfApi;
    private String raiseBookSubject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperId = getArguments().getString("paperId");
        // inject fills mPdfApi through ARouter, so it must run before init and start use the
        // service.
        ARouter.getInstance().inject(this);
        mPdfApi.init(getActivity(), false);
        mPdfApi.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the service started in onCreate.
        mPdfApi.stop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built only once; later calls reuse the view tree and do not reload the list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_raise_book_question_list, container, false);
            presenter = new RaiseBookExamPaperQuestionListPresenter();
            presenter.setQuestionListView(this);
            String userId = KnowledgePref.getUserId();
            // The download helper is bound to the user id read when the view is first created.
            downloadHelper = new PagerDownloadHelper(getContext(), userId, null);
            initViews();
            loadQuestions();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RaiseBookExamPaperQuestionListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Applies a name that was set through setRaiseBookName before the adapter existed.
        if (!TextUtils.isEmpty(raiseBookName)) {
            adapter.setRaiseBookName(raiseBookName);
        }
        emptyView = (YxPage1A) rootView.findViewById(R.id.no_item_ll);
    }

    /**
     * Uses adapter and emptyView without null checks, so it needs onCreateView to have run. The
     * empty view shows when the chosen list is null or empty.
     */
    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
        if (isAll) {
            adapter.setQuestions(allQuestions);
            if (allQuestions != null && allQuestions.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setQuestions(aplusQuestions);
            if (aplusQuestions != null && aplusQuestions.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the name for initViews and forwards it at once if the adapter exists, so either call
     * order works.
     */
    public void setRaiseBookName(String name) {
        raiseBookName = name;
        if (adapter != null) {
            adapter.setRaiseBookName(raiseBookName);
        }

    }

    /**
     * false by default, so the aplus list is shown first.
     */
    private boolean isAll = false;

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host's title counts each time the fragment resumes. Before any data
        // arrives, both counts are 0.
        updateTitle();
    }

    private void loadQuestions() {
        presenter.loadQuestionList(paperId);
    }

    public void downloadQuestion(boolean isSelected) {
        // Subject "Math" and name "Unit 1" give "Math_Unit 1". An unset value is written as "null"
        // by string concatenation.
        String pdfName = raiseBookSubject + "_" + raiseBookName;
        // isAll is passed as the mode flag, and isSelected is passed through unchanged.
        if (isAll) {
            downloadHelper.downloadPdfPager(mPdfApi, paperId, pdfName, true,isSelected);
        } else {
            downloadHelper.downloadPdfPager(mPdfApi, paperId, pdfName, false,isSelected);
        }
    }

    @Override
    public void onGetRaiseBookExamPaperQuestionList(RaiseBookExamPaperQuestionList examPaperList) {
        questionList = examPaperList;
        if (questionList != null) {
            allQuestions = questionList.getQuestions();
            if (allQuestions != null && allQuestions.size() > 0) {
                aplusQuestions = new ArrayList<>();
                // For example, 5 questions of which 2 have type aplus give counts 2 and 5 to the
                // title.
                for (int i = 0; i < allQuestions.size(); i++) {
                    RaiseBookExamPaperQuestionList.ExamPaperQuestion question = allQuestions.get(i);
                    if (TextUtils.equals(question.getType(), TYPE_APLUS)) {
                        aplusQuestions.add(question);
                    }
                }
                // Re-applies the current mode so the adapter shows the new list.
                setIsAll(isAll);

            }
            updateTitle();
        }
    }

    private void updateTitle() {
        // The cast is unchecked, so this fragment must be hosted by RaiseBookQuestionListActivity.
        RaiseBookQuestionListActivity activity = ((RaiseBookQuestionListActivity) getActivity());
        int allSize = 0;
        if (allQuestions != null && allQuestions.size() != 0) {
            allSize = allQuestions.size();
        }
        int aplusSize = 0;
        if (aplusQuestions != null && aplusQuestions.size() != 0) {
            aplusSize = aplusQuestions.size();
        }
        activity.updateTitleSize(aplusSize, allSize);
    }

    @Override
    public void onGetRaiseBookExamPaperQuestionError(YxHttpResult error) {
        // Counts are reported even on failure, taken from whatever lists were loaded before.
        updateTitle();
        if (error != null) {
            ToastUtils.show(getActivity(), error.getMessage() + error.getCode());
        }

    }

    public void setRaiseBookSubject(String subject){
        this.raiseBookSubject = subject;
    }
}

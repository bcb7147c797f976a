/*
 * Lists the exam questions in which one knowledge point was tested. The id comes from the
 * arguments. The first onCreateView builds the list and asks a new TestedSubjectsPresenter to
 * load. onGotTestedSubjects then either shows a no-data view or hands the questions to the
 * adapter.
 */
package com.allalix.hfs.raise.practice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.adapter.TestedSubjectAdapter;
import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.hfs.raise.practice.presenter.TestedSubjectsPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo;

public class TestedSubjectsFragment extends KnowledgeDetailFragment implements KnowledgeDetailContract.TestedSubjectsView {
    private String knowledgeId;

    private View rootView;
    private RecyclerView recyclerView;
    private TestedSubjectAdapter subjectAdapter;

    public static TestedSubjectsFragment newInstance(String knowledgeId) {

        Bundle args = new Bundle();
        args.putString("konwledgeId", knowledgeId);
        TestedSubjectsFragment fragment = new TestedSubjectsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            knowledgeId = getArguments().getString("konwledgeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and loads. Later calls return the kept view without another
        // request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_tested_subjects, container, false);
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relaying out itself when items change.
        recyclerView.setHasFixedSize(true);
        subjectAdapter = new TestedSubjectAdapter();
        recyclerView.setAdapter(subjectAdapter);
    }

    private void loadData() {
        // examCardType and examId are both passed as 0 here, so only the knowledge id differs
        // between instances.
        new TestedSubjectsPresenter(this).loadTestedSubjects(knowledgeId, 0, 0);
    }

    @Override
    public void onGotTestedSubjects(YxHttpResult<KnowledgeInfo> yxHttpResult) {
        KnowledgeInfo knowledgeInfo = yxHttpResult.getData();
        // No-data covers a null body, a null question list and an empty one. A single question is
        // enough to fill the list.
        if (knowledgeInfo == null || knowledgeInfo.getExamQuestions() == null
                || knowledgeInfo.getExamQuestions().size() <= 0) {
            new NoDataView().attachToFragment(this, true).setText("暂无数据").setImageRes(R.drawable.img_wushuju).showCustom();
        } else {
            subjectAdapter.setData(knowledgeInfo.getExamQuestions());
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}

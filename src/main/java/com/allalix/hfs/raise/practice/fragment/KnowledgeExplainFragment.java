/*
 * Shows one knowledge point's explanation as a single list of videos followed by text contents.
 * The id comes from the arguments. The first onCreateView builds the list and asks a new
 * KnowledgeExplainPresenter to load. The result arrives at onGotKnowledgeExplain, which either
 * shows a no-data view or fills the adapter.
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
import com.allalix.hfs.raise.practice.adapter.KnowledgeExplainAdapter;
import com.allalix.hfs.raise.practice.contract.KnowledgeDetailContract;
import com.allalix.hfs.raise.practice.presenter.KnowledgeExplainPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

import java.util.ArrayList;

public class KnowledgeExplainFragment extends KnowledgeDetailFragment implements KnowledgeDetailContract.KnowledgeExplainView {

    private View rootView;
    private String knowledgeId;
    private RecyclerView recyclerView;
    private KnowledgeExplainAdapter explainAdapter;

    public static KnowledgeExplainFragment newInstance(String knowledgeId) {

        Bundle args = new Bundle();
        args.putString("konwledgeId", knowledgeId);
        KnowledgeExplainFragment fragment = new KnowledgeExplainFragment();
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
        // Inflation and loading happen only on the first call. Afterwards the kept rootView is
        // returned without a new request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_knowledge_explain, container, false);
            initViews();
            loadData();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        explainAdapter = new KnowledgeExplainAdapter();
        recyclerView.setAdapter(explainAdapter);
    }

    private void loadData() {
        new KnowledgeExplainPresenter(this).loadKnowledgeExplain(knowledgeId);
    }

    @Override
    public void onGotKnowledgeExplain(YxHttpResult<KnowledgeContent> yxHttpResult) {
        KnowledgeContent content = yxHttpResult.getData();
        // No-data is shown when content or its contents list is null, or when both contents and
        // videos are empty. Zero contents with two videos still fills the list with the two
        // videos.
        if (content == null || content.getContents() == null ||
                (content.getContents().size() <=0 && content.getVideos().size() <= 0)) {
            new NoDataView().attachToFragment(this, true).setText("暂无数据").setImageRes(R.drawable.img_wushuju).showCustom();
        } else {
            // The untyped list mixes both kinds of item for one adapter. Videos are added first,
            // so they sit above the contents.
            ArrayList list = new ArrayList<>();
            list.addAll(content.getVideos());
            list.addAll(content.getContents());
            explainAdapter.setItems(list);
        }
    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}

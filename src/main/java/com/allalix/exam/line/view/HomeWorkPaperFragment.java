/*
 * Shows the paper images as a list with a start button, hosted by HomeWorkTestActivity. setPapers
 * feeds the adapter once the view is built, and the field papers backs both the adapter and the
 * click handler. Tapping a row opens ImagePaperScannerActivity with that row's string as the url
 * extra, and the start button calls setChoice(1) on the host.
 */
package com.allalix.exam.line.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.button.YxButtonA;
import com.allalix.exam.R;
import com.allalix.exam.line.view.adapter.ExamPaperAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkPaperFragment extends BaseFragment{
    private RecyclerView recyclerView;
    private ExamPaperAdapter adapter;
    /**
     * Replaced by reference in setPapers; the item click reads positions from it, so it must stay
     * in step with the adapter's items.
     */
    private List<String> papers = new ArrayList<>();
    private YxButtonA startButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(context()).inflate(R.layout.fragment_home_work_paper,container,false);
    }

    public void setPapers(List<String> papers) {
        this.papers = papers;
        if (adapter != null) {
            adapter.setItems(papers);
        } else {
            // With no adapter yet, meaning initViews has not run, the papers are kept but the host
            // activity is finished instead of showing them.
            if(getActivity() != null&&!getActivity().isFinishing())
            {
                getActivity().finish();
            }

        }

    }

    public static BaseFragment getInstance() {
        return new HomeWorkPaperFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initViews();
    }

    private void bindViews(View view) {
        startButton = view.findViewById(R.id.btn_start_exam);
        recyclerView = view.findViewById(R.id.rv_paper);
    }

    private void initViews() {
        // The adapter is kept on the fragment, so a recreated view reuses it instead of building a
        // new one.
        if (adapter == null) {
            adapter = new ExamPaperAdapter(getActivity());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setItems(papers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (view, position) -> {
            Intent intent = new Intent(getActivity(), ImagePaperScannerActivity.class);
            intent.putExtra("url",papers.get(position));
            startActivity(intent);
        });
        startButton.setOnClickListener(view -> {
            // The cast requires the host to be HomeWorkTestActivity; any other host throws
            // ClassCastException.
            HomeWorkTestActivity activity = (HomeWorkTestActivity)getActivity();
            if(activity!=null){
                activity.setChoice(1);
            }
        });
    }
}

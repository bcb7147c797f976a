/*
 * Shows one subject's homework book as a single list of sections under sticky chapter headers. The
 * fragment reads the subject from its arguments, builds its view once, and creates a presenter
 * that fetches the book detail. The result arrives through setHomeworkBookDetail, which updates
 * the host activity's title and flattens every chapter's sections into one list before handing it
 * to the adapter. refresh repeats the same load with the same subject. The host must be
 * HomeworkBookDetailActivity, because the activity is cast to that type to update the title.
 */
package com.allalix.hfs.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.homework.activity.HomeworkBookDetailActivity;
import com.allalix.hfs.homework.adapter.HomeworkBookDetailListAdapter;
import com.allalix.hfs.homework.contract.HomeworkBookDetailContract;
import com.allalix.hfs.homework.presenter.HomeworkBookDetailPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkBookDetail;

import java.util.ArrayList;
import java.util.List;

public class HomeworkBookDetailFragment extends BaseFragment implements HomeworkBookDetailContract.HomeworkBookDetailView {

    private String subject;

    private View rootView;
    private RecyclerView recyclerView;

    private HomeworkBookDetailListAdapter adapter;
    private HomeworkBookDetailContract.HomeworkBookDetailBasePresenter presenter;

    /**
     * Stores the subject under the "subject" key so onCreate can read it back, including when the
     * system recreates the fragment from its arguments.
     */
    public static HomeworkBookDetailFragment getInstance(String subject) {
        HomeworkBookDetailFragment fragment = new HomeworkBookDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the fragment has to be created through
        // getInstance or be given a bundle some other way.
        subject = getArguments().getString("subject");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView outlives view recreation, so inflation, list setup and the first load run once
        // per fragment instance, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(com.allalix.hfs.knowledge.R.layout.fragment_home_work_book_detail, container, false);
            initRecyclerView();
            initPresenter();
        }
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(com.allalix.hfs.knowledge.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new HomeworkBookDetailListAdapter(getActivity());
        // The decoration takes its header views from the adapter, which must therefore be created
        // first.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The decoration caches header views, so they are invalidated on each full data change
        // such as setItems. Only onChanged is overridden, so range notifications leave the cache
        // as it is.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs after initRecyclerView because the load's callback writes into adapter.
     */
    private void initPresenter() {
        presenter = new HomeworkBookDetailPresenter(this);
        presenter.loadBookDetail(subject);
    }

    /**
     * Needs onCreateView to have run first; until then presenter is null.
     */
    public void refresh() {
        presenter.loadBookDetail(subject);
    }

    @Override
    public void setHomeworkBookDetail(HomeworkBookDetail homeworkBookDetail) {
        // A null detail leaves both the title and the list as they were.
        if (homeworkBookDetail != null) {
            ((HomeworkBookDetailActivity) getActivity()).updateTitle(homeworkBookDetail.getSubject(),
                    homeworkBookDetail.getPeriod(), homeworkBookDetail.getPressVersion(), homeworkBookDetail.getGrade());
            List<HomeworkBookDetail.HomeworkBookChapter> list = homeworkBookDetail.getChapters();
            List<HomeworkBookDetail.HomeworkBookSection> sectionList = new ArrayList<>();
            // Example: chapter A with sections [a1, a2] and chapter B with no sections give
            // sectionList [a1, a2], each tagged "A"; B adds nothing.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    HomeworkBookDetail.HomeworkBookChapter chapter = list.get(i);
                    String name = chapter.getName();
                    List<HomeworkBookDetail.HomeworkBookSection> sections = chapter.getChapters();
                    if (sections != null && sections.size() > 0) {
                        for (int j = 0; j < sections.size(); j++) {
                            HomeworkBookDetail.HomeworkBookSection section = sections.get(j);
                            // Changes the response's own section objects so each one still carries
                            // its chapter's name once the chapters are flattened.
                            section.setChapterName(name);
                        }
                        sectionList.addAll(sections);
                    }
                }
            }
            // Press version and grade are joined with no separator. If either is a null String it
            // appears as the text "null".
            adapter.setGradeName(homeworkBookDetail.getPressVersion() + "" + homeworkBookDetail.getGrade());
            adapter.setItems(sectionList);
        }
    }

    @Override
    public void getHomeworkDetailError(YxHttpResult result) {

    }
}

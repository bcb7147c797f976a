/*
 * Shows a paged list of exam papers for the user's config, with optional city, district, county
 * and year filters. onCreateView inflates the layout once and starts the first load.
 * setExamPaperConfig and setExamPaperListFilter reset the offset and the accumulated list, then
 * reload. loadMore from the recycler view asks for the next page at the current offset. Replies
 * add to examPapers, replace or append the adapter data, move the offset forward, and switch
 * between the list with its total and the empty view. The filter fields and offset form the query
 * state that every load reads.
 */
package com.allalix.hfs.knowledge.exampaper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.adapter.ExamPaperListAdapter;
import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperListContract;
import com.allalix.hfs.knowledge.exampaper.presenter.ExamPaperListPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.page.YxPage1A;
import com.allalix.ui.loadmore.LoadMoreRecyclerView;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperList;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperOverView;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperListFragment extends BaseFragment implements ExamPaperListContract.ExamPaperListView,
        LoadMoreRecyclerView.OnLoadMoreListener{
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private ExamPaperUserConfig userConfig;
    private ExamPaperListPresenter listPresenter;
    private List<ExamPaperOverView> examPapers;
    private LinearLayoutManager layoutManager;
    private ExamPaperListAdapter adapter;
    /**
     * Sent as the limit of every request and also used as the offset step.
     */
    private final static int PAGE_SIZE = 10;
    private LinearLayout sizeLayout;
    private TextView sizeText;
    private YxPage1A noItemView;
    /**
     * totalNum is the server's total and is what the header shows. count is how many items are
     * held here, and it alone chooses between the list and the empty view.
     */
    private int totalNum;
    private int count;
    private String subject;
    private int offset = 0;
    private String city;
    private String district;
    private String county;
    /**
     * -1 means no year filter. It is the value restored by setExamPaperConfig and by the two "all"
     * cases in setExamPaperListFilter.
     */
    private int grade = -1;

    public static ExamPaperListFragment getInstance() {
        ExamPaperListFragment fragment = new ExamPaperListFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept, so when the fragment's view is created again the same view
        // comes back with no new load.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_paper_list, container, false);
            listPresenter = new ExamPaperListPresenter();
            listPresenter.setView(this);
            initViews();
            initList();
            loadList();
        }

        return rootView;
    }

    private void initViews(){
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnLoadMoreListener(this);
        adapter = new ExamPaperListAdapter(getActivity());
        // The subject reaches the adapter only here. setSubject must be called before the view is
        // first created, and later calls never reach the adapter.
        adapter.setSubject(subject);
        recyclerView.setAdapter(adapter);
        sizeLayout = rootView.findViewById(R.id.size_ll);
        sizeText = rootView.findViewById(R.id.size_tv);
        noItemView = rootView.findViewById(R.id.no_item_ll);
    }

    /**
     * A new config also drops every filter and the offset. Called before the view exists, the load
     * is deferred to onCreateView.
     */
    public void setExamPaperConfig(ExamPaperUserConfig userConfig) {
        this.userConfig = userConfig;
        offset = 0;
        city = null;
        district = null;
        county = null;
        grade = -1;
        if (examPapers == null) {
            examPapers = new ArrayList<>();
        } else {
            examPapers.clear();
        }
        // Makes sure a presenter exists for loadList. The first onCreateView still builds its own
        // presenter.
        if (listPresenter == null) {
            listPresenter = new ExamPaperListPresenter();
            listPresenter.setView(this);
        }
        loadList();
    }

    private void loadList() {
        // With no config there is nothing to query, so both the first load and load-more do
        // nothing. Before the view exists, loading waits for onCreateView.
        if (userConfig != null && rootView != null) {
            listPresenter.loadExamPaperList(userConfig.getCategoryId(), city, district, county, grade, PAGE_SIZE, offset);
        }
    }

    public void setExamPaperListFilter(String city, String district, String county, String grade) {
        // The accumulated list is cleared here, so count and the offset step below only use the
        // items loaded for the new filter.
        offset = 0;
        if (examPapers != null) {
            examPapers.clear();
        }
        this.city = city;
        // An empty city becomes null, the same unfiltered value that setExamPaperConfig sets.
        if (TextUtils.isEmpty(city)) {
            this.city = null;
        }
        this.district = district;
        // The "全部地区" label means no filter, so it is stored as null rather than sent as a place
        // name.
        if (TextUtils.equals(district, "全部地区")) {
            this.district = null;
        }
        this.county = county;
        if (TextUtils.equals(county, "全部地区")) {
            this.county = null;
        }
        // Any other year text goes to parseInt, which throws NumberFormatException if the text is
        // not a plain integer.
        if (TextUtils.isEmpty(grade) || TextUtils.equals(grade, "全部年份")) {
            this.grade = -1;
        } else {
            this.grade = Integer.parseInt(grade);
        }
        loadList();
    }

    private void initList() {
        examPapers = new ArrayList<>();
    }

    @Override
    public void onGetExamPaperList(ExamPaperList list) {
        if (list != null) {
            totalNum = list.getTotalNum();
            List<ExamPaperOverView> exampapers = list.getExampapers();
            if (exampapers != null && exampapers.size() > 0) {
                examPapers.addAll(exampapers);
                count = examPapers.size();
                // Offset 0 marks the first page of the current config or filter, so the adapter's
                // data is replaced. Later pages set the load state to 1003 and are appended.
                if (offset == 0) {
                    adapter.setData(exampapers);
                } else {
                    adapter.setLoadState(1003);
                    adapter.appendData(exampapers);
                }
                // With fewer items than a page, offset becomes the number received. Example: 7
                // items give offset 7, so the next request starts after them. Otherwise it
                // advances by 10.
                if (examPapers.size() < PAGE_SIZE) {
                    offset = examPapers.size();
                } else {
                    offset += PAGE_SIZE;
                }
            } else {
                // An empty page on the first load clears the adapter. On a later load it ends the
                // load-more state 1002 with a "no more data" toast, and the offset stays where it
                // was.
                if (examPapers != null) {
                    count = examPapers.size();
                }
                if (offset == 0) {
                    adapter.setData(exampapers);
                } else if (adapter.getLoadState() == 1002) {
                    adapter.setLoadState(1003);
                    ToastUtils.show(getActivity(), "没有更多数据了");
                }
            }
        } else if (adapter.getLoadState() == 1002) {
            adapter.setLoadState(1003);
        }
        // Example: a first page with 0 papers gives count 0, which hides the header and the list
        // and shows noItemView.
        if (count == 0) {
            sizeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noItemView.setVisibility(View.VISIBLE);
        } else {
            sizeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noItemView.setVisibility(View.GONE);
        }
        sizeText.setText("共" + totalNum + "套试题");
    }

    @Override
    public void onGetExamPaperListError(YxHttpResult result) {
        if (result != null) {
            // Code 5 is the only code handled. During load-more (state 1002) it only ends the
            // loading state. Otherwise it clears the adapter, the list, count and totalNum, so the
            // empty view and a total of 0 follow.
            if (result.getCode() == 5) {
                Toast.makeText(getActivity(), "没有更多试卷了", Toast.LENGTH_SHORT).show();
                if (adapter.getLoadState() == 1002) {
                    adapter.setLoadState(1003);
                } else {
                    adapter.setData(null);
                    if (examPapers != null) {
                        examPapers.clear();
                    }
                    count = 0;
                    totalNum = 0;
                }
            }
        }
        // Only the empty case is applied here. With items already held, the current visibility is
        // left as it is.
        if (count == 0) {
            sizeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noItemView.setVisibility(View.VISIBLE);
        }
        sizeText.setText("共" + totalNum + "套试题");
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public void loadMore() {
        // The offset used is the one moved forward by the last page that returned items, so
        // repeating this after an empty page asks for the same offset again.
        loadList();
    }
}

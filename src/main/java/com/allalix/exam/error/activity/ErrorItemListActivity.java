/*
 * Shows one subject's wrong questions in a sticky-header list, newest exam first, and lets the
 * user narrow the list through ErrorSearchActivity. onCreate reads the subject name, builds the
 * views and starts a network request, but the list itself is always read from the local
 * WrongDetailImpl store, both after that request succeeds and in onResume. A search result comes
 * back in onActivityResult as a filter type and a key: 101 queries by exam, 102 by semester and
 * 103 by the whole subject. The fields fromSearch, filterType and position are shared by onResume,
 * the search button and the result handler.
 */
package com.allalix.exam.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.adapter.ErrorItemListAdapter;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;
import com.allalix.yxrequest.wrongItems.entity.WrongItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 各科错题列表
 */
public class ErrorItemListActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the search screen's result.
     */
    public static final int SEARCH_REQUEST_CODE = 1001;
    /**
     * Intent extra keys. ErrorSearchActivity imports these same constants, so values only pass
     * between the two screens when both use them.
     */
    public static final String EXTRA_SUBJECT_NAME = "extra_subject_name";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_KEY = "extra_key";
    /**
     * True while a filter chosen on the search screen is applied. It makes onResume skip reloading
     * so the filter is not overwritten, and it makes the search button send back the current
     * choice.
     */
    private boolean fromSearch = false;
    /**
     * Last filter type returned by the search screen; the search button only reads it while
     * fromSearch is true.
     */
    private int filterType = 101;

    private TextView noDataTv;
    private RecyclerView recyclerView;
    private ErrorItemListAdapter adapter;

    private ErrorTask errorTask = new ErrorTask();
    /**
     * List currently shown. Each query replaces it rather than clearing it, and it is sorted in
     * place before it is handed to the adapter.
     */
    private List<WrongDetail> wrongDetails = new ArrayList<>();

    private YxTitleBar titleBar;

    private String subjectName;

    /**
     * Index of the chosen entry in the search screen's result list, sent back so that entry shows
     * as checked when the search screen reopens; -1 means none.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_item_list);
        // The subject name must be read before initView, because both the adapter and the title
        // use it. loadData comes after initView because showProgress needs the inflated layout.
        subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
        initView();
        loadData();
        // The event id is derived from the subject's enum value.
        setEventId(ErrorLogServerManager.getSelfCtbEvent(Subject.getSubjectValue(subjectName)));
    }

    private void initView() {
        initTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ErrorItemListAdapter(this, subjectName);
        recyclerView.setAdapter(adapter);
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // On each full data change the sticky header decoration is told to invalidate its headers,
        // so headers drawn for the previous list are not kept.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        noDataTv = (TextView) findViewById(R.id.tv_no_data_name);
        noDataTv.setText(R.string.nodata_error);
        adapter.setEmptyView(noDataTv);
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) view -> finish());
        // The title bar's right text view is replaced: every child of its parent is removed and a
        // layout holding a search icon and a recycle icon is added. If the parent is null, neither
        // icon is added and only the title is set.
        ViewGroup parentView = (ViewGroup) titleBar.getRightTv().getParent();
        if (parentView != null) {
            parentView.removeAllViews();
            View contentView = LayoutInflater.from(this).inflate(R.layout.error_search_title_layout, null);
            parentView.addView(contentView);
            contentView.findViewById(R.id.error_search_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEvent.onEvent(ErrorItemListActivity.this,
                            "exam_xkctb_Bsx");
                    Intent it = new Intent(ErrorItemListActivity.this, ErrorSearchActivity.class);
                    // While a filter is applied, the current type and position are sent so the
                    // search screen opens with that choice checked. Otherwise type 103 and
                    // position -1 open it on the whole-subject option.
                    if (fromSearch) {
                        it.putExtra(EXTRA_TYPE, filterType);
                        it.putExtra(EXTRA_POSITION, position);
                    } else {
                        it.putExtra(EXTRA_TYPE, 103);
                        it.putExtra(EXTRA_POSITION, -1);
                    }
                    it.putExtra(EXTRA_SUBJECT_NAME, subjectName);
                    // Started for a result, so the chosen filter comes back to onActivityResult
                    // under SEARCH_REQUEST_CODE.
                    startActivityForResult(it, SEARCH_REQUEST_CODE);
                }
            });
            contentView.findViewById(R.id.error_recycle_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengEvent.onEvent(ErrorItemListActivity.this, "exam_xkctb_Bhsz");
                    Intent intent = new Intent(ErrorItemListActivity.this, ErrorGarbageActivity.class);
                    intent.putExtra("subject_name", subjectName);
                    startActivity(intent);
                }
            });
        }
        // The title is the subject name followed by a fixed suffix.
        titleBar.setTitle(subjectName + "\u9519\u9898\u5de9\u56fa");
    }

    private void loadData() {
        showProgress(true);
        requestErrorItems();
    }

    private void requestErrorItems() {
        addDisposable(errorTask.getWrongItem(subjectName)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<WrongItem>>() {

                    @Override
                    public void onResult(YxHttpResult<WrongItem> wrongItemYxHttpResult) {
                        showProgress(false);
                        if (wrongItemYxHttpResult != null && wrongItemYxHttpResult.isSuccess()) {
                            // On success the list comes from the local store for this subject,
                            // with 0 as the last argument, not from the response body. It is then
                            // sorted and shown if it is non-empty.
                            wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
                            if (wrongDetails != null && wrongDetails.size() > 0) {
                                showNoData(false);
                                sortAndShow();
                            }
                        } else if (wrongDetails == null || wrongDetails.size() == 0) {
                            showNoData(true);
                        }
                    }
                }));
    }
    


    /**
     * Called from onResume. Because onResume runs after onCreate, local rows appear at once while
     * the network request is still pending. A non-empty list is sorted, shown and hides the
     * progress; an empty or null result goes straight to setItems.
     */
    private void loadLocalData() {
        wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
        if (wrongDetails != null && wrongDetails.size() > 0) {
            showProgress(false);
            sortAndShow();
        } else {
            adapter.setItems(wrongDetails);
        }
    }
    
    private void sortAndShowByType(int type){
        // Sorts newest exam first: the comparator returns -1 when o1 has the larger exam time.
        // Example: times 100, 300, 200 become 300, 200, 100. Equal times return 0 and, because
        // Collections.sort is stable, keep their order.
        Collections.sort(wrongDetails, (o1, o2) -> {
            long detail1ExamTime = o1.getExamTime();
            long detail2ExamTime = o2.getExamTime();
            return detail2ExamTime < detail1ExamTime ? -1 : (detail2ExamTime == detail1ExamTime ? 0 : 1);
        });
        // Unlike sortAndShow, this passes the list to setWrongDetails together with the filter
        // type, which is 101 or 102.
        adapter.setWrongDetails(wrongDetails,type);
    }


    /**
     * Same newest-first order as sortAndShowByType, but the list goes to setItems, the path used
     * for the unfiltered subject list.
     */
    private void sortAndShow() {
        Collections.sort(wrongDetails, (o1, o2) -> {
            long detail1ExamTime = o1.getExamTime();
            long detail2ExamTime = o2.getExamTime();
            return detail2ExamTime < detail1ExamTime ? -1 : (detail2ExamTime == detail1ExamTime ? 0 : 1);
        });
        adapter.setItems(wrongDetails);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while a search filter is applied, so returning from another screen does not
        // replace the filtered list with the whole subject.
        if (!fromSearch) {
            loadLocalData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result under SEARCH_REQUEST_CODE.
        if (requestCode == SEARCH_REQUEST_CODE && resultCode == RESULT_OK) {
            // The whole-subject choice sends no EXTRA_FROM, so it resets fromSearch to false and
            // onResume starts reloading again. Picking an exam or a semester sets it to true.
            // Missing extras fall back to type 103 and position -1.
            fromSearch = data.getBooleanExtra(EXTRA_FROM, false);
            filterType = data.getIntExtra(EXTRA_TYPE, 103);
            position = data.getIntExtra(EXTRA_POSITION, -1);
            // For type 101 the key is the exam id and for 102 the semester name. For 103 the key
            // is absent and unused.
            String key = data.getStringExtra(EXTRA_KEY);
            // Empty or null results still go to the adapter with their type, so the previous list
            // is replaced.
            if (filterType == 102) {
                wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySemester(key,subjectName, 0);
                if (wrongDetails != null && wrongDetails.size() > 0) {
                    sortAndShowByType(102);
                }else {
                    adapter.setWrongDetails(wrongDetails, 102);
                }
            } else if (filterType == 101) {
                wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsByExam(key, subjectName, 0);
                if (wrongDetails != null && wrongDetails.size() > 0) {
                    sortAndShowByType(101);
                }else {
                    adapter.setWrongDetails(wrongDetails, 101);
                }
            } else if (filterType == 103) {
                wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
                if (wrongDetails != null && wrongDetails.size() > 0) {
                    sortAndShow();
                }else {
                    adapter.setItems(wrongDetails);
                }
            }
        }
    }

    /**
     * Only true has an effect: a new NoDataView is attached to this activity. False does nothing,
     * so a no-data view already shown is not removed here.
     */
    private void showNoData(boolean isShow) {
        if (isShow) {
            new NoDataView()
                    .attach(this)
                    .showNoData();
        }
    }
    
    /**
     * The progress layout is looked up on every call, so setContentView must already have run.
     */
    private void showProgress(boolean isShow) {
        findViewById(R.id.rl_progress_errorlist).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}

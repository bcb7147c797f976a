/*
 * Shows the exam questions of one knowledge point as a paged, filterable list and lets the user
 * pick several to download. Every request goes through loadQuestions with the id from getInstance,
 * the current filters and the page offset. onGetExamQuestionList and onGetExamQuestionListError
 * update the adapter, the total-count text and the empty page. setFilter resets the offset and the
 * cached list before loading, while load-more reuses the offset left by the last response. In
 * select mode the adapter reports picks through onItemChosen, and the confirm button, after
 * storage and network checks, opens a dialog that downloads them with or without answers.
 */
package com.allalix.hfs.knowledge.examquestion.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.download.PagerDownloadHelper;
import com.allalix.hfs.knowledge.examquestion.activity.KnowledgePointQuestionListActivity;
import com.allalix.hfs.knowledge.examquestion.adapter.KnowledgePointQuestionListAdapter;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionListContract;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionListPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.page.YxPage1A;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.ui.loadmore.LoadMoreRecyclerView;
import com.allalix.utils.ArrayUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;
import com.allalix.yxrequest.tikuApi.entity.KnowledgePointQuestionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description  知识点考试题列表
 */
public class KnowledgePointQuestionListFragment extends BaseFragment
        implements KnowledgePointQuestionListAdapter.OnItemChosenListener, ExamQuestionListContract.ExamQuestionListView, LoadMoreRecyclerView.OnLoadMoreListener {

    private static final String logTag = "KnowledgePointQuestionListFragment";

    private long knowledgePointId;
    private View rootView;
    private LoadMoreRecyclerView recyclerView;
    private KnowledgePointQuestionListAdapter adapter;
    private RelativeLayout downloadTipLayout;

    private Button chosenOkButton;
    private TextView chosenSizeText;

    private LinearLayout sizeLayout;
    private TextView sizeText;
    private YxPage1A noItemPage;

    /**
     * Every question loaded since the last filter reset, page after page; its size sets
     * loadedCount and the next offset.
     */
    private List<KbQuestionDetail> questionList;

    /**
     * Filter values passed to the presenter; null means no filter on that field, which is what
     * setFilter uses for the 全部 labels.
     */
    private String difficulty;
    private String questionType;
    private String filterSource;

    private ExamQuestionListPresenter presenter;
    private LinearLayoutManager layoutManager;

    /**
     * Question ids picked in select mode, rebuilt on each onItemChosen and cleared when select
     * mode starts; a non-empty list enables the confirm button.
     */
    private List<Long> chosenIds = new ArrayList<>();

    private String subjectKnowledgeName;

    private PagerDownloadHelper downloadHelper;
    private static final int pageSize = 10;
    /**
     * pageOffset is the offset of the next request and only advances in onGetExamQuestionList;
     * totalNum is the server total shown in sizeText, and loadedCount is the number of questions
     * held in questionList.
     */
    private int pageOffset = 0;
    private int totalNum;
    private int loadedCount;

    public static KnowledgePointQuestionListFragment getInstance(long id) {
        KnowledgePointQuestionListFragment fragment = new KnowledgePointQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            knowledgePointId = bundle.getLong("id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view and everything built with it are created only once; when the view is requested
        // again, the cached rootView is returned as is and no new request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_knowledge_point_question_list, container, false);

            presenter = new ExamQuestionListPresenter();
            presenter.setView(this);

            questionList = new ArrayList<>();

            String key = KnowledgePref.getUserId();
            // The download helper reuses the tiku service of the presenter's task, so the
            // presenter must exist before this line; the current user id is passed as its key.
            downloadHelper = new PagerDownloadHelper(getContext(),key,presenter.getTask().getTikuService());

            initViews();

            initData();
        }
        return rootView;
    }

    private void initViews() {
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recycler_view);
        recyclerView.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KnowledgePointQuestionListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChosenListener(this);

        downloadTipLayout = (RelativeLayout) rootView.findViewById(R.id.download_tip_rl);
        chosenOkButton = (Button) rootView.findViewById(R.id.chosen_ok_btn);
        chosenOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkDownloadAvailable returns false both on failure and when it has already
                // shown the Wi-Fi prompt, so a click opens the dialog at most once.
                if (checkDownloadAvailable()) {
                    showDownloadDialog();
                }
            }
        });
        chosenSizeText = (TextView) rootView.findViewById(R.id.chosen_size_tv);

        sizeLayout = (LinearLayout) rootView.findViewById(R.id.size_ll);
        noItemPage = (YxPage1A) rootView.findViewById(R.id.no_item_ll);
        sizeText = (TextView) rootView.findViewById(R.id.size_tv);

        // Nothing is chosen when the view is first built, so the confirm button starts disabled.
        if (chosenIds.size() == 0) {
            chosenOkButton.setEnabled(false);
        }
    }

    /**
     * Storage is checked first, and an empty SD card path stops here with a toast. Off Wi-Fi, a
     * warning dialog appears whose continue button opens the download dialog itself, and false is
     * returned so the caller does not open it a second time.
     */
    private boolean checkDownloadAvailable() {
        String sd = FileUtil.getSdCardPath();
        if (TextUtils.isEmpty(sd)) {
            ToastUtils.showToast(getActivity(), "未发现有效的存储卡");
            return false;
        } else if (!NetWorkStateUtils.isWifiConnected(getActivity())) {
            DialogUtil.buildMessageDialog(getActivity(), "下载功能比较消耗流量，建议您\n在wifi下使用！")
                    .setPositiveButton("继续下载", (dialog, which) -> showDownloadDialog())
                    .setNegativeButton(com.allalix.hfs.R.string.cancel, null)
                    .create().show();
            return false;
        }
        return true;
    }

    private void initData() {
        loadQuestions();
    }

    public void setAdapterMode(int mode) {

        chosenSizeText.setText("已选择" + String.valueOf(0) + "道题");
        // Entering the selection mode resets any previous selection. The counter text is reset to 0
        // in every mode.
        if (mode == KnowledgePointQuestionListAdapter.MODE_SELECT) {
            downloadTipLayout.setVisibility(View.VISIBLE);
            chosenIds.clear();
            chosenOkButton.setEnabled(false);
        } else {
            downloadTipLayout.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.setMode(mode);
        }
    }

    /**
     * Each of the three dialog exits (cancel, without answers, with answers) returns the adapter
     * and the host activity to normal mode. Only the two download buttons start a download, and
     * only when at least one id is chosen. The host activity must be a
     * KnowledgePointQuestionListActivity for the casts to work.
     */
    public void showDownloadDialog() {
        UmengEvent.onEvent(getActivity(), "kb_stk_Bqxz");
        downloadTipLayout.setVisibility(View.GONE);
        YxBottomDialog.Builder builder = new YxBottomDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_exam_question_download_dialog, null);
        builder.setCustomView(dialogView)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling returns both the adapter and the activity to MODE_NORMAL, the
                        // mode getMode reports when no adapter exists.
                        adapter.setMode(KnowledgePointQuestionListAdapter.MODE_NORMAL);
                        ((KnowledgePointQuestionListActivity)getActivity()).setModeNormal();
                    }
                });
        YxBottomDialog dialog = builder.create();


        dialogView.findViewById(R.id.no_answer).setOnClickListener(v -> {
            dialog.dismiss();
            adapter.setMode(KnowledgePointQuestionListAdapter.MODE_NORMAL);
            ((KnowledgePointQuestionListActivity)getActivity()).setModeNormal();
            if (chosenIds.size() > 0) {
                // The ids go out as one comma-joined string, e.g. [12, 40] becomes "12,40"; the
                // last argument is false here and true in the with-answer button, which is the
                // only difference between the two.
                String paperIds = ArrayUtils.join(chosenIds, ",");
                downloadHelper.downloadQuestionPager(paperIds,subjectKnowledgeName,false);
                postOperationTask.postQuestionDownload(getRxManager());
            }
        });

        dialogView.findViewById(R.id.with_answer).setOnClickListener(v -> {
            dialog.dismiss();
            adapter.setMode(KnowledgePointQuestionListAdapter.MODE_NORMAL);
            ((KnowledgePointQuestionListActivity)getActivity()).setModeNormal();
            if (chosenIds.size() > 0) {
                String paperIds = ArrayUtils.join(chosenIds, ",");
                downloadHelper.downloadQuestionPager(paperIds,subjectKnowledgeName,true);
                postOperationTask.postQuestionDownload(getRxManager());
            }
        });

        dialog.show();
    }

    @Override
    public void onItemChosen(HashMap<Integer, Long> ids) {
        if (ids != null) {
            chosenIds.clear();
            chosenSizeText.setText("已选择" + String.valueOf(ids.size()) + "道题");
            Set<Map.Entry<Integer, Long>> entrySet = ids.entrySet();

            if (entrySet.size() != 0) {
                LogUtils.debug(logTag, "size == " + entrySet.size());
                for (Map.Entry<Integer, Long> entry : entrySet) {
                    LogUtils.debug(logTag, "key == " + entry.getKey() + ",value == " + entry.getValue());
                    chosenIds.add(entry.getValue());
                }
            }
        }
        if (chosenIds.size() == 0) {
            chosenOkButton.setEnabled(false);
        } else {
            chosenOkButton.setEnabled(true);
        }
    }

    /**
     * Before onCreateView has built the adapter, this reports MODE_NORMAL.
     */
    public int getMode() {
        if (adapter != null) {
            return adapter.getMode();
        }
        return KnowledgePointQuestionListAdapter.MODE_NORMAL;
    }

    /**
     * Starts a fresh query: the offset goes back to 0, so the response replaces the adapter data
     * instead of appending to it. Each 全部 label maps to null, e.g. setFilter("全部来源", "选择题",
     * "全部难度") asks only for that type, with no source or difficulty filter.
     */
    public void setFilter(String source, String type, String difficulty) {
        pageOffset = 0;
        if (questionList != null) {
            questionList.clear();
        } else {
            questionList = new ArrayList<>();
        }

        this.filterSource = source;
        if (TextUtils.equals(source, "全部来源")) {
            this.filterSource = null;
        }

        this.difficulty = difficulty;
        if (TextUtils.equals(difficulty, "全部难度")) {
            this.difficulty = null;
        }

        this.questionType = type;
        if (TextUtils.equals(questionType, "全部题型")) {
            this.questionType = null;
        }
        loadQuestions();
    }

    /**
     * Uses whatever offset the last response left, so the same call serves the first page,
     * load-more and filter changes.
     */
    private void loadQuestions() {
        presenter.loadQuestionList(knowledgePointId, difficulty, questionType, filterSource,pageSize, pageOffset);
    }

    @Override
    public void onGetExamQuestionList(KnowledgePointQuestionList list) {
        if (list != null) {

            List<KbQuestionDetail> dataList = list.getQuestions();
            totalNum = list.getTotalNum();
            // A non-empty page is added to questionList; at offset 0 it replaces the adapter data,
            // and at any other offset the load state is set to 1003 and the page is appended.
            if (dataList != null && dataList.size()>0) {

                questionList.addAll(dataList);
                loadedCount = questionList.size();

                if (pageOffset == 0) {
                    adapter.setData(dataList);
                } else {
                    adapter.setLoadState(1003);
                    adapter.appendData(dataList);
                }
                // While fewer than pageSize questions are held, the next offset becomes that count
                // plus one; otherwise it grows by pageSize. A first page of 7 gives 8, and a first
                // page of 10 gives 10, after which a second page of 10 gives 20.
                if (questionList.size() < pageSize) {
                    pageOffset = questionList.size()+1;
                } else {
                    pageOffset = pageOffset + pageSize;
                }
            } else {

                if (questionList != null) {
                    loadedCount = questionList.size();
                }
                // An empty first page still goes to setData with the empty or null list. On later
                // pages, the no-more toast only appears when the adapter is in load state 1002,
                // which is then set to 1003.
                if (pageOffset == 0) {
                    adapter.setData(dataList);
                } else if (adapter.getLoadState() == 1002) {
                    adapter.setLoadState(1003);
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                }
            }

            // The empty page replaces the count and the list whenever nothing is held, e.g. after
            // a filter that matches no questions.
            if (loadedCount <= 0) {
                sizeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noItemPage.setVisibility(View.VISIBLE);
            } else {
                sizeLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                noItemPage.setVisibility(View.GONE);
            }
            sizeText.setText("共" + totalNum + "道题");

        } else if (adapter.getLoadState() == 1002) {
            adapter.setLoadState(1003);
        }
    }

    @Override
    public void onGetExamQuestionListError(YxHttpResult error) {
        if (error != null) {
            // Code 5 gets its own toast. In every case, an error during load state 1002 only
            // resets that state and keeps the loaded questions, while any other error empties the
            // adapter and questionList and shows the empty page with a count of 0.
            if (error.getCode() == 5) {
                Toast.makeText(getActivity(), "没有更多试题了", Toast.LENGTH_SHORT).show();
            }
            if (adapter.getLoadState() == 1002) {
                adapter.setLoadState(1003);
            } else {
                adapter.setData(null);
                if (questionList != null) {
                    questionList.clear();
                }

                sizeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noItemPage.setVisibility(View.VISIBLE);
                sizeText.setText("共0道题");
            }
        }
    }

    /**
     * The name is passed as the second argument of each download; if it was never set, downloads
     * receive null.
     */
    public void setSubjectWithKnowledgeName(String name) {
        this.subjectKnowledgeName = name;
    }

    @Override
    public void loadMore() {
        loadQuestions();
    }

    /**
     * Field initializers run at construction whatever their position, so this task exists before
     * any download button is pressed; onDestroy drops it.
     */
    private PostOperationTask postOperationTask = new PostOperationTask();

    @Override
    public void onDestroy() {
        super.onDestroy();
        postOperationTask = null;
    }
}

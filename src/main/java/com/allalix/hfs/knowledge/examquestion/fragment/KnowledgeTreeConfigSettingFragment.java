/*
 * Lets the user pick a period and then a knowledge tree for one subject, and saves that pick as
 * the user's question-book config. onCreateView builds the presenter and both lists, then asks for
 * the tree config. onGetExamQuestionKnowledgeTreeConfig fills the period list and preselects a
 * period. selectPeriod then fills the tree list for the matching subject and preselects a tree.
 * Taps and preselection keep periodName, treeName and treeId current. The commit button writes
 * them into userConfig with type "knowledge_tree" and hands it to the presenter. A result code of
 * 0 in onSetExamQuestionKnowledgeTreeConfig closes the activity with RESULT_OK.
 */
package com.allalix.hfs.knowledge.examquestion.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.common.adapter.BookConfigSettingBaseAdapter;
import com.allalix.hfs.credit.task.PostOperationTask;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionConfigContract;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionKnowledgeTreeConfigPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionTreeConfig;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

import java.util.List;

/**
 * 按知识网络
 */
public class KnowledgeTreeConfigSettingFragment extends BaseFragment
        implements ExamQuestionConfigContract.ExamQuestionKnowledgeTreeConfigView {

    private RecyclerView periodRecyclerView;
    private RecyclerView treeRecyclerView;
    private Button commitButton;

    private PeriodAdapter periodAdapter;
    private TreeAdapter treeAdapter;
    private ExamQuestionKnowledgeTreeConfigPresenter presenter;

    /**
     * Subject name from the arguments. selectPeriod compares it with each subject's name to find
     * the trees to show.
     */
    private String subject;
    private String knowledgePeriod;

    /**
     * The current selection. Taps and preselection write it and saveConfig reads it. treeId stays
     * 0 and the names stay null until something sets them.
     */
    private String periodName;
    private String treeName;
    private int treeId;

    /**
     * Kept across view recreation, so onCreateView builds the view, adapters and presenter only
     * once and requests the config only once.
     */
    private View rootView;

    /**
     * Saved config from the arguments, or null if none was passed. It drives preselection, and
     * saveConfig updates it or creates it.
     */
    private ExamQuestionUserConfig userConfig;

    private PostOperationTask postOperationTask = new PostOperationTask();

    /**
     * The bundle keys "subject" and "config" must match the ones onCreate reads. userConfig may be
     * null, which makes preselection fall back to the first period and first tree.
     */
    public static KnowledgeTreeConfigSettingFragment getInstance(String subject, ExamQuestionUserConfig userConfig){
        KnowledgeTreeConfigSettingFragment fragment = new KnowledgeTreeConfigSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putSerializable("config", userConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as getInstance does; onCreate reads them without a null
        // check.
        Bundle bundle = getArguments();
        subject = bundle.getString("subject");
        userConfig = (ExamQuestionUserConfig) bundle.getSerializable("config");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_knowledge_tree_config_setting, container, false);
            // The presenter and adapters must exist before loadConfig runs, because the config
            // callbacks fill the adapters.
            presenter = new ExamQuestionKnowledgeTreeConfigPresenter();
            presenter.setView(this);
            initViews();
            loadConfig();
            setEventId("zsk_stk_bbyjcsz_in");
        }
        return rootView;
    }

    private void initViews() {
        setupPeriodList();
        setupTreeList();
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        commitButton.setOnClickListener(v -> saveConfig());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focusable is cleared again on every resume, not only at setup.
        periodRecyclerView.setFocusable(false);
        treeRecyclerView.setFocusable(false);
    }

    private void setupPeriodList(){
        periodRecyclerView = (RecyclerView) rootView.findViewById(R.id.first_recycler_view);
        periodRecyclerView.setFocusable(false);
        periodRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        periodAdapter = new PeriodAdapter(getActivity());
        periodRecyclerView.setAdapter(periodAdapter);
        // Tapping the period that is already selected only re-highlights it, so the tree list and
        // the tree choice stay as they are. A different period rebuilds the tree list through
        // selectPeriod, which also resets the chosen tree. periodName is updated in both cases.
        periodAdapter.setOnPeriodCheckedListener((((position, period) -> {
            if (periodAdapter.isSelectedPosition(position)){
                periodAdapter.setSelectedPosition(position);
            }else {
                periodAdapter.setSelectedPosition(position);
                if (period != null){
                    selectPeriod(period);
                }
            }
            if (period != null){
                periodName = period.getName();
            }
        })));
    }

    private void setupTreeList(){
        treeRecyclerView = (RecyclerView) rootView.findViewById(R.id.second_recycler_view);
        treeRecyclerView.setFocusable(false);
        treeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        treeAdapter = new TreeAdapter(getActivity());
        treeRecyclerView.setAdapter(treeAdapter);
        // treeName and treeId change only on a tap or a pick in selectPeriod. If neither
        // happens, saveConfig keeps the tree already stored in userConfig.
        treeAdapter.setOnTreeCheckedListener((position, tree) -> {
            treeAdapter.setSelectedPosition(position);
            if (tree != null){
                treeName = tree.getName();
                treeId = tree.getId(); }
        });
    }

    /**
     * Replaces the tree list with the trees of each subject whose name equals this.subject and has
     * at least one tree; if several match, the last one wins. If none match, the tree list and the
     * tree fields keep their previous values.
     */
    private void selectPeriod(ExamQuestionTreeConfig.ExamQuestionTreeConfigPeriod period) {
        if (period == null)
            return;
        List<ExamQuestionTreeConfig.ExamQuestionTreeConfigSubject> subjects = period.getChildren();
        if (subjects == null || subjects.size() <= 0) {
            return;
        }
        for (int i = 0; i < subjects.size(); i++) {
            ExamQuestionTreeConfig.ExamQuestionTreeConfigSubject item = subjects.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(this.subject, item.getName())) {
                List<ExamQuestionTreeConfig.ExamQuestionTreeConfigTree> tres = item.getChildren();
                if (tres == null || tres.size() <= 0) {
                    continue;
                }
                treeAdapter.setItems(tres);
                // A saved tree with the same name is highlighted and stored in treeId and treeName.
                // If no saved tree matches, the first tree is highlighted and
                // stored so a save always has a tree.
                if (userConfig != null) {
                    boolean isSelected = false;
                    for (int j = 0; j < tres.size(); j++) {
                        ExamQuestionTreeConfig.ExamQuestionTreeConfigTree secondItem = tres.get(j);
                        // Trees are matched by name against userConfig.getName(). For example, a
                        // saved name equal to the third tree's name highlights position 2 and
                        // copies that tree's id and name.
                        if (TextUtils.equals(userConfig.getName(), secondItem.getName())) {
                            isSelected = true;
                            treeAdapter.setSelectedPosition(j);
                            treeId = secondItem.getId();
                            treeName = secondItem.getName();
                            break;
                        }
                    }
                    if (!isSelected) {
                        treeAdapter.setSelectedPosition(0);
                        treeId = tres.get(0).getId();
                        treeName = tres.get(0).getName();
                    }
                }else {
                    treeAdapter.setSelectedPosition(0);
                    treeId = tres.get(0).getId();
                    treeName = tres.get(0).getName();
                }
            }
        }
    }

    /**
     * The period sent to the server comes from the grade level worked out from
     * KnowledgePref.getGrade().
     */
    private void loadConfig(){
        knowledgePeriod = Student.Grade.getKnowledgePeriod(KnowledgePref.getGrade());
        // The reply comes back through this fragment's view callbacks: the config in
        // onGetExamQuestionKnowledgeTreeConfig, a failure in
        // onGetExamQuestionKnowledgeTreeConfigError.
        presenter.setConfig(subject, knowledgePeriod);
    }

    private void saveConfig(){
        // For an existing config, a period or tree is overwritten only when a non-empty name was
        // chosen, so stored values survive if nothing was picked. A new config takes the fields as
        // they are, which can be null names and id 0 if the lists never loaded.
        if (userConfig != null){
            if (!TextUtils.isEmpty(periodName))
                userConfig.setPeriod(periodName);
            if (!TextUtils.isEmpty(treeName)) {
                userConfig.setName(treeName);
                userConfig.setId(treeId);
            }
            userConfig.setSubject(subject);
        }else{
            userConfig = new ExamQuestionUserConfig();
            userConfig.setPeriod(periodName);
            userConfig.setName(treeName);
            userConfig.setId(treeId);
            userConfig.setSubject(subject);
        }
        // The type is always set to "knowledge_tree". onGetExamQuestionKnowledgeTreeConfig reads
        // it later: a "book" type instead forces the first period.
        userConfig.setType("knowledge_tree");
        presenter.loadKnowledgeTree(userConfig);
        // The question-book operation is posted right after the request is handed off, without
        // waiting for its result.
        postOperationTask.postSetQuestionBook(getRxManager());
    }

    @Override
    public void onGetExamQuestionKnowledgeTreeConfig(ExamQuestionTreeConfig config) {
        // An empty response at any level returns silently and leaves both lists blank.
        if (config == null)
            return;
        ExamQuestionTreeConfig.ExamQuestionTreeConfigKnowledgeTree tree = config.getKnowledgeTree();
        if (tree == null)
            return;
        List<ExamQuestionTreeConfig.ExamQuestionTreeConfigPeriod> list = tree.getChildren();
        if (list == null || list.size() <= 0) {
            return;
        }
        periodAdapter.setItems(list);
        if (userConfig != null) {
            // A config of type "book" holds no period from this screen, so the first period is
            // selected and periodName is set to it.
            if (TextUtils.equals(userConfig.getType(), "book")) {
                periodName = list.get(0).getName();
                selectPeriod(list.get(0));
                periodAdapter.setSelectedPosition(0);
                return;
            }
            boolean isSelected = false;
            for (int i = 0; i < list.size(); i++) {
                // When the saved period is found by name, periodName is left unset. For example,
                // if the saved period matches index 1, that entry is highlighted and its trees are
                // loaded, but periodName stays null until a tap. saveConfig then keeps
                // userConfig's stored period, because it skips empty names.
                if (TextUtils.equals(list.get(i).getName(), userConfig.getPeriod())){
                    selectPeriod(list.get(i));
                    isSelected = true;
                    periodAdapter.setSelectedPosition(i);
                    break;
                }
            }
            // If no period name matches, the first period is used and its name is stored so a save
            // has a period.
            if (!isSelected ){
                periodName = list.get(0).getName();
                selectPeriod(list.get(0));
                periodAdapter.setSelectedPosition(0);
            }
        } else {
            selectPeriod(list.get(0));
            periodAdapter.setSelectedPosition(0);
            periodName = list.get(0).getName();
        }
    }

    @Override
    public void onSetExamQuestionKnowledgeTreeConfig(String s, int code) {
        // A code of 0 counts as success and closes the hosting activity with RESULT_OK. Any other
        // code stays on screen and shows the code in a toast.
        if (code == 0){
            ToastUtils.showToast(getActivity(), "设置成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else{
            ToastUtils.showToast(getActivity(), "设置失败 code == " + code);
        }
    }

    @Override
    public void onGetExamQuestionKnowledgeTreeConfigError(YxHttpResult result) {
        // A null result shows nothing.
        if (result == null){
            return;
        }
        ToastUtils.showError(getActivity(), "获取信息错误 code == " + result.getCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postOperationTask = null;
    }

    /**
     * Inner adapter that labels each checkbox with a period name and forwards taps to the
     * fragment's listener.
     */
    public class PeriodAdapter extends BookConfigSettingBaseAdapter<ExamQuestionTreeConfig.ExamQuestionTreeConfigPeriod> {

        private OnPeriodCheckedListener listener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Casts to SettingItemViewHolder, so the base adapter has to create holders of that
            // type.
            bindItemViewHolder((SettingItemViewHolder) holder, position);
        }

        public PeriodAdapter(Context context) {
            super(context);
        }

        public void setOnPeriodCheckedListener(OnPeriodCheckedListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindItemViewHolder(SettingItemViewHolder holder, int position) {
            super.bindItemViewHolder(holder, position);
            // super.bindItemViewHolder runs first, so an empty list or a null item still gets the
            // base binding but no label or click listener.
            if (items == null || items.size() == 0){
                return;
            }
            ExamQuestionTreeConfig.ExamQuestionTreeConfigPeriod period = items.get(position);
            if (period == null){
                return;
            }
            holder.getCheckBox().setText(period.getName());
            // A fresh click listener is set on each bind and replaces the one from the holder's
            // previous item. The position is read at click time, so it is the holder's current
            // adapter position rather than the bind-time one.
            holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPeriodChecked(holder.getAdapterPosition(), period);
                    }
                }
            });

        }
    }

    /**
     * Same as PeriodAdapter, but for trees; taps reach the listener set in setupTreeList.
     */
    public class TreeAdapter extends BookConfigSettingBaseAdapter<ExamQuestionTreeConfig.ExamQuestionTreeConfigTree> {
        private OnTreeCheckedListener listener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((SettingItemViewHolder) holder, position);
        }

        public TreeAdapter(Context context) {
            super(context);
        }

        public void setOnTreeCheckedListener(OnTreeCheckedListener listener) {
            this.listener = listener;
        }

        @Override
        public void bindItemViewHolder(SettingItemViewHolder holder, int position) {
            super.bindItemViewHolder(holder, position);
            if (items == null || items.size() == 0){
                return;
            }
            ExamQuestionTreeConfig.ExamQuestionTreeConfigTree tree = items.get(position);
            if (tree == null){
                return;
            }
            holder.getCheckBox().setText(tree.getName());
            holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is taken when the tap happens, so it matches the tree
                        // passed alongside it unless the list changed after binding.
                        listener.onTreeChecked(holder.getAdapterPosition(), tree);
                    }
                }
            });

        }
    }

    /**
     * The position passed is the tapped holder's adapter position, and the period is the item it
     * was last bound to.
     */
    public interface OnPeriodCheckedListener {
        void onPeriodChecked(int position, ExamQuestionTreeConfig.ExamQuestionTreeConfigPeriod period);
    }

    /**
     * The listener gets the tapped tree and its position. setupTreeList uses them to set treeName
     * and treeId.
     */
    public interface OnTreeCheckedListener {
        void onTreeChecked(int position, ExamQuestionTreeConfig.ExamQuestionTreeConfigTree tree);
    }

}

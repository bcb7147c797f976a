/*
 * Shows the exam questions for one knowledge point, with three drop-down filters (question type,
 * difficulty, source) and a switch between browsing and choosing questions to download. onCreate
 * reads the knowledge id, name, subject and optional config, resolves the period, and asks the
 * filter presenter for the filter options. When onGetExamQuestionListFilter delivers them, each
 * list gets an "all" entry first and is handed to its pop-up. Picking an entry stores that choice,
 * with null for "all", and passes all three current choices to the list fragment. A shared layer
 * view is shown while a pop-up is open, and each pop-up's dismiss listener hides it again; opening
 * one pop-up first closes the others.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.adapter.KnowledgePointQuestionListAdapter;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionListContract;
import com.allalix.hfs.knowledge.examquestion.fragment.KnowledgePointQuestionListFragment;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionListFilterPresenter;
import com.allalix.hfs.knowledge.view.PopListView;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxDisplayUtil;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionFilter;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点练=》知识点=》试题列表
 *
 * PageId: kb_stk
 */
public class KnowledgePointQuestionListActivity extends BaseActivity implements View.OnClickListener,ExamQuestionListContract.ExamQuestionListFilterView {
    /**
     * Intent extra keys; SubjectKnowledgeActivity also uses KEY_SUBJECT and KEY_CONFIG when it
     * starts the settings screen.
     */
    public static final String KEY_KNOWLEDGE_ID = "key_knowledge_id";
    public static final String KEY_KNOWLEDGE_NAME = "key_knowledge_name";
    public static final String KEY_SUBJECT = "key_subject";
    public static final String KEY_CONFIG = "key_config";
    /**
     * Labels for the first entry of each filter list; choosing one sets that filter to null
     * instead of passing the label on.
     */
    public static final String ALL_SOURCE = "全部来源";
    public static final String ALL_DIFFICULTY = "全部难度";
    public static final String ALL_TYPE = "全部题型";
    private LinearLayout questionTypeLl;
    private LinearLayout difficultyLl;
    private LinearLayout sourceLl;
    private TextView questionTypeTv;
    private TextView difficultyTv;
    private TextView sourceTv;
    private ExamQuestionListFilterPresenter filterPresenter;
    private ImageView questionTypeIv;
    private ImageView difficultyIv;
    private ImageView sourceIv;
    /**
     * These three lists are built only when the filter options arrive, and stay null until then.
     */
    private List<String> sourceList;
    private List<String> difficultyList;
    private List<String> questionTypeList;
    /**
     * 来源
     */
    private PopListView sourcePop;
    private PopListView difficultyPop;
    /**
     * 知识点id
     */
    private long knowledgeId;
    /**
     * 知识点name
     */
    private String knowledgeName;
    /**
     * 待遮挡一部分使用
     */
    private View layerView;
    /**
     * Created in initViews; every filter change and every mode switch goes through this fragment.
     */
    private KnowledgePointQuestionListFragment questionFragment;
    private String period;
    private String subject;
    /**
     * A null selection means no filter for that field. All three are always sent together, so
     * changing one keeps the other two choices.
     */
    private String selectedSource;
    private String selectedDifficulty;
    private PopListView questionTypePop;
    private String selectedType;
    private YxTitleBar titleBar;
    /**
     * When present, this config overrides the subject extra and supplies the period.
     */
    private ExamQuestionUserConfig userConfig;
    /**
     * Assigned only in initTitleBar, and only when the title bar's right text view has a parent
     * container.
     */
    private TextView modeText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_point_question_list);
        Intent intent = getIntent();
        // Becomes -1 when the caller passes no id.
        knowledgeId = intent.getLongExtra(KEY_KNOWLEDGE_ID,-1);
        knowledgeName = intent.getStringExtra(KEY_KNOWLEDGE_NAME);
        subject = intent.getStringExtra(KEY_SUBJECT);
        userConfig = (ExamQuestionUserConfig) intent.getSerializableExtra(KEY_CONFIG);
        // The config's subject wins over the KEY_SUBJECT extra.
        if(userConfig!=null){
            subject = userConfig.getSubject();
        }
        // Must run after userConfig is read, because it decides between the config's period and
        // the stored grade, and before loadFilter, which sends the period.
        initPeriod();
        filterPresenter = new ExamQuestionListFilterPresenter();
        // The view is attached before loadFilter runs, so the presenter's callbacks can reach this
        // activity.
        filterPresenter.setView(this);
        // Views and pop-ups must exist before loadFilter, because the filter callback calls
        // setItems on all three pop-ups.
        initViews();
        loadFilter();
        // Sets the event id, using the existing "zsk_stk_stlb_in" string.
        setEventId("zsk_stk_stlb_in");
    }

    /**
     * Without a config, the period is derived from the stored grade. With a config, the
     * config's own period is used.
     */
    private void initPeriod() {
        if(userConfig==null){
            int storedGrade = KnowledgePref.getGrade();
            period = Student.Grade.getKnowledgePeriod(storedGrade);
        }else {
            period = userConfig.getPeriod();
        }
    }

    /**
     * Builds the title bar, the three filter headers and pop-ups, the question fragment and the
     * layer, in that order.
     */
    private void initViews() {
        initTitleBar();

        questionTypeLl = (LinearLayout) findViewById(R.id.question_type_ll);
        difficultyLl = (LinearLayout) findViewById(R.id.difficulty_ll);
        sourceLl = (LinearLayout) findViewById(R.id.source_ll);

        questionTypeTv = (TextView) findViewById(R.id.question_type_tv);
        difficultyTv = (TextView) findViewById(R.id.difficulty_tv);
        sourceTv = (TextView) findViewById(R.id.source_tv);

        questionTypeTv.setOnClickListener(this);
        difficultyTv.setOnClickListener(this);
        sourceTv.setOnClickListener(this);

        questionTypeIv = (ImageView) findViewById(R.id.question_type_iv);
        difficultyIv = (ImageView) findViewById(R.id.difficulty_iv);
        sourceIv = (ImageView) findViewById(R.id.source_iv);

        initTypePop();

        initDifficultyPop();

        initSourcePop();

        /**
         * 创建试题列表fragment
         */
        questionFragment = KnowledgePointQuestionListFragment.getInstance(knowledgeId);
        // The fragment gets the subject and knowledge name joined by an underscore. Either part
        // becomes "null" in the string if its extra was missing. It replaces any one restored
        // after recreation, which has lost that name, so the container holds one.
        questionFragment.setSubjectWithKnowledgeName(subject+"_"+knowledgeName);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container_ll,questionFragment)
                .commit();

        // The layer covers the list while a pop-up is open; tapping it closes every pop-up.
        layerView = findViewById(R.id.layer_view);
        layerView.setOnClickListener(this);
    }

    /**
     * 来源
     */
    private void initSourcePop() {
        sourcePop = new PopListView(this);
        // Marks the picked row, maps the "all" label to null, pushes all three filters to the
        // fragment, closes the pop-up and shows the picked text in the header.
        sourcePop.setOnItemClickListener((position, item) -> {
            sourcePop.setSelectedPosition(position);
            if (TextUtils.equals(ALL_SOURCE,item)) {
                selectedSource = null;
            }else {
                selectedSource = item;
            }
            // For example, after picking source "A" with no type chosen and difficulty "B", the
            // fragment receives ("A", null, "B").
            questionFragment.setFilter(selectedSource,selectedType,selectedDifficulty);
            dismissSourcePop();
            sourceTv.setText(item);
        });
        // Reverses showSourcePop: hides the layer, turns the arrow back down and restores the
        // normal text color.
        sourcePop.setOnPopDismissListener(()->{
            layerView.setVisibility(View.GONE);
            sourceIv.setImageResource(R.drawable.filter_drop_down);
            sourceTv.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    /**
     * 难度
     */
    private void initDifficultyPop() {
        difficultyPop = new PopListView(this);
        // Same flow as the source pop-up, but for the difficulty choice.
        difficultyPop.setOnItemClickListener((position, item) -> {
            difficultyPop.setSelectedPosition(position);
            if (TextUtils.equals(item,ALL_DIFFICULTY)) {
                selectedDifficulty = null;
            }else {
                selectedDifficulty = item;
            }
            questionFragment.setFilter(selectedSource,selectedType,selectedDifficulty);
            dismissDifficultyPop();
            difficultyTv.setText(item);
        });
        difficultyPop.setOnPopDismissListener(()->{
            layerView.setVisibility(View.GONE);;
            difficultyIv.setImageResource(R.drawable.filter_drop_down);
            difficultyTv.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    /**
     * 题型
     */
    private void initTypePop() {
        questionTypePop = new PopListView(this);
        // Same flow again, for the question type choice.
        questionTypePop.setOnItemClickListener((position, item) -> {
            questionTypePop.setSelectedPosition(position);
            if (TextUtils.equals(item,ALL_TYPE)) {
                selectedType = null;
            }else {
                selectedType = item;
            }
            questionFragment.setFilter(selectedSource,selectedType,selectedDifficulty);
            dismissTypePop();
            questionTypeTv.setText(item);

        });

        questionTypePop.setOnPopDismissListener(() -> {
            layerView.setVisibility(View.GONE);;
            questionTypeIv.setImageResource(R.drawable.filter_drop_down);
            questionTypeTv.setTextColor(getResources().getColor(R.color.r22));
        });
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        // 列表模式：10002 为普通模式，10001 为选择下载模式
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,(YxTitleBar.OnLeftButtonClickListener) backView->{
            // In normal mode the back button closes the screen. In selection mode it asks first,
            // because the chosen questions would be lost.
            if(questionFragment.getMode()== KnowledgePointQuestionListAdapter.MODE_NORMAL){
                finish();
            }else {
                showExitDialog();
            }
        });
        titleBar.setTitle(knowledgeName);
        //标题过长即改为跑马灯播放知识点名字
        TextView title = titleBar.getTitle();
        // The marquee scrolls only while the title view has focus, so it is made focusable; a
        // repeat limit of -1 keeps it scrolling forever.
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setMarqueeRepeatLimit(-1);
        title.setFocusable(true);

        title.setFocusableInTouchMode(true);
        //title container 边距，防止跑马灯盖住右边按钮
        View titleContainer = titleBar.getTitleContainer();
        // The 95dp margins on both sides keep the scrolling title clear of the side buttons.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.setMargins(YxDisplayUtil.dp2px(this, 95.0F), 0,YxDisplayUtil.dp2px(this, 95.0F), 0);
        titleContainer.setLayoutParams(titleParams);

        //修改右边按钮为下载按钮
        ViewGroup container = (ViewGroup) titleBar.getRightTv().getParent();
        if(container!=null){
            container.removeAllViews();
            // Inflated with attachToRoot false so the layout params come from container; it is
            // then added explicitly.
            View view = LayoutInflater.from(this).inflate(R.layout.knowledge_point_downlaod_title_layout,container,false);
            modeText = (TextView) view.findViewById(R.id.right_text);
            ImageView vipIcon = (ImageView) view.findViewById(R.id.iv_vip_icon);
            vipIcon.setVisibility(View.GONE);
            container.addView(view);
            // Closes any open pop-up, then flips the fragment between normal and selection mode
            // and swaps the label to match.
            modeText.setOnClickListener(modeView -> {
                LogUtils.logEvent("zsk_stk_xzst_in");
                dismissAllPops();
                if(questionFragment.getMode()== KnowledgePointQuestionListAdapter.MODE_NORMAL){
                    UmengEvent.onEvent(KnowledgePointQuestionListActivity.this,"kb_stk_Bxzxz");
                    modeText.setText("取消");
                    questionFragment.setAdapterMode(KnowledgePointQuestionListAdapter.MODE_SELECT);
                }else {
                    modeText.setText("选择下载");
                    questionFragment.setAdapterMode(KnowledgePointQuestionListAdapter.MODE_NORMAL);
                }
            });
        }
    }

    private void showExitDialog() {
        // Confirming returns the fragment to normal mode and resets the label. Cancelling leaves
        // selection mode and the current choices as they are.
        DialogUtil.createMessageBuilder(this, "已选试题不会被保存，要放弃下载吗?").setCancelable(true)
                .setPositiveButton("确定",(dialog, which) -> {
                    questionFragment.setAdapterMode(KnowledgePointQuestionListAdapter.MODE_NORMAL);
                    modeText.setText("选择下载");
                })
                .setNegativeButton("取消",(dialog, which) -> {}).create().show();
    }


    /**
     * 加载筛选条件
     */
    private void loadFilter() {
        // The request is keyed by the period from initPeriod and the subject from the intent or
        // config.
        filterPresenter.loadListFilter(period,subject);
    }

    /**
     * Tapping the header closes its pop-up if it is open. Otherwise it closes the others and opens
     * this one, so at most one is showing.
     */
    private void toggleTypePop() {
        UmengEvent.onEvent(this,"kb_stk_Bxztx");
        if(questionTypePop!=null){
            if (questionTypePop.isShowing()) {
                dismissTypePop();
            } else {
                dismissAllPops();
                showTypePop();
            }
        }
    }

    private void dismissTypePop() {
        questionTypePop.dismiss();
    }

    private void showTypePop() {
        // The pop-up is anchored to the type header across the full width; the layer, up arrow and
        // highlight color mark it as open.
        questionTypePop.showFullWidth(questionTypeLl);
        layerView.setVisibility(View.VISIBLE);
        questionTypeIv.setImageResource(R.drawable.filter_drop_up);
        questionTypeTv.setTextColor(getResources().getColor(R.color.r01));
    }

    /**
     * Same toggle logic as toggleTypePop, for the difficulty pop-up.
     */
    private void toggleDifficultyPop() {
        UmengEvent.onEvent(this,"kb_stk_Bxznd");
        if(difficultyPop!=null){
            if (difficultyPop.isShowing()) {
                dismissDifficultyPop();
            } else {
                dismissAllPops();
                showDifficultyPop();
            }
        }
    }

    private void dismissDifficultyPop() {
        difficultyPop.dismiss();
    }

    private void showDifficultyPop() {
        difficultyPop.showFullWidth(difficultyLl);
        layerView.setVisibility(View.VISIBLE);
        difficultyIv.setImageResource(R.drawable.filter_drop_up);
        difficultyTv.setTextColor(getResources().getColor(R.color.r01));
    }

    /**
     * Same toggle logic, for the source pop-up.
     */
    private void toggleSourcePop() {
        UmengEvent.onEvent(this,"kb_stk_Bxzly");
        if(sourcePop!=null){
            if (sourcePop.isShowing()) {
                dismissSourcePop();
            } else {
                dismissAllPops();
                showSourcePop();
            }
        }
    }

    private void dismissSourcePop() {
        sourcePop.dismiss();
    }

    private void showSourcePop() {
        sourcePop.showFullWidth(sourceLl);
        layerView.setVisibility(View.VISIBLE);
        sourceIv.setImageResource(R.drawable.filter_drop_up);
        sourceTv.setTextColor(getResources().getColor(R.color.r01));
    }

    private void onLayerClicked() {
        dismissAllPops();
    }

    /**
     * Each pop-up is checked on its own; only the ones currently showing are dismissed.
     */
    private void dismissAllPops() {
        if(questionTypePop!=null){
            if (questionTypePop.isShowing()) {
                dismissTypePop();
            }
        }
        if(difficultyPop!=null){
            if (difficultyPop.isShowing()) {
                dismissDifficultyPop();
            }
        }
        if(sourcePop!=null){
            if (sourcePop.isShowing()) {
                dismissSourcePop();
            }
        }
    }

    /**
     * Only resets the label text; the fragment's mode is left untouched.
     */
    public void setModeNormal() {
        modeText.setText("选择下载");
    }


    @Override
    public void onGetExamQuestionListFilter(ExamQuestionFilter.SubjectFilter subject) {
        // A null result leaves the pop-ups with the items they already had, which is none on first
        // load.
        if(subject!=null){
            // For example, if getExamType returns ["A","B"], the source pop-up shows
            // ["全部来源","A","B"], and position 0 clears the filter.
            sourceList = new ArrayList<>();
            sourceList.add(ALL_SOURCE);
            sourceList.addAll(subject.getExamType());

            difficultyList = new ArrayList<>();
            difficultyList.add(ALL_DIFFICULTY);
            difficultyList.addAll(subject.getDifficulty());


            questionTypeList = new ArrayList<>();
            questionTypeList.add(ALL_TYPE);
            questionTypeList.addAll(subject.getType());


            sourcePop.setItems(sourceList);

            difficultyPop.setItems(difficultyList);

            questionTypePop.setItems(questionTypeList);
        }
    }


    @Override
    public void onGetExamQuestionListFilterError(YxHttpResult result) {
        // The toast shows the server message with the code appended directly after it, without a
        // separator.
        if(result!=null)
        ToastUtils.show(this,result.getMessage()+result.getCode());
    }

    @Override
    public void onBackPressed() {
        // Open pop-ups are closed before the default back handling runs.
        dismissAllPops();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each header label toggles its own pop-up; the layer closes them all.
        int id = v.getId();
        if(id==R.id.question_type_tv){
            toggleTypePop();
        }else if(id==R.id.difficulty_tv){
            toggleDifficultyPop();
        }else if(id==R.id.source_tv){
            toggleSourcePop();
        }else if(id==R.id.layer_view){
            onLayerClicked();
        }
    }
}

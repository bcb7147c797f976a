/*
 * Lists a subject's knowledge points by chapter, based on the user's textbook or knowledge-tree
 * setting. onCreate sets up the title bar and list, then loadKnowledge resolves grade and period
 * from the stored grade and calls loadKnowledgeTreePoint. When onGetExamQuestionConfig delivers a
 * config, it labels the right button and requests either book points or tree points by the config
 * id. Either result is flattened by collectFromTree and collectLeaves into knowledgeList, which is
 * then handed to the adapter. The right button opens the settings screen for a result; RESULT_OK
 * repeats the tree request.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.adapter.SubjectKnowledgeExpandableAdapter;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionKnowledgePointContract;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionKnowledgePointPresenter;
import com.allalix.hfs.knowledge.task.KnowledgeLogServerManager;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.page.YxPage1A;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.BookKnowledge;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;
import com.allalix.yxrequest.tikuApi.entity.Knowledge;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeChildren;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeTree;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点练-知识点 页面
 *
 * PageId: kb_stk
 */
@Route(path = "/knowledge/SubjectKnowledgeActivity")
public class SubjectKnowledgeActivity extends BaseActivity implements ExamQuestionKnowledgePointContract.ExamQuestionKnowledgePointView{
    /**
     * Request code for the settings screen; onActivityResult reloads only when both this code and
     * RESULT_OK match.
     */
    public static final int CONFIG_REQUEST_CODE = 1001;

    private YxTitleBar titleBar;
    private String grade;
    private String subject;
    private RecyclerView recyclerView;
    private SubjectKnowledgeExpandableAdapter adapter;
    private ExamQuestionKnowledgePointPresenter presenter;
    private String period;
    /**
     * The flattened rows given to the adapter; each result clears it and fills it again.
     */
    private List<KnowledgeChildren> knowledgeList;
    /**
     * The last config received. It is forwarded to the adapter and to the settings screen.
     */
    private ExamQuestionUserConfig userConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_knowledge);
        Intent intent = getIntent();
        // Uses the list activity's KEY_SUBJECT; the subject becomes the title and goes into every
        // request and log entry.
        subject = intent.getStringExtra(KnowledgePointQuestionListActivity.KEY_SUBJECT);
        presenter = new ExamQuestionKnowledgePointPresenter();
        presenter.setView(this);
        initRecyclerView();
        loadKnowledge();
        logSubject(subject);
    }

    private void logSubject(String subject) {
        KnowledgeLogServerManager.logKnowledgeEntry(subject);
    }

    private void initRecyclerView() {
        initTitleBar();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SubjectKnowledgeExpandableAdapter(this);
        recyclerView.setAdapter(adapter);

        //添加吸顶粘性
        StickyRecyclerHeadersDecoration headerAndFooter = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerAndFooter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Sticky headers are cached by the decoration, so they are invalidated whenever the
        // adapter reports a full data change; otherwise old chapter headers would remain.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerAndFooter.invalidateHeaders();
            }
        });
        YxPage1A empty = (YxPage1A) findViewById(R.id.no_item_ll);
        // The adapter is given this view to use as its empty view.
        adapter.setEmptyView(empty);
    }

    private void initTitleBar() {
        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setTitle(subject);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,(YxTitleBar.OnLeftButtonClickListener) backView->{
            finish();
        });
        titleBar.setRightButtonText("教材设置");
        // The label is capped at 8 ems and truncated at the start, so the end of a long textbook
        // or tree name stays visible.
        titleBar.getRightTv().setMaxEms(8);
        titleBar.getRightTv().setEllipsize(TextUtils.TruncateAt.START);
        titleBar.setOnRightButtonClickListener(v->{
            openConfigSettings();
        });
    }

    private void loadKnowledge() {
        // The grade and period are resolved from the stored grade before the tree is
        // requested.
        knowledgeList = new ArrayList<>();
        initGradeAndPeriod();
        presenter.loadKnowledgeTreePoint(subject, period, grade);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reuses the subject, period and grade from loadKnowledge; the stored grade is not read
        // again here.
        if(resultCode==RESULT_OK&&requestCode==CONFIG_REQUEST_CODE){
            showProgress();
            presenter.loadKnowledgeTreePoint(subject, period, grade);
        }
    }

    @Override
    public void onGetExamQuestionConfig(ExamQuestionUserConfig config) {
        // A null config is still passed to the adapter, but then the title stays unchanged and
        // nothing is requested.
        this.userConfig = config;
        if(this.userConfig!=null){
            if(TextUtils.equals(this.userConfig.getType(),"book")){
                // For example, press version "A" and grade "G" give the label "A-G".
                titleBar.setRightText(userConfig.getPressVersion()+"-"+ userConfig.getGrade());
            }else if(TextUtils.equals(this.userConfig.getType(),"knowledge_tree")){
                titleBar.setRightText(userConfig.getName());
            }
        }
        adapter.setUserConfig(this.userConfig);

        if(this.userConfig!=null){
            if(TextUtils.equals(this.userConfig.getType(),"book")){
                presenter.loadBookKnowledgePoint(userConfig.getId());
            }else if(TextUtils.equals(this.userConfig.getType(),"knowledge_tree")){
                presenter.loadExamQuestionConfig(userConfig.getId());
            }
        }
    }

    @Override
    public void onGetBookKnowledgePoint(BookKnowledge knowledge) {
        // The same list is reused across results, so old rows are cleared before the new tree is
        // added.
        if(knowledgeList!=null){
            knowledgeList.clear();
        }else {
            knowledgeList = new ArrayList<>();
        }
        if(knowledge!=null){
            collectFromTree(knowledge.getBook());
        }
        adapter.setItems(knowledgeList);
    }

    @Override
    public void onGetKnowledgeTreeKnowledgePoint(Knowledge knowledge) {
        if(knowledgeList!=null){
            knowledgeList.clear();
        }else {
            knowledgeList = new ArrayList<>();
        }
        if(knowledge!=null){
            collectFromTree(knowledge.getKnowledgeTree());
        }
        adapter.setItems(knowledgeList);
    }

    @Override
    public void startExamQuestionConfigSettingActivity() {
        openConfigSettings();
    }

    @Override
    public void onGetExamQuestionConfigError(YxHttpResult result) {
        if(result!=null)
        Toast.makeText(this,"获取配置信息错误 code == "+result.getCode()+",msg == "+result.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetBookKnowledgePointError(YxHttpResult result) {
        if(result!=null)
        ToastUtils.show(this,result.getMessage()+result.getCode());
    }

    @Override
    public void onGetKnowledgeTreeKnowledgePointError(YxHttpResult result) {
        if(result!=null)
        ToastUtils.show(this,result.getMessage()+result.getCode());
    }

    private void openConfigSettings() {
        UmengEvent.onEvent(SubjectKnowledgeActivity.this,"kb_stk_Bszjc");
        Intent intent = new Intent(SubjectKnowledgeActivity.this, ExamQuestionSettingActivity.class);
        // Chinese (语文) and English (英语) open the settings screen with config type 1002; every
        // other subject uses 1001.
        if(TextUtils.equals(subject,"语文")||TextUtils.equals(subject,"英语")){
            intent.putExtra("key_config_type", 1002);
        }else {
            intent.putExtra("key_config_type", 1001);
        }
        intent.putExtra(KnowledgePointQuestionListActivity.KEY_SUBJECT, subject);
        // The current config is forwarded only if one has been received.
        if(userConfig!=null){
            intent.putExtra(KnowledgePointQuestionListActivity.KEY_CONFIG,userConfig);
        }
        startActivityForResult(intent,CONFIG_REQUEST_CODE);
    }

    /**
     * 知识树添加到列表
     */
    private void collectFromTree(KnowledgeTree knowledgeTree) {
        // Top-level children are chapters, marked type 1003 and given the subject. Each of their
        // children is walked by collectLeaves with that chapter's name.
        if(knowledgeTree==null){
            return;
        }
        List<KnowledgeChildren> children = knowledgeTree.getChildren();
        /**
         * 遍历第一层
         */
        if(children!=null&&children.size()>0){
            for (int i = 0; i < children.size(); i++) {
                //chapter
                KnowledgeChildren chapter = children.get(i);
                chapter.setSubject(subject);
                chapter.setType(1003);
                List<KnowledgeChildren> children2 = chapter.getChildren();
                if(children2!=null&&children2.size()>0){
                    /**
                     * 遍历第二层
                     */
                    for (int j = 0; j < children2.size(); j++) {
                        KnowledgeChildren persudo = children2.get(j);
                        collectLeaves(chapter,persudo,chapter.getName());
                    }
                }
            }
        }
    }

    /**
     * A node keyed "knowledge" is not added itself; instead its parent is added as type 1001. A
     * node with no children is added itself. Any other node is walked further, becoming the parent
     * for its children. The contains checks add each row at most once.
     */
    private void collectLeaves(KnowledgeChildren parent,KnowledgeChildren children,String chapterName) {
        if(children==null){
            return;
        }
        // For example, chapter C → section S → [K1, K2], both keyed "knowledge": K1 adds S with
        // chapter name C, and K2 finds S already present, so the list gets one row for S.
        if(TextUtils.equals(children.getKey(),"knowledge")){
            if(parent!=null){
                parent.setType(1001);
                parent.setChapterName(chapterName);
                parent.setSubject(subject);
                if(!knowledgeList.contains(parent)){
                    knowledgeList.add(parent);
                }
            }
            return;
        }
        List<KnowledgeChildren> children1 = children.getChildren();
        if(children1!=null&&children1.size()>0){
            for (int i = 0; i < children1.size(); i++) {
                KnowledgeChildren knowledgeChildren = children1.get(i);
                 // The chapter name from the first level is passed down unchanged, however deep
                 // the tree goes.
                 collectLeaves(children,knowledgeChildren,chapterName);
            }
        }else {
            //没有children
            if(!knowledgeList.contains(children)){
                children.setType(1001);
                children.setChapterName(chapterName);
                children.setSubject(subject);
                knowledgeList.add(children);
            }
        }
    }

    /**
     * 同步获取 年级 学段
     */
    private void initGradeAndPeriod() {
        // Grade and period are both mapped from the one stored grade value.
        int storedGrade = KnowledgePref.getGrade();
        grade = Student.Grade.getKnowledgeGrade(storedGrade);
        period = Student.Grade.getKnowledgePeriod(storedGrade);
    }

}

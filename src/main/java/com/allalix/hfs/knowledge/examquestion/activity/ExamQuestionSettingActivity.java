/*
 * Shows the textbook or the knowledge-tree settings fragment for the subject and user config taken
 * from the intent. With key_config_type 1001, the default, a tab row lets the user switch between
 * them; any other value hides the tabs and fixes the book view.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.fragment.BookConfigSettingFragment;
import com.allalix.hfs.knowledge.examquestion.fragment.KnowledgeTreeConfigSettingFragment;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

/**
 * 试题库教材设置：key_config_type 1001 可选教材或知识树，1002（语文、英语）只按教材
 */
@Route(path = "/knowledge/ExamQuestionSettingActivity")
public class ExamQuestionSettingActivity extends BaseActivity {

    private String subject;
    private ExamQuestionUserConfig userConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_question_setting);
        setTitle((YxTitleBar) findViewById(R.id.title));
        subject = getIntent().getStringExtra(KnowledgePointQuestionListActivity.KEY_SUBJECT);
        userConfig = (ExamQuestionUserConfig) getIntent().getSerializableExtra(KnowledgePointQuestionListActivity.KEY_CONFIG);
        boolean treeAllowed = getIntent().getIntExtra("key_config_type", 1001) == 1001;
        findViewById(R.id.tab_ll).setVisibility(treeAllowed ? View.VISIBLE : View.GONE);
        findViewById(R.id.book_tab_tv).setOnClickListener(v -> showBook(true));
        findViewById(R.id.tree_tab_tv).setOnClickListener(v -> showBook(false));
        // Starts on the tree only when tabs are allowed and the saved config type is
        // knowledge_tree; a null config or any other type starts on the book. For example, type
        // 1002 with a knowledge_tree config still opens the book.
        showBook(!treeAllowed || userConfig == null || !TextUtils.equals(userConfig.getType(), "knowledge_tree"));
    }

    private void showBook(boolean book) {
        Fragment fragment = book ? BookConfigSettingFragment.getInstance(subject, userConfig)
                : KnowledgeTreeConfigSettingFragment.getInstance(subject, userConfig);
        // Each switch builds a new fragment and replaces the old one without a back stack entry,
        // so back leaves the screen instead of undoing the tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_ll, fragment).commit();
    }
}

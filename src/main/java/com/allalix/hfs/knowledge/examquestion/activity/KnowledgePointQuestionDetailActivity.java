/*
 * Shows one question passed whole in the key_question extra. Its id, blocks, difficulty,
 * description and type are put into arguments for a QuestionDetailFragment placed in
 * fragment_container_ll.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.fragment.QuestionDetailFragment;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.KbQuestionDetail;

import java.io.Serializable;

/**
 * 知识点题目详情：显示列表传来的题目（key_question）
 */
public class KnowledgePointQuestionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_point_question_detail);
        setTitle((YxTitleBar) findViewById(R.id.title));
        // The extra is required: without it, question is null and the next line throws
        // NullPointerException.
        KbQuestionDetail question = (KbQuestionDetail) getIntent().getSerializableExtra("key_question");
        Bundle bundle = new Bundle();
        bundle.putLong(QuestionDetailFragment.KEY_QUESTION_ID, question.getId());
        bundle.putSerializable(QuestionDetailFragment.KEY_QUESTION_BLOCK, question.getBlocks());
        bundle.putInt(QuestionDetailFragment.KEY_QUESTION_DIFFICULTY, question.getDifficulty());
        // The cast lets the description go through putSerializable; its runtime type must be
        // serializable.
        bundle.putSerializable(QuestionDetailFragment.KEY_QUESTION_DESCRIPTION, (Serializable) question.getDescription());
        // Unlike the paper pager's bundle, this one also carries the question type.
        bundle.putString(QuestionDetailFragment.KEY_QUESTION_TYPE, question.getType());
        // Added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_ll, QuestionDetailFragment.getInstance(bundle)).commit();
        }
    }
}

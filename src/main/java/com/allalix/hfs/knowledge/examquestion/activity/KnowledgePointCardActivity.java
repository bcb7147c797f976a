/*
 * Loads the explanation of one knowledge point, found by the id in the key_knowledge_id extra,
 * through KnowledgePointCardPresenter. Each returned section is laid out as a plain title line
 * followed by a LatexTextView of its content. Load errors show the server's message as a toast.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.contract.KnowledgePointCardContract;
import com.allalix.hfs.knowledge.examquestion.presenter.KnowledgePointCardPresenter;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeContent;

/**
 * 知识点卡片：按知识点 id（key_knowledge_id）显示其讲解内容
 */
public class KnowledgePointCardActivity extends BaseActivity implements KnowledgePointCardContract.KnowledgePointCardView {

    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_point_card);
        setTitle((YxTitleBar) findViewById(R.id.title));
        contentLayout = findViewById(R.id.content_ll);
        KnowledgePointCardPresenter presenter = new KnowledgePointCardPresenter();
        presenter.setView(this);
        presenter.loadKnowledgePointDetail(getIntent().getStringExtra("key_knowledge_id"));
    }

    @Override
    public void onGetKnowledgePointDetail(KnowledgeContent knowledgeContent) {
        // A null result or a null section list leaves the layout as it is and shows no message.
        if (knowledgeContent == null || knowledgeContent.getContents() == null) {
            return;
        }
        // Views are appended, not replaced, so a second callback would add the sections again
        // below the first set.
        for (KnowledgeContent.Content content : knowledgeContent.getContents()) {
            TextView name = new TextView(this);
            name.setText(content.getName());
            contentLayout.addView(name);
            LatexTextView text = new LatexTextView(this);
            // The raw content string is converted by LatexUtil into the list that LatexTextView
            // takes.
            text.setLatexs(LatexUtil.INSTANCE.toLatexList(content.getContent()));
            contentLayout.addView(text);
        }
    }

    @Override
    public void onGetKnowledgePointDetailError(YxHttpResult result) {
        ToastUtils.show(this, result.getMessage());
    }
}

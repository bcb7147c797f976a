/*
 * Shows one knowledge point, chosen by the "knowledge_id" extra. It fetches the point through a
 * new ErrorTask and fills the name and content views. Progress is shown before the request and
 * dismissed in doFinally, on success or failure.
 */
package com.allalix.exam.error.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgePointInfo;

/**
 * 知识卡片: the knowledge point ("knowledge_id") of a wrong question, its name and explanation.
 */
public class KnowledgeCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_knowledge_card);
        YxTitleContainer container = (YxTitleContainer) findViewById(R.id.title);
        container.setTitle(getString(R.string.knowledge_card));
        container.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        showProgress();
        addDisposable(new ErrorTask().getKnowledgePointInfo(getIntent().getStringExtra("knowledge_id"))
                .compose(YxSchedulers.applySchedulers())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult<KnowledgePointInfo>>() {
                    @Override
                    public void onResult(YxHttpResult<KnowledgePointInfo> result) {
                        // Both checks are needed: a success with no data would fail on getName.
                        // Either failure shows the server's message as a toast instead.
                        if (result.isSuccess() && result.getData() != null) {
                            ((TextView) findViewById(R.id.tv_knowledge_name)).setText(result.getData().getName());
                            ((TextView) findViewById(R.id.tv_knowledge_content)).setText(result.getData().getContent());
                        } else {
                            showToast(result.getMessage());
                        }
                    }
                }));
    }
}

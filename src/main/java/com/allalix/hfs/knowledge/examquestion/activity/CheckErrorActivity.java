/*
 * Lets a user report a fault in a question. The commit button builds an ErrorMessage of type
 * question from the id in the key_resource_id extra and the typed text, then hands it to
 * CheckErrorPresenter, which calls back onCheckError. A zero result code shows thanks and closes
 * the screen; any other code shows the server's message.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.contract.CheckErrorContract;
import com.allalix.hfs.knowledge.examquestion.presenter.CheckErrorPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.ErrorMessage;

/**
 * 题目纠错：提交题目 id（key_resource_id）和错误描述
 */
public class CheckErrorActivity extends BaseActivity implements CheckErrorContract.CheckErrorView {

    private CheckErrorPresenter presenter = new CheckErrorPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_error);
        setTitle((YxTitleBar) findViewById(R.id.title));
        // The view is attached before any tap can reach the presenter.
        presenter.setView(this);
        findViewById(R.id.commit_btn).setOnClickListener(v -> {
            ErrorMessage message = new ErrorMessage();
            // A missing extra gives id 0. The text is sent as typed, even when empty, and each tap
            // sends it again.
            message.setResourceId(getIntent().getLongExtra("key_resource_id", 0));
            message.setResourceType("question");
            ErrorMessage.Comment comment = new ErrorMessage.Comment();
            comment.setErrMsg(((EditText) findViewById(R.id.error_message_et)).getText().toString());
            message.setComment(comment);
            presenter.checkError(message);
        });
    }

    @Override
    public void onCheckError(YxHttpResult result) {
        if (result.getCode() == 0) {
            ToastUtils.show(this, "提交成功，感谢纠错");
            finish();
        } else {
            ToastUtils.show(this, result.getMessage());
        }
    }
}

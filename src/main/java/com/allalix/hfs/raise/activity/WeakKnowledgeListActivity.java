/*
 * Lists weak knowledge points in one of three modes, chosen by an int type passed through the
 * launch Intent. TYPE_ALL and TYPE_EXERCISED ask a WeakKnowledgeListPresenter to load or refresh
 * the data, which it delivers back through showWeakKnowledgeList. TYPE_ONE_SUBJECT shows the
 * points already held in the passed WeakKnowledgePointInfo. The list is rendered by a fragment
 * declared in the layout, which initTitleBar looks up and which must exist before any data is
 * shown.
 */
package com.allalix.hfs.raise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.ClientCompat;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.contract.WeakKnowledgeListContract;
import com.allalix.hfs.raise.fragment.WeakKnowledgeListFragment;
import com.allalix.hfs.raise.presenter.WeakKnowledgeListPresenter;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.WeakKnowledgePointInfo;

import java.util.List;

public class WeakKnowledgeListActivity extends BaseActivity implements WeakKnowledgeListContract.View {

    /**
     * The only accepted type values; any other value, including the missing-extra default of -1,
     * throws UnsupportedOperationException.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_EXERCISED = 2;
    public static final int TYPE_ONE_SUBJECT = 3;

    private int type;
    private WeakKnowledgePointInfo knowledgeInfo;
    private WeakKnowledgeListFragment fragment;
    private static final String KEY_TYPE = "EXTRA_KEY_TYPE";
    private static final String KEY_KNOWLEDGE_INFO = "EXTRA_KEY_KNOWLEDGE_INFO";

    /**
     * knowledgePointInfo may be null for TYPE_ALL and TYPE_EXERCISED. For TYPE_ONE_SUBJECT it is
     * dereferenced for the title and the list, so it must be non-null there.
     */
    public static Intent getIntent(Context context, int type, @Nullable WeakKnowledgePointInfo
            knowledgePointInfo) {
        Intent intent = new Intent(context, WeakKnowledgeListActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_KNOWLEDGE_INFO, knowledgePointInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weak_knowlwdge_list);
        type = getIntent().getIntExtra(KEY_TYPE, -1);
        // Read back with getSerializableExtra, so the info object travels as a Serializable and
        // arrives as a copy.
        knowledgeInfo = (WeakKnowledgePointInfo) getIntent().getSerializableExtra(KEY_KNOWLEDGE_INFO);
        // Must run before the presenter work below: it assigns fragment, which
        // showWeakKnowledgeList uses. It also rejects an unknown type before any loading starts.
        initTitleBar();
        // The presenter is created per screen and attached to this view so its results come back
        // through showWeakKnowledgeList and showMessage.
        WeakKnowledgeListContract.Presenter presenter = new WeakKnowledgeListPresenter(new RaiseTask());
        presenter.attachView(this);
        switch (type) {
            case TYPE_ALL:
                presenter.loadWeakKnowledge();
                break;
            case TYPE_EXERCISED:
                presenter.refreshWeakKnowledge();
                break;
            case TYPE_ONE_SUBJECT:
                // The single-subject mode needs no request; the list passed in is shown directly.
                showWeakKnowledgeList(knowledgeInfo.getKnowledges());
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void showWeakKnowledgeList(@Nullable List<WeakKnowledgePointInfo.KnowledgePoint>
                                              knowledgePointList) {
        // May receive null, which is passed on unchanged; the fragment decides how to render it.
        fragment.setKnowledgeList(knowledgePointList);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }

    private void initTitleBar() {
        fragment = (WeakKnowledgeListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.weak_knowledge_list_fragment);
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.activity_weak_knowledge_list_title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        titleBar.setRightButton(R.drawable.nav_button_help2_default, new YxTitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightClick(View view) {
                showHelpDialog();
            }
        });
        switch (type) {
            case TYPE_ALL:
                titleBar.setTitle("剩余薄弱知识点");
                break;
            case TYPE_EXERCISED:
                titleBar.setTitle("所有练习过知识点");
                break;
            case TYPE_ONE_SUBJECT:
                // The subject from the passed info is formatted into the title string resource.
                titleBar.setTitle(getString(R.string.raise_score_weak_knowledge_list_title, knowledgeInfo.getSubject()));
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private void showHelpDialog() {
        // Logs an analytics event each time the help dialog opens.
        UmengEvent.onEvent(this, "kb_znlx_Bzsdsm");
        // The message text comes from ClientCompat; the positive button has a null listener, so
        // tapping it only dismisses the dialog.
        DialogUtil.createMessageDialogWithTitle(this, getString(ClientCompat.String.getWeakKnowledgeTextRes()), getString(R.string.raise_question_about_weak_knowledge_point_title))
                .setPositiveButton(R.string.i_know, null).create().show();
    }
}

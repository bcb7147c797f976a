/*
 * Lets the user challenge others through sharing. The share button logs an analytics event and
 * opens a share dialog, and picking a target asks PracticePkOtherPresenter to generate a PK for
 * the subject and knowledge point. getPkIdSucc receives the reply: on code 0 it builds a share URL
 * from the PK id, shares it with the same YxShareUtils instance and opens KnowledgeDetailActivity
 * with that id. Code 1 shows a no-questions dialog, other codes show the server message, and when
 * the detail screen returns the host activity is finished.
 */
package com.allalix.hfs.raise.timeline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.activity.KnowledgeDetailActivity;
import com.allalix.hfs.raise.timeline.presenter.PracticePkOtherContract;
import com.allalix.hfs.raise.timeline.presenter.PracticePkOtherPresenter;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.yxrequest.raise.entity.pk.GeneratePk;

/**
 * 练习题详情页其他pk
 */

public class PracticePkOtherFragment extends BaseFragment implements PracticePkOtherContract.View{

    private Button shareButton;
    private TextView avatarView, nameView;

    private View rootView;

    private PracticePkOtherPresenter presenter;
    /**
     * Overwritten by every generate response, including failed ones.
     */
    private GeneratePk pk;
    private YxShareUtils shareUtils;

    private int subject;
    private long knowledgeId;
    private String knowledgeName;
    private String shareUrl;

    /**
     * Built once on first need and reused for later no-data replies.
     */
    private YxAlertDialog dialog;

    public static PracticePkOtherFragment getInstance(int subject, long knowledgeId, String knowledgeName) {
        PracticePkOtherFragment practicePkOtherFragment = new PracticePkOtherFragment();
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        args.putLong("knowledge_id", knowledgeId);
        args.putString("knowledge_name", knowledgeName);
        practicePkOtherFragment.setArguments(args);
        return practicePkOtherFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created and attached only with the first inflate; share() recreates it
        // if it is missing.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pratice_pk, container, false);
            shareButton = (Button) rootView.findViewById(R.id.btn_pk_share);
            avatarView = (TextView) rootView.findViewById(R.id.avatarIv);
            nameView = (TextView) rootView.findViewById(R.id.myNameTv);
            presenter = new PracticePkOtherPresenter();
            presenter.attachView(this);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click event is logged when the button is tapped.
        setupClicks();

        subject = getArguments().getInt("subject", -1);
        knowledgeId = getArguments().getLong("knowledge_id", -1);
        knowledgeName = getArguments().getString("knowledge_name");

        String studentName = HfsCommonPref.getUserName();
        if (!TextUtils.isEmpty(studentName)) {
            // Uses the first character of the stored name as a text avatar; the isEmpty check
            // guarantees that character exists.
            avatarView.setText(studentName.substring(0, 1));
            nameView.setText(studentName);
        } else {
            // Fallback "我" fills both the avatar and the name.
            avatarView.setText("我");
            nameView.setText("我");
        }
    }

    private void setupClicks() {
        shareButton.setOnClickListener(view -> {
            UmengEvent.onEvent(getActivity(), "kb_lxpk_Bmsqtztx");
            share();
        });
    }

    private void share() {
        // Created lazily here; getPkIdSucc shares through this instance, and it is set before any
        // response can arrive because generatePk is only called from this dialog's callback.
        if (shareUtils == null) {
            shareUtils = new YxShareUtils(getActivity());
        }
        // The chosen target is not passed on; the choice only triggers PK generation.
        shareUtils.showShareDialog(media -> {
            if (presenter == null) {
                presenter = new PracticePkOtherPresenter();
                presenter.attachView(this);
            }
            presenter.generatePk(subject, knowledgeId);
        });
    }

    @Override
    public void getPkIdSucc(YxHttpResult<GeneratePk> generatePkYxHttpResult) {
        // The data is read before the code is checked, so pk holds whatever the response carried.
        pk = generatePkYxHttpResult.getData();
        if (generatePkYxHttpResult.getCode() == 0 && pk != null) {
            String title = getResources().getString(R.string.share_title);
            String content = getResources().getString(R.string.share_content);

            // Student clients use type=1 and the app icon, others type=2 and the logo; e.g. PK id
            // 42 on a student client gives a URL ending in "42&type=1".
            if (HfsApp.getInstance().isStudentClient()) {
                shareUrl = Constants.buildWebUrl("synchronouspk.html?id=") + pk.getId() + "&type=1";
                shareUtils.shareContent(content, title, R.drawable.share_app_icon, shareUrl);
            } else {
                shareUrl = Constants.buildWebUrl("synchronouspk.html?id=") + pk.getId() + "&type=2";
                shareUtils.shareContent(content, title, R.drawable.share_logo, shareUrl);
            }
            LogUtils.e("PracticePkOtherFragment", "===url===" + shareUrl);
            // Request code 0; onActivityResult reacts to any request.
            Intent intent = new Intent(getActivity(), KnowledgeDetailActivity.class);
            intent.putExtra("subject", subject);
            intent.putExtra("knowledge_id", knowledgeId);
            intent.putExtra("knowledge_name", knowledgeName);
            intent.putExtra("pk_id", pk.getId());
            startActivityForResult(intent, 0);
        } else if (generatePkYxHttpResult.getCode() == 1) {
            // Code 1 means the knowledge point has no questions yet.
            showNoDataDialog();
        } else {
            // Any other code lets the result display its own message.
            generatePkYxHttpResult.showMessage(getActivity());
        }
    }

    private void showNoDataDialog() {
        if(dialog == null) {
            dialog = DialogUtil.createTextDialog(getActivity(),
                    "该知识点的练习题正在建设中,敬请期待！","无题目").setPositiveButton(R.string.knowed, null).create();
        }
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the share helper; a later share would create a new one.
        if (shareUtils != null) {
            shareUtils = null;
        }
    }

    /**
     * Reacts to every request and result code, so the host closes whether the detail screen was
     * completed or left with back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //以结束练习详情页Activity
        getActivity().finish();
    }
}

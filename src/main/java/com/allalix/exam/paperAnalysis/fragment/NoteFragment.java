/*
 * Shows, adds and deletes the user's note, made of text plus up to two pictures, for one question
 * taken from the "questionListBean" argument that newInstance stores. Adding goes through
 * SendNoteActivity, whose result reaches onActivityResult. That method uploads any pictures first
 * and then calls saveNote with the returned URLs, or calls saveNote directly when there are no
 * pictures. Deleting asks for confirmation in a dialog and then calls removeNote. After a
 * successful save or delete, three things are updated in this order: the local question-analysis
 * store, the shared question bean, and the views through updateNote.
 */
package com.allalix.exam.paperAnalysis.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allalix.exam.R;
import com.allalix.exam.pdf.ExportPDFTask;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.photo.ui.SendNoteActivity;
import com.allalix.hfs.room.student.impl.PaperQuestionAnalysisDbImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.DrawableCenterTextView;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;
import com.allalix.yxrequest.wrongItems.entity.AddNoteRep;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  笔记fragment
 */

public class NoteFragment extends BaseFragment {
    @BindView(R.id.note_divider)
    View mNoteDivider;
    @BindView(R.id.add_note)
    DrawableCenterTextView mAddNote;
    @BindView(R.id.del_note)
    DrawableCenterTextView mDelNote;
    @BindView(R.id.tv_my_note)
    TextView mTvMyNote;
    @BindView(R.id.iv_my_note1)
    ImageView mIvMyNote1;
    @BindView(R.id.iv_my_note2)
    ImageView mIvMyNote2;
    @BindView(R.id.my_note)
    LinearLayout mMyNote;
    @BindView(R.id.note_bottom_line)
    View mNoteBottomLine;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Inflated once and reused when the view is recreated, so the shown note state carries over.
     */
    private View rootView;
    /**
     * Read from the arguments in onCreate. The same object gets its note fields updated after a
     * save or delete.
     */
    private PaperQuestionDetail.QuestionListBean questionBean;

    @OnClick(R.id.add_note)
    void addNote() {
        UmengEvent.onEvent(getActivity(), "exam_stjx_tmxq_Btjbj");
        Intent intent = new Intent(getActivity(), SendNoteActivity.class);
        // Request code 1 is the one that onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.del_note)
    void showDeleteDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        builder.setTitle("删除笔记").setNegativeButton("我再想想", null)
                .setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addDisposable(new ExportPDFTask(getActivity())
                        .removeNote(questionBean.getId())
                        .compose(YxSchedulers.applySchedulers())
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult result) {
                                if (result != null && result.isSuccess()) {
                                    Toast.makeText(getActivity(), "删除笔记成功", Toast.LENGTH_SHORT).show();
                                    // Clearing the stored text and pictures keeps the local copy
                                    // in line with the server after a delete.
                                    PaperQuestionAnalysisDbImpl.INSTANCE.updateQuestionAnswers(questionBean.getId(), (String) null, (List<String>) null);
                                    questionBean.setNoteText(null);
                                    questionBean.setNotePics(null);
                                    // Passing nulls makes updateNote fall back to the empty state
                                    // with the add button visible.
                                    updateNote(null, null);
                                } else {
                                    // On failure nothing local is changed.
                                    Toast.makeText(getActivity(), "删除笔记失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));

            }
        });
        builder.create().show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and filled from the question bean only on the first call; later
        // calls reuse rootView as it stands.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_note, container, false);
            ButterKnife.bind(this, rootView);
            updateNote(questionBean.getNoteText(), questionBean.getNotePics());
        }
        // This is the unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set by newInstance. onCreate runs before onCreateView,
        // which reads this bean.
        questionBean = (PaperQuestionDetail.QuestionListBean) getArguments().getSerializable("questionListBean");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled, so a cancelled editor leaves the
        // note untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("extra_content");
            ArrayList<String> selectImages = data.getStringArrayListExtra("extra_pics");
            List<File> files = new ArrayList<>();
            // Blank paths are skipped, so files may hold fewer entries than selectImages.
            if (selectImages != null && selectImages.size() != 0) {
                for (String imagePath : selectImages) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        files.add(new File(imagePath));
                    }
                }
                // The progress dialog is closed in doFinally, on success and on error alike.
                showProgress("图片上传中。。。");
                addDisposable((Disposable) UploadKSCloudUtil.uploadFiles(files, null, null)
                        .compose(YxSchedulers.applySchedulers())
                        .doFinally(this::dismissProgress)
                        .subscribeWith(new YxSubscriber<List<String>>() {
                            @Override
                            public void onResult(List<String> list) {
                                // An empty URL list from the upload counts as a failed save, and
                                // no note is sent.
                                if (!ListUtils.isEmpty(list)) {
                                    saveNote(content, list);
                                } else {
                                    Toast.makeText(getActivity(),
                                            "保存笔记失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));

            } else {
                // With no pictures the note is saved as text only.
                saveNote(content, null);
            }
        }
    }

    private void saveNote(String content, List<String> strings) {
        // Joins the URLs with commas and no trailing comma. For example, ["a","b"] becomes "a,b".
        // A null or empty list leaves the empty string.
        String picUrls = "";
        if (strings != null && strings.size() > 0) {
            int size = strings.size();
            for (int i = 0; i < size; i++) {
                if (i == size - 1) {
                    picUrls += strings.get(i);
                } else {
                    picUrls += strings.get(i) + ",";
                }
            }
        }
        addDisposable(new ExportPDFTask(getActivity())
                .addNote(questionBean.getId(), content, picUrls)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<AddNoteRep>>() {
                    @Override
                    public void onResult(YxHttpResult<AddNoteRep> result) {
                        if (result != null && result.isSuccess()) {
                            // The bean and the local store take the URLs returned by the server,
                            // not the uploaded list.
                            List<String> urls = result.getData().getUrls();
                            Toast.makeText(getActivity(), "保存笔记成功", Toast.LENGTH_SHORT).show();
                            PaperQuestionAnalysisDbImpl.INSTANCE.updateQuestionAnswers(questionBean.getId(),
                                    content, urls);
                            questionBean.setNotePics(urls);
                            questionBean.setNoteText(content);
                            updateNote(content, urls);
                        } else {
                            Toast.makeText(getActivity(), "保存笔记失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * 更新笔记
     */
    public void updateNote(String content, List<String> pics) {
        // Every update starts from the empty state, so showing a removed note needs no extra step
        // here.
        resetNoteLy();
        // Empty content with no pictures stops here, leaving the note area hidden and the add
        // button shown.
        if (TextUtils.isEmpty(content) && (pics == null || pics.size() <= 0)) {
            return;
        }
        mMyNote.setVisibility(View.VISIBLE);
        mAddNote.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content)) {
            mTvMyNote.setVisibility(View.GONE);
        } else {
            mTvMyNote.setVisibility(View.VISIBLE);
            mTvMyNote.setText(content);
        }

        // Both images are hidden first so that pictures from an earlier note never remain on
        // screen.
        mIvMyNote1.setVisibility(View.GONE);
        mIvMyNote2.setVisibility(View.GONE);
        // Only lists of exactly one or two pictures are displayed; a list of any other size shows
        // none. A blank URL leaves its slot hidden.
        if (pics == null || pics.size() == 0) {
            //do nothing
        } else if (pics.size() == 2) {
            if (!TextUtils.isEmpty(pics.get(0))) {
                mIvMyNote1.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), pics.get(0),
                        ContextCompat.getColor(getContext(), R.color.c13_a93),
                        R.drawable.placeholder_score, mIvMyNote1);
            }
            if (!TextUtils.isEmpty(pics.get(1))) {
                mIvMyNote2.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), pics.get(1),
                        ContextCompat.getColor(getContext(), R.color.c13_a93),
                        R.drawable.placeholder_score, mIvMyNote2);
            }
        } else if (pics.size() == 1) {
            if (!TextUtils.isEmpty(pics.get(0))) {
                mIvMyNote1.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getActivity(), pics.get(0),
                        ContextCompat.getColor(getContext(), R.color.c13_a93),
                        R.drawable.placeholder_score, mIvMyNote1);
            }
        }
    }


    /**
     * Stores the question as a serializable argument under the key that onCreate reads.
     */
    public static NoteFragment newInstance(PaperQuestionDetail.QuestionListBean bean) {
        NoteFragment fragment = new NoteFragment();
        Bundle args = new Bundle();
        args.putSerializable("questionListBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the note area and shows the add button.
     */
    public void resetNoteLy() {
        mMyNote.setVisibility(View.GONE);
        mAddNote.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

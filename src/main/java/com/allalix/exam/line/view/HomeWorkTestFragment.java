/*
 * Shows an answer sheet as one flat list: each objective group is followed by its questions, and
 * all subjective questions come after them. The fragment itself serves as both listeners of the
 * rows. A photo is added in two steps: addPic remembers the subjective question and opens the
 * gallery, then onActivityResult attaches the picked image under a fresh key and starts its upload
 * at once. Uploads report back by filling the image's url and status in place, so the paper
 * returned by getQuestionAndAnswer reflects finished uploads. The paper may arrive before or after
 * the view exists, and showQuestions runs from both sides.
 */
package com.allalix.exam.line.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.exam.line.adapter.AnswerAdapter;
import com.allalix.exam.line.adapter.Interface.ManagePhotoInterface;
import com.allalix.exam.line.adapter.Interface.OnClickKeguanListener;
import com.allalix.exam.line.adapter.SubjectAnswerItemAdapter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The online answer sheet: pick options, add answer photos (uploaded at once), delete photos, submit. */
public class HomeWorkTestFragment extends BaseFragment implements ManagePhotoInterface, OnClickKeguanListener {

    /**
     * Request code that onActivityResult matches to tell a gallery pick from any other result.
     */
    private static final int REQUEST_PHOTO = 11;
    private QuestionsAndOriginal paper;
    private AnswerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Subjective question that receives the next picked photo; addPic sets it, the gallery result
     * reads it, and nothing clears it afterwards.
     */
    private QuestionsAndOriginal.ZhuguantiBean photoTarget;

    public static BaseFragment getInstance() {
        return new HomeWorkTestFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_test, container, false);
        recyclerView = view.findViewById(R.id.rv_answer_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The click casts the host to HomeWorkTestActivity, so this fragment must sit in that
        // activity or the cast fails.
        view.findViewById(R.id.btn_submit_answer).setOnClickListener(v -> ((HomeWorkTestActivity) getActivity()).showSubmitDialog());
        showQuestions();
        return view;
    }

    /**
     * May be called before onCreateView; showQuestions then returns early, and the rows are built
     * when the view is created.
     */
    public void setQuestions(QuestionsAndOriginal paper) {
        this.paper = paper;
        showQuestions();
    }

    /** The sheet with the answers given so far (the rows change the paper's beans in place). */
    public QuestionsAndOriginal getQuestionAndAnswer() {
        return paper;
    }

    /**
     * Builds a new adapter on each call, and the positions passed back by the rows index into this
     * flat list. For example, one group of 3 questions plus 2 subjective items gives row 0 for the
     * group, rows 1 to 3 for the questions and rows 4 and 5 for the subjective items.
     */
    private void showQuestions() {
        if (paper == null || recyclerView == null) return;
        List<Object> rows = new ArrayList<>();
        for (QuestionsAndOriginal.KeguantiBean group : paper.getKeguanti()) {
            rows.add(group);
            rows.addAll(group.getQuestions());
        }
        rows.addAll(paper.getZhuguanti());
        adapter = new AnswerAdapter(rows, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickOption(QuestionsAndOriginal.QuestionIdentify questionIdentify, List<String> options) {
    }

    @Override
    public void addPic(List<QuestionsAndOriginal.ZhuguantiBean> zhuguantiBeans, int position, int currentIndex, QuestionsAndOriginal.QuestionIdentify questionIdentify) {
        // The position is a row index in the flat list, so the cast holds only when that row is a
        // subjective question.
        photoTarget = (QuestionsAndOriginal.ZhuguantiBean) adapter.getData().get(position);
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
    }

    @Override
    public void uploadAgain(int position, int currentIndex, QuestionsAndOriginal.QuestionIdentify questionIdentify) {
        QuestionsAndOriginal.ZhuguantiBean bean = (QuestionsAndOriginal.ZhuguantiBean) adapter.getData().get(position);
        // Re-sends the same image under its existing key, so a retried upload still matches the
        // key an answer may be waiting on in its pending keys.
        upload(bean.getAnswerImageList().get(currentIndex));
    }

    @Override
    public void addPhoto(BaseQuickAdapter baseQuickAdapter, int position) {
    }

    @Override
    public void addPhotoSuccess(SubjectAnswerItemAdapter baseQuickAdapter, String path) {
    }

    @Override
    public void deletePhoto(QuestionsAndOriginal.QuestionIdentify questionIdentify, int position, List<String> indexes) {
        QuestionsAndOriginal.ZhuguantiBean bean = (QuestionsAndOriginal.ZhuguantiBean) adapter.getData().get(position);
        List<Integer> picked = new ArrayList<>();
        // Indexes arrive as strings; a non-numeric one throws NumberFormatException before any
        // photo is removed.
        for (String index : indexes) picked.add(Integer.parseInt(index));
        // Removes from the highest index down so earlier removals do not shift later ones. With
        // three photos and indexes "0" and "2", index 2 goes first, then 0. In ascending order,
        // index 2 would no longer exist after 0 was removed and would be skipped.
        Collections.sort(picked, Collections.reverseOrder());
        for (int index : picked) {
            // Out-of-range indexes are skipped instead of throwing.
            if (index < bean.getAnswerImageList().size()) bean.getAnswerImageList().remove(index);
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks, empty results and a result that arrives
        // with no question chosen.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null || photoTarget == null) return;
        QuestionsAndOriginal.AnswerImage image = new QuestionsAndOriginal.AnswerImage();
        image.setFilePath(pathOf(data.getData()));
        // A random key per photo keeps uploads apart, and it is the key under which an answer can
        // wait for this photo's url.
        image.setKey(UUID.randomUUID().toString() + ".jpg");
        photoTarget.getAnswerImageList().add(image);
        // The whole list is refreshed because the target row's position is not kept.
        adapter.notifyDataSetChanged();
        upload(image);
    }

    private void upload(QuestionsAndOriginal.AnswerImage image) {
        // The subscription goes to addDisposable, and a success refreshes whatever adapter is
        // current at that time.
        addDisposable(UploadKSCloudUtil.upload(new File(image.getFilePath()), image.getKey(), "yx-yuejuan")
                .compose(YxSchedulers.switchSchedulers())
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // An empty url means the upload gave no address. The url then stays null,
                        // so the image still counts as not uploaded, and the status becomes 1; a
                        // non-empty url gives status 0.
                        image.setUrl(url.isEmpty() ? null : url);
                        image.setUploadStatus(url.isEmpty() ? 1 : 0);
                        adapter.notifyDataSetChanged();
                    }
                }));
    }

    private String pathOf(Uri uri) {
        // Looks up the file path in the media store's data column; try-with-resources closes the
        // cursor and accepts a null one.
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        // When no row is found, falls back to the uri's own path.
        return uri.getPath();
    }
}

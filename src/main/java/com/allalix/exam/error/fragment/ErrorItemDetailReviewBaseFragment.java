/*
 * Shows one wrong-question item in review mode inside a pager hosted by
 * ErrorItemDetailBaseFragment: score, question image, the student's answer, xueba answers,
 * knowledge points, related videos and a personal note. onCreateView inflates the view once, takes
 * the item at `position` from the parent's list and wires the views. bindData fills them each time
 * the fragment becomes visible, and onFragmentInvisible clears the images. Note saves, note
 * deletes and marking an item mastered go through ErrorTask and then update the WrongDetailImpl
 * cache. The changed list is then handed back to the parent, so the parent and this page keep
 * showing the same data. Subclasses supply the score header and extra bindings, and they trigger
 * the mastered and difficulty dialogs.
 */
package com.allalix.exam.error.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.exam.error.activity.KnowledgeCardActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.api.exam.ConsumeActivityApi;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.error.activity.VideoPlayActivity;
import com.allalix.hfs.error.view.XuebaAnswerView;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.photo.ui.SendNoteActivity;
import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.ShowImageHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.DrawableCenterTextView;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.UploadKSCloudUtil;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.wrongItems.entity.AddNoteRep;
import com.allalix.yxrequest.wrongItems.entity.MarkInfo;
import com.allalix.yxrequest.wrongItems.entity.MarkInfoNew;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ErrorItemDetailReviewBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Subject key read by the mark-mastered request, by the reload of items by subject, and by the
     * note event id in addNote.
     */
    protected String subject;

    private TextView scoreText;
    protected LinearLayout titleContainer;

    private ImageView subjectImage;
    private TextView myAnswerText;
    private ImageView myAnswerImage;

    private TextView titleRightAnswerText;
    private DrawableCenterTextView changeAnswerText;
    private XuebaAnswerView xuebaAnswerView;

    private TextView examPointText;
    private LinearLayout examPointContainer;
    private LinearLayout videoContainer;

    /**
     * Difficulty name derived from the grade ratio in bindData and used as the difficulty dialog
     * title; it stays null until bindData has run once.
     */
    private String difficultyLevel;

    /**
     * Read by every switch handler in setupXbAnswer and handed to the image viewer, so the viewer
     * opens on the same xueba answer that is shown here.
     */
    private int xbAnswerIndex = 0; //学霸答案切换的index

    /**
     * Item shown on this page; replaced by the cached copy after a note save or delete, and by a
     * reloaded entry after marking mastered.
     */
    private WrongDetail wrongDetail;

    /**
     * Starts as the parent's list object; marking mastered replaces it with a freshly sorted list
     * that is then pushed back to the parent.
     */
    private List<WrongDetail> wrongDetails = new ArrayList<>();

    /**
     * Index into wrongDetails; it must be set before onCreateView reads it, and marking the last
     * item mastered moves it back by one.
     */
    protected int position = 0;

    /**
     * Cached root view; a repeated onCreateView returns it as is and skips lookup, parent wiring
     * and view setup.
     */
    private View rootView;

    private ErrorItemDetailBaseFragment parentFragment;

    protected ConsumeActivityApi consumeApi;

    protected LayoutInflater inflater;

    /**
     * True when the school config does not enable paper inspection for this item's exam; forwarded
     * to every image helper and to the full-screen viewer.
     */
    private boolean paperMarkShield;

    private ErrorTask errorTask = new ErrorTask();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle bundle) {
        // Kept for subclasses, which build their own views after bindSubclassViews runs.
        this.inflater = inflater;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_error_item_detail_review_base, container, false);
            // The parent must be an ErrorItemDetailBaseFragment, or this cast throws; the parent
            // owns the list and the reload operations used below.
            parentFragment = (ErrorItemDetailBaseFragment) getParentFragment();
            wrongDetails = parentFragment.getWrongDetailList();
            // position must be a valid index into the parent's list at this point.
            wrongDetail = wrongDetails.get(position);
            paperMarkShield = !StudentInfoSPCache.getSchoolConfig().isPaperInspection(wrongDetail.getExamId());
            consumeApi = ARouter.getInstance().navigation(ConsumeActivityApi.class);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one addNote uses to start SendNoteActivity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("extra_content");
            ArrayList<String> sendPhotos = data.getStringArrayListExtra("extra_pics");
            List<File> files = new ArrayList<>();
            // Text-only note: saved straight away with no pictures, so saveNote sends an empty
            // picture string.
            if (sendPhotos == null || sendPhotos.size() == 0) {
                saveNote(content, null);
                return;
            }
            // Blank paths are dropped, so only real file paths are uploaded.
            for (String photo : sendPhotos) {
                if (!TextUtils.isEmpty(photo)) {
                    files.add(new File(photo));
                }
            }

            // The progress dialog is closed in doFinally, so it goes away on both success and
            // error.
            showProgress("图片上传中。。。");
            addDisposable(UploadKSCloudUtil.uploadFiles(files, null, null).compose(YxSchedulers.applySchedulers())
                    .doFinally(this::dismissProgress)
                    .subscribeWith(new YxSubscriber<List<String>>() {
                        @Override
                        public void onResult(List<String> result) {
                            // Saving waits for the uploaded URLs; an empty or null upload result
                            // ends in the failure toast and nothing is saved.
                            if (result != null && result.size() > 0) {
                                saveNote(content, result);
                            } else {
                                Toast.makeText(getActivity(),
                                        "保存笔记失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }));
        }
    }

    /**
     * Called by bindData on every bind with the item's short name and the grade ratio computed by
     * ErrorUtils.ratioOf.
     */
    protected abstract void setSubjectScore(String shortName, float ratio);

    /**
     * Looks up the shared views and attaches click handlers; called from onCreateView and again
     * after an item is marked mastered, so every step here must tolerate running twice on the same
     * views.
     */
    private void initViews() {
        scoreText = (TextView) rootView.findViewById(R.id.tv_score);
        titleContainer = (LinearLayout) rootView.findViewById(R.id.title_container_ll);
        subjectImage = (ImageView) rootView.findViewById(R.id.iv_subject_content);

        myAnswerText = (TextView) rootView.findViewById(R.id.tv_my_answer);
        myAnswerImage = (ImageView) rootView.findViewById(R.id.iv_my_answer);

        titleRightAnswerText = (TextView) rootView.findViewById(R.id.tv_title_right_answer);
        xuebaAnswerView = (XuebaAnswerView) rootView.findViewById(R.id.view_xueba_answer);

        examPointText = (TextView) rootView.findViewById(R.id.exam_point);
        examPointContainer = (LinearLayout) rootView.findViewById(R.id.exam_point_container);
        videoContainer = (LinearLayout) rootView.findViewById(R.id.video_container);
        changeAnswerText = (DrawableCenterTextView) rootView.findViewById(R.id.tv_change_answer);

        subjectImage.setOnClickListener(this);
        myAnswerImage.setOnClickListener(this);

        // Parent accounts can view notes but not add or delete them, so both buttons are hidden
        // and get no listener.
        if (HfsApp.getInstance().isParentClient()) {
            rootView.findViewById(R.id.del_note).setVisibility(View.GONE);
            rootView.findViewById(R.id.add_note).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.del_note).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.add_note).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.del_note).setOnClickListener(this);
            rootView.findViewById(R.id.add_note).setOnClickListener(this);
        }

        // Runs last so subclasses can rely on the base views being found already.
        bindSubclassViews();
    }

    protected abstract void bindSubclassViews();

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        bindData();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        subjectImage.setImageResource(R.drawable.placeholder_score);
        myAnswerImage.setImageDrawable(null);
        xuebaAnswerView.getAnswerImageView().setImageDrawable(null);
    }

    /**
     * Fills every view from wrongDetail. The choice of image renderer follows the mark format.
     * remark2 (MarkInfoNew) goes through the 2.0 helper, which can overlay marks. The older remark
     * (MarkInfo) goes through the 1.5 helper or Glide, using only the first picture. With no
     * marks, the plain 2.0 helper is used.
     */
    private void bindData() {
        // Nothing is bound while the fragment is detached, since several steps need the activity's
        // context and resources.
        if (getActivity() == null) {
            return;
        }

        // When the school config shows scores for this exam, the real score is shown against the
        // full score; otherwise only the full score is shown.
        if (ExamPref.getSchoolConfig().isScore(wrongDetail.getExamId())) {
            scoreText.setText(CommonUtils.formatFloat(wrongDetail.getRealScore(), 1) + "分/" +
                    CommonUtils.formatFloat(wrongDetail.getScore(), 1) + "分");
        } else {
            scoreText.setText("共" + CommonUtils.formatFloat(wrongDetail.getScore(), 1) + "分");
        }

        showNote(wrongDetail.getNoteText(), wrongDetail.getNotePics());
        List<MarkInfo> marks = wrongDetail.getRemark();
        List<MarkInfoNew> marksNew = wrongDetail.getRemark2();
        List<String> subjectAnswers = wrongDetail.getPictures();
        wrongDetail.getXbAnswers();
        List<String> usAnswers = wrongDetail.getMyAnswerArr();

        // With new-style marks, the question image goes through the 2.0 helper with no mark
        // overlay.
        if (marksNew != null && marksNew.size() > 0) {
            showAnswerImage(subjectImage, subjectAnswers, null);
        } else {
            // With only old-style marks, just the first question picture is loaded; with no
            // pictures, the placeholder stays.
            if (marks != null && marks.size() > 0) {
                if (subjectAnswers != null && subjectAnswers.size() > 0) {
                    GlideUtil.loadImage(getActivity(), subjectAnswers.get(0), ContextCompat.getColor(getContext(), R.color.c13_a93), R.drawable.placeholder_score, subjectImage);
                } else {
                    subjectImage.setImageResource(R.drawable.placeholder_score);
                }
            } else {
                showAnswerImage(subjectImage, subjectAnswers, null);
            }
        }
        // Type 1 shows image answers and the xueba panel. Every other type shows one text line,
        // built from a string resource, with the correct answer and the student's answer, and
        // hides the image answer and xueba views.
        if (wrongDetail.getType() == 1) {
            rootView.findViewById(R.id.keguan_answer_tv).setVisibility(View.GONE);
            rootView.findViewById(R.id.my_answer_tv).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.correct_answer_tv).setVisibility(View.VISIBLE);
            myAnswerText.setVisibility(View.GONE);
            myAnswerImage.setVisibility(View.VISIBLE);

            // The student's answer image gets the same mark format as the question. New marks are
            // overlaid across all answer pictures. Old marks are drawn on the first answer picture
            // only. With no answer pictures, the image view is hidden.
            if (marksNew != null && marksNew.size() > 0) {
                if (usAnswers == null || usAnswers.size() <= 0) {
                    myAnswerImage.setVisibility(View.GONE);
                } else {
                    showAnswerImage(myAnswerImage, usAnswers, marksNew);
                }
            } else if (marks != null && marks.size() > 0) {
                if (usAnswers == null || usAnswers.size() <= 0) {
                    myAnswerImage.setVisibility(View.GONE);
                } else {
                    showMarkImage(myAnswerImage, marks, usAnswers.get(0));
                }
            } else {
                //原图
                showAnswerImage(myAnswerImage, usAnswers, null);
            }

            titleRightAnswerText.setText(R.string.xueba_answer);
            xuebaAnswerView.setVisibility(View.VISIBLE);

            // The xueba answer is offered only when the school config enables it for this exam and
            // the item does not hide it; otherwise a fixed locked image is shown.
            if (ExamPref.getSchoolConfig().isXbAnswer(wrongDetail.getExamId()) &&
                    !wrongDetail.isHideXbAnswer()) {

                xuebaAnswerView.getAnswerImageView().setOnClickListener(this);
                // The unlock button consumes the xueba-answer virtual good for this exam and
                // paper.
                xuebaAnswerView.setBtnOnClickListener(v -> {
                    UmengEvent.onEvent(getContext(), "exam_ctxq_Rtmxq_Bcwhy");
                    final BaseFragment baseFragment = ErrorItemDetailReviewBaseFragment.this;
                    addDisposable(consumeApi.consumeGood(baseFragment.getActivity(),
                            VirtualGoodCode.FUNCTION_XUEBA_ANSWER, wrongDetail.getExamId(),
                            wrongDetail.getPaperId(), null)
                            .observeOn(Schedulers.io())
                            .map(result -> {
                                if (result.isSuccess()) {
                                    wrongDetail.setPaperXbAnsUnlocked(2);
                                    WrongDetailImpl.INSTANCE.unlockXbAnswers(wrongDetail.getPaperId());
                                }
                                return result;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                @Override
                                public void onResult(YxHttpResult result) {
                                    if (result.isSuccess()) {
                                        // The reload goes through the parent, which refreshes
                                        // every page from the updated cache.
                                        refreshFromCache();
                                    }
                                }
                            }));
                });
                // Decides between the locked state and the unlocked answer images; it runs on
                // every bind, so a later unlock shows up the next time the page is bound.
                setupXbAnswer();
            } else {
                xuebaAnswerView.getAnswerImageView().setImageResource(R.drawable.wron_img_xbdabgk);
            }

        } else {
            TextView textView = (TextView) rootView.findViewById(R.id.keguan_answer_tv);
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(getActivity().getResources().getString(R.string.review_mode_keguan_answer, wrongDetail.getAnswer(), wrongDetail.getMyAnswer())));

            rootView.findViewById(R.id.my_answer_tv).setVisibility(View.GONE);
            rootView.findViewById(R.id.correct_answer_tv).setVisibility(View.GONE);
            myAnswerText.setVisibility(View.VISIBLE);
            myAnswerImage.setVisibility(View.GONE);

            xuebaAnswerView.setVisibility(View.GONE);
            changeAnswerText.setVisibility(View.GONE);
        }

        // The ratio comes from the grade statistics, and the same value feeds both the difficulty
        // name and the subclass score header.
        float ratio = ErrorUtils.ratioOf(wrongDetail.getGradeNum(),
                wrongDetail.getScore(), wrongDetail.getGradeScore());
        difficultyLevel = ErrorUtils.getDifficultyName(ratio);
        setSubjectScore(wrongDetail.getShortName(), ratio);

        // With no knowledge points, the divider, heading, chips and video rows are all hidden,
        // even though videos hang off the knowledge points.
        List<WrongDetail.KnowledgeDetail> knowledges = wrongDetail.getKnowledges();
        if (knowledges != null && knowledges.size() > 0) {
            rootView.findViewById(R.id.exam_point_divider).setVisibility(View.VISIBLE);
            examPointText.setVisibility(View.VISIBLE);
            examPointContainer.setVisibility(View.VISIBLE);
            // 考点列表
            if (getActivity() != null) {
                addKnowledgePoints(examPointContainer, knowledges);
                addVideoItems(videoContainer, knowledges);
            }
        } else {
            rootView.findViewById(R.id.exam_point_divider).setVisibility(View.GONE);
            examPointText.setVisibility(View.GONE);
            examPointContainer.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped once the activity is finishing, since the parent's reload would then refresh pages
     * that are going away.
     */
    private void refreshFromCache() {
        if (!getActivity().isFinishing()) {
            parentFragment.loadFromNetwork2Cache();
        }
    }

    /**
     * A paper unlock value of 2 means unlocked. When locked, XuebaAnswerView is put in its locked
     * state, the switch button is hidden, and nothing more is bound. When unlocked, the answer at
     * xbAnswerIndex is drawn with the same three-way mark-format choice as bindData. With no xueba
     * answers, the panel and the switch are hidden.
     */
    private void setupXbAnswer() {
        boolean isXbUnlock = wrongDetail.getPaperXbAnsUnlocked() == 2;
        xuebaAnswerView.updateAnswerState(!isXbUnlock, false);
        changeAnswerText.setVisibility(isXbUnlock ? View.VISIBLE : View.GONE);
        if (!isXbUnlock) {
            return;
        }
        List<MarkInfo> marks = wrongDetail.getRemark();
        List<MarkInfoNew> marksNew = wrongDetail.getRemark2();
        List<List<String>> xbAnswers = wrongDetail.getXbAnswers();
        if (marksNew != null && marksNew.size() > 0) {
            if (xbAnswers != null && xbAnswers.size() > 0) {
                // xbAnswerIndex is reset when a new item is rebound, so a saved index stays
                // within the new list's size.
                showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                // Cycles through the answers and wraps: with 3 answers, index 0 goes to 1, then 2,
                // then back to 0. A single answer only shows a toast.
                changeAnswerText.setOnClickListener(new View.OnClickListener() {//学霸答案切换
                    @Override
                    public void onClick(View view) {
                        UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                        if (xbAnswers.size() == 1) {
                            Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                        } else {
                            if (xbAnswers.size() - 1 > xbAnswerIndex) {
                                xbAnswerIndex++;
                                showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                            } else {
                                xbAnswerIndex = 0;
                                showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                            }
                        }
                    }
                });
            } else {
                xuebaAnswerView.setVisibility(View.GONE);
                changeAnswerText.setVisibility(View.GONE);
            }
        } else {
            if (marks != null && marks.size() > 0) {
                if (xbAnswers != null && xbAnswers.size() > 0) {
                    // Old-style marks load the first picture of an answer with Glide; the tint
                    // colour passed in depends on the student flag and stays fixed for later
                    // switches.
                    final int color;
                    if (ExamPref.isStudentFlagSet()) {
                        color = ContextCompat.getColor(getContext(), R.color.c13_a93);
                    } else {
                        color = ContextCompat.getColor(getContext(), R.color.transparent);
                    }

                    // Only the first picture of the current xueba answer is loaded in this format.
                    GlideUtil.loadImage(getActivity(), xbAnswers.get(xbAnswerIndex).get(0), color, R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                    changeAnswerText.setOnClickListener(new View.OnClickListener() {//学霸答案切换
                        @Override
                        public void onClick(View view) {
                            UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                            if (xbAnswers.size() == 1) {
                                Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                            } else {
                                if (xbAnswers.size() - 1 > xbAnswerIndex) {
                                    xbAnswerIndex++;
                                    GlideUtil.loadImage(getActivity(), xbAnswers.get(xbAnswerIndex).get(0), color, R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                                } else {
                                    xbAnswerIndex = 0;
                                    GlideUtil.loadImage(getActivity(), xbAnswers.get(xbAnswerIndex).get(0), color, R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                                }
                            }
                        }
                    });
                } else {
                    xuebaAnswerView.setVisibility(View.GONE);
                    changeAnswerText.setVisibility(View.GONE);
                }
            } else {
                if (xbAnswers != null && xbAnswers.size() > 0) {
                    showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                    changeAnswerText.setOnClickListener(new View.OnClickListener() {//学霸答案切换
                        @Override
                        public void onClick(View view) {
                            UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                            if (xbAnswers.size() == 1) {
                                Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                            } else {
                                if (xbAnswers.size() - 1 > xbAnswerIndex) {
                                    xbAnswerIndex++;
                                    showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                                } else {
                                    xbAnswerIndex = 0;
                                    showAnswerImage(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                                }
                            }
                        }
                    });
                } else {
                    xuebaAnswerView.setVisibility(View.GONE);
                    changeAnswerText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the note buttons, the note thumbnails and the three answer images;
        // any other id falls through to the full-screen answer viewer.
        int i = v.getId();
        if (i == R.id.del_note) {
            deleteNote();
        } else if (i == R.id.add_note) {
            addNote();
        } else if (i == R.id.iv_my_note1 || i == R.id.iv_my_note2) {
            Intent intent = new Intent(getContext(), ImagePagerScannerActivity.class);
            ImageInfo imageInfo = new ImageInfo();
            intent.putExtra("imageInfo", imageInfo);
            imageInfo.setPagePosition(v.getId() == R.id.iv_my_note1 ?
                    0 : 1);
            List<String> images = wrongDetail.getNotePics();
            if (images != null && images.size() > 0) {
                String[] imageArray = new String[images.size()];
                int index = 0;
                for (String image : images) {
                    imageArray[index++] = image;
                }
                imageInfo.getYueJuanAnswer().setImages(imageArray);
                startActivity(intent);
            }

        } else {
            // Question, my answer and xueba answer share one multi-page viewer. The title array
            // sets the page order, and pages 0, 1 and 2 match the images tapped.
            Intent intent = new Intent(getActivity(), ImagePagerScannerActivity.class);
            ImageInfo imageInfo = new ImageInfo();
            intent.putExtra("imageInfo", imageInfo);
            imageInfo.setTitle(new String[]{"题目", "我的答案", "学霸答案"});
            imageInfo.setIsMore(true);
            imageInfo.setFrom(1001);
            // Type 1 passes the current xueba index so the viewer shows the same answer; other
            // types pass -1.
            if (wrongDetail.getType() == 1) {
                imageInfo.getSubjectInfo().setXbAnswerIndex(xbAnswerIndex);
            } else {
                imageInfo.getSubjectInfo().setXbAnswerIndex(-1);
            }
            imageInfo.getSubjectInfo().setSubjectId(wrongDetail.getQuestionId());
            imageInfo.getSubjectInfo().setPaperMarkShield(paperMarkShield);
            if (v.getId() == R.id.iv_subject_content) {
                imageInfo.setPagePosition(0);
                startActivity(intent);
            } else if (v.getId() == R.id.iv_my_answer) {
                imageInfo.setPagePosition(1);
                startActivity(intent);
            } else if (v.getId() == R.id.iv_xueba_answer) {
                // A tap on the xueba image opens nothing unless the student flag is set and the
                // item does not hide the xueba answer.
                if (!ExamPref.isStudentFlagSet()) {
                    return;
                } else if (wrongDetail.isHideXbAnswer()) {
                    return;
                } else {
                    imageInfo.setPagePosition(2);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Renders old-style marks on a single image URL; the returned disposable is kept with the
     * fragment's others.
     */
    private void showMarkImage(ImageView iv, List<MarkInfo> marks, String url) {
        addDisposable(ShowImageHelp.showBitmapFor1Point5(getContext(), marks, url, iv, null, true, paperMarkShield));
    }

    /**
     * Renders a list of answer pictures with optional new-style marks; a null mark list gives the
     * plain images.
     */
    private void showAnswerImage(ImageView iv, List<String> answers, List<MarkInfoNew> marksNew) {
        addDisposable(ShowImageHelp.showBitmapFor2Point0(getContext(), iv, answers, marksNew, null, true, paperMarkShield));
    }

    /**
     * Asks for confirmation and then marks the question with ErrorTask using flag 1. On code 0,
     * position is moved back if it was the last index, and the list is reloaded from the cache by
     * subject. The list is then sorted and handed to the parent, and this page rebinds to the
     * entry now at position. A null result shows the network error toast; any other code shows the
     * server message.
     */
    protected void showMarkMasteredDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(
                getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View oneTextDialogView = inflater.inflate(R.layout.alert_dialog_one_text,
                null);
        TextView messageView = (TextView) oneTextDialogView
                .findViewById(R.id.message);
        messageView.setText("如果你已经掌握了本题,可以把题目标记为掌握并且放到错题回收站中");
        messageView.setVisibility(View.VISIBLE);
        builder.setTitle("标记掌握").setView(oneTextDialogView)
                .setNegativeButton("我再想想", null).setPositiveButton("放入回收站",
                (dialog, which) -> {
                    // The dialog can outlive the fragment's attachment, so nothing is sent once
                    // the activity is gone.
                    if (getActivity() == null) {
                        return;
                    }
                    parentFragment.showProgress();
                    addDisposable(errorTask.markWrongItem(wrongDetail.getQuestionId(), subject,
                            1).compose(YxSchedulers.applySchedulers()).subscribeWith(new YxSubscriber<YxHttpResult>() {
                        @Override
                        public void onResult(YxHttpResult result) {
                            parentFragment.dismissProgress();
                            if (result == null) {
                                Toast.makeText(getActivity(),
                                        R.string.error_msg_network,
                                        Toast.LENGTH_SHORT).show();
                            } else if (result.getCode() == 0) {
                                // Keeps position valid for a list that has shrunk. With 5 items
                                // and position 4, position becomes 3. With a single item at
                                // position 0, the activity closes instead.
                                if (position >= wrongDetails.size() - 1) {
                                    if (position == 0) {
                                        getActivity().finish();
                                        return;
                                    } else {
                                        position--;
                                        parentFragment.setPosition(position);
                                    }
                                }
                                wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(
                                        subject, 0);
                                // newest exam first
                                Collections.sort(wrongDetails, (lhs, rhs) -> {
                                    long lExamTime = lhs.getExamTime();
                                    long rExamTime = rhs.getExamTime();
                                    return rExamTime < lExamTime ? -1 : (rExamTime == lExamTime ?
                                            0 : 1);
                                });
                                // The second argument is true here, where the list has been
                                // replaced; the note paths pass false after changing one entry.
                                parentFragment.setWrongDetailList(wrongDetails, true);
                                wrongDetail = wrongDetails.get(position);
                                // The new item may have fewer xueba answers, so the switch index
                                // starts over.
                                xbAnswerIndex = 0;
                                initViews();
                            } else {
                                result.showMessage(getActivity());
                            }
                        }
                    }));
                });
        builder.create().show();
    }

    /**
     * Builds per-head statistics, with zero counts leaving each value at 0. For example, a class
     * count of 40 and a class full-mark count of 10 give a class rate of 0.25, shown as 25 after
     * the ×100. When the student flag is set, the message covers class and grade. When shielded,
     * no dialog appears. Otherwise only class figures are shown.
     */
    protected void showDifficultyDialog() {
        float classScore = 0.0f;
        if (wrongDetail.getClassNum() != 0) {
            classScore = wrongDetail.getClassScore() / wrongDetail.getClassNum();
        }
        float classRate = 0.0f;
        if (wrongDetail.getClassNum() != 0) {
            classRate = wrongDetail.getClassManfen() / (float) wrongDetail.getClassNum();
        }
        float gradeScore = 0.0f;
        if (wrongDetail.getGradeNum() != 0) {
            gradeScore = wrongDetail.getGradeScore() / wrongDetail.getGradeNum();
        }
        float gradeRate = 0.0f;
        if (wrongDetail.getGradeNum() != 0) {
            gradeRate = wrongDetail.getGradeManfen() / (float) wrongDetail.getGradeNum();
        }

        if (ExamPref.isStudentFlagSet()) {
            String message = String.format(
                    getString(
                            R.string.question_diffcult_dialog_message_for_member),
                    CommonUtils.formatFloat(classScore, 1),
                    CommonUtils.formatFloat(100 * classRate, 1),
                    CommonUtils.formatFloat(gradeScore, 1),
                    CommonUtils.formatFloat(100 * gradeRate, 1));
            ErrorUtils.showTextDialog(getActivity(), "题目难度:" + difficultyLevel, message);
        } else if (ShieldUtil.isShield()) {
            return;
        } else {
            String message = String.format(getString(R.string.question_diffcult_dialog_message_for_not_member), CommonUtils.formatFloat(classScore, 1), CommonUtils.formatFloat(100 * classRate, 1));
            ErrorUtils.showTextDialog(getActivity(), "题目难度:" + difficultyLevel, message);
        }
    }

    /**
     * Request code 1 sends the editor's result back to onActivityResult; the event id is derived
     * from the subject's value.
     */
    protected void addNote() {
        Intent intent = new Intent(getActivity(), SendNoteActivity.class);
        startActivityForResultWithEventId(intent, 1, ErrorLogServerManager
                .getFctbBjEvent(Subject.getSubjectValue(subject)));
    }

    protected void deleteNote() {
        showDeleteNoteDialog();
    }

    /**
     * An empty note hides the note card and shows the add button, except for parent accounts. A
     * non-empty note shows the card and hides the add button. The text and up to two thumbnails
     * are then filled in.
     */
    private void showNote(String note, List<String> notePic) {
        if (TextUtils.isEmpty(note) && (notePic == null || notePic.size() <= 0)) {
            rootView.findViewById(R.id.my_note).setVisibility(View.GONE);
            if (HfsApp.getInstance().isParentClient()) {
                rootView.findViewById(R.id.add_note).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.add_note).setVisibility(View.VISIBLE);
            }
        } else {
            rootView.findViewById(R.id.my_note).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.add_note).setVisibility(View.GONE);

            TextView tvNote = (TextView) rootView.findViewById(R.id.tv_my_note);
            if (TextUtils.isEmpty(note)) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setVisibility(View.VISIBLE);
                tvNote.setText(note);
            }

            ImageView ivNote1 = (ImageView) rootView.findViewById(R.id.iv_my_note1);
            ImageView ivNote2 = (ImageView) rootView.findViewById(R.id.iv_my_note2);
            // Both thumbnails are hidden first, so leftovers from a previous note never stay
            // visible; listeners are attached again on each call.
            ivNote1.setOnClickListener(this);
            ivNote2.setOnClickListener(this);
            ivNote1.setVisibility(View.GONE);
            ivNote2.setVisibility(View.GONE);

            // Only picture lists of size 1 or 2 fill thumbnails, each slot only for a non-empty
            // URL. With 2 pictures and an empty first URL, only the second slot is shown.
            if (notePic == null || notePic.size() == 0) {
                return;
            } else if (notePic.size() == 2) {
                if (!TextUtils.isEmpty(notePic.get(0))) {
                    ivNote1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), notePic.get(0), ContextCompat.getColor(getContext(), R.color.c13_a93), R.drawable.placeholder_score, ivNote1);
                }
                if (!TextUtils.isEmpty(notePic.get(1))) {
                    ivNote2.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), notePic.get(1), ContextCompat.getColor(getContext(), R.color.c13_a93), R.drawable.placeholder_score, ivNote2);
                }
            } else if (notePic.size() == 1) {
                if (!TextUtils.isEmpty(notePic.get(0))) {
                    ivNote1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), notePic.get(0), ContextCompat.getColor(getContext(), R.color.c13_a93), R.drawable.placeholder_score, ivNote1);
                }
            }

        }
    }


    /**
     * Joins the picture URLs with commas, so ["a", "b"] becomes "a,b" and a null or empty list
     * gives "". The note is then sent with ErrorTask. On success, the cache is updated with the
     * URLs the server returned, the cached item is read back, and it replaces this entry in the
     * shared list.
     */
    private void saveNote(final String note, List<String> notePic) {
        String allPic = "";
        if (notePic != null && notePic.size() > 0) {
            int i = 0;
            int length = notePic.size();
            for (String pic : notePic) {
                // The last URL gets no trailing comma.
                if (i == length - 1) {
                    allPic += pic;
                } else {
                    allPic += pic + ",";
                }
                i++;
            }
        }

        addDisposable(errorTask.addNote(wrongDetail.getQuestionId(), note, allPic)
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<AddNoteRep>>() {
                    @Override
                    public void onResult(YxHttpResult<AddNoteRep> result) {
                        if (result != null &&
                                result.isSuccess()) {
                            List<String> notePic = result.getData().getUrls();
                            Toast.makeText(getActivity(),
                                    "保存笔记成功", Toast.LENGTH_SHORT).show();
                            WrongDetailImpl.INSTANCE.updateNote(wrongDetail.getQuestionId(), note,
                                    notePic);
                            WrongDetail dbWrongDetail = WrongDetailImpl.INSTANCE.getWrongDetail(wrongDetail
                                    .getQuestionId());
                            if (dbWrongDetail != null) {
                                // The cached copy replaces the entry at position and is pushed to
                                // the parent, so other pages see the new note.
                                wrongDetail = dbWrongDetail;
                                wrongDetails.set(position, wrongDetail);
                                parentFragment.setWrongDetailList(wrongDetails, false);
                            }
                            // The returned URLs are shown rather than the local ones, so the
                            // thumbnails point at the stored copies.
                            showNote(note, notePic);
                        } else {
                            Toast.makeText(getActivity(),
                                    "保存笔记失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * After confirmation, the question id is sent through ErrorTask.deleteWrongItem. On success,
     * the cached note is cleared to null text and pictures, the item is read back, and the card is
     * redrawn from it. If the cache returns no item, the card is left as it was.
     */
    private void showDeleteNoteDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(
                getActivity());

        builder.setTitle("删除笔记")
                .setNegativeButton("我再想想", null).setPositiveButton("确认删除", (dialog, which) ->
                addDisposable(errorTask.deleteWrongItem(wrongDetail.getQuestionId())
                        .compose(YxSchedulers.applySchedulers())
                        .subscribeWith(new YxSubscriber<YxHttpResult>() {
                            @Override
                            public void onResult(YxHttpResult result) {
                                if (result != null &&
                                        result.isSuccess()) {
                                    Toast.makeText(getActivity(),
                                            "删除笔记成功", Toast.LENGTH_SHORT).show();
                                    WrongDetailImpl.INSTANCE.updateNote(wrongDetail.getQuestionId(),
                                            null, null);
                                    WrongDetail dbWrongDetail = WrongDetailImpl.INSTANCE.getWrongDetail
                                            (wrongDetail.getQuestionId());
                                    if (dbWrongDetail != null) {
                                        wrongDetail = dbWrongDetail;
                                        wrongDetails.set(position, wrongDetail);
                                        parentFragment.setWrongDetailList(wrongDetails, false);
                                        showNote(dbWrongDetail.getNoteText(),
                                                dbWrongDetail.getNotePics());
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            "删除笔记失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                ));
        builder.create().show();
    }

    /**
     * Lays out knowledge-point chips in wrapped rows 28dp high with a 12dp bottom gap, clearing
     * previous rows first. Each row's width budget is the screen width minus 28dp. Each chip costs
     * its measured width plus 10dp; the 10dp is charged even for the first chip, which has no left
     * margin. A point whose id is "-1" gets a disabled chip with a different text colour; others
     * open KnowledgeCardActivity.
     */
    private void addKnowledgePoints(LinearLayout kpContainer,
                                    List<WrongDetail.KnowledgeDetail> knowledges) {
        if (kpContainer == null || knowledges == null || knowledges.size() == 0) {
            return;
        }

        kpContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int size = knowledges.size();
        for (int j = 0; j < size; j++) {
            // Recomputed for every row, since each row starts with a full budget.
            int restContainerWidth = getActivity().getWindowManager()
                    .getDefaultDisplay().getWidth() - CommonUtils
                    .dp2px(getActivity(), 28f);
            LinearLayout item = (LinearLayout) inflater
                    .inflate(R.layout.exam_point_item_layout,
                            null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    CommonUtils.dp2px(getActivity(),
                            28f));
            lp.setMargins(0, 0, 0,
                    CommonUtils.dp2px(getActivity(), 12f));
            item.setLayoutParams(lp);
            int count = 0;
            // For example, with a 996px budget and chips measuring 400px each plus 30px spacing,
            // the budget falls to 566 and then 136. The third chip would take it to -294, so it
            // starts the next row.
            for (int i = j; i < size; i++) {
                final String knowledgeId = knowledges.get(i).getId();
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                if (count != 0) {
                    textParam.setMargins(CommonUtils.dp2px(getActivity(), 10f), 0, 0, 0);
                }
                count++;
                textView.setPadding(CommonUtils.dp2px(getActivity(), 11f), 0,
                        CommonUtils.dp2px(getActivity(), 11f), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getActivity().getResources().getDimensionPixelSize(
                                R.dimen.f4));
                textView.setLayoutParams(textParam);
                textView.setText(knowledges.get(i).getName());
                textView.setBackgroundResource(
                        R.drawable.knowledge_point_item_bg);

                if (TextUtils.equals(knowledgeId, "-1")) {
                    textView.setTextColor(getActivity().getResources().getColor(R.color.r09));
                    textView.setEnabled(false);
                } else {
                    textView.setTextColor(
                            getActivity().getResources().getColor(
                                    R.color.r12));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(),
                                    KnowledgeCardActivity.class);
                            intent.putExtra("knowledge_id",
                                    knowledgeId);
                            startActivity(intent);
                        }
                    });
                }
                // Measuring with unspecified specs gives the chip's natural width before it is
                // attached, which is what the budget is charged.
                textView.measure(
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED));
                restContainerWidth -= (textView.getMeasuredWidth()
                        + CommonUtils.dp2px(getActivity(), 10f));
                if (restContainerWidth < 0 && count > 1) {
                    // Back up one slot so the outer loop's j++ starts the next row at this point
                    // (i); the point that overflowed is never added here. The first point of a
                    // row is always placed, even when it is wider than the whole row.
                    j = i - 1;
                    break;
                }
                item.addView(textView);
                // the outer loop continues after the last placed point
                j = i;
            }
            kpContainer.addView(item);
        }
    }

    /**
     * Collects every video under every knowledge point into one map keyed by video id, so a video
     * listed under several points appears once. Items are laid out two per row. Each item's tag is
     * its index in the map, and playVideo looks the video up by that index.
     */
    private void addVideoItems(LinearLayout videoContainer2, List<WrongDetail.KnowledgeDetail> knowledgeDetailList) {
        final ArrayMap<String, String> videoMap = new ArrayMap<>();
        for (WrongDetail.KnowledgeDetail knowledgeDetail : knowledgeDetailList) {
            for (WrongDetail.VideoData videoData : knowledgeDetail.getVideos()) {
                videoMap.put(videoData.getId(), videoData.getName());
            }
        }
        if (videoMap.isEmpty()) {
            videoContainer2.setVisibility(View.GONE);
            return;
        } else {
            videoContainer2.setVisibility(View.VISIBLE);
        }

        int size = videoMap.size();
        // For example, 5 videos give ceil(5 / 2.0) = 3 rows, and the second slot of the last row
        // is made invisible.
        int rowSize = (int) Math.ceil(size / 2.0);
        videoContainer2.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        int row = 0;
        int column = 0;

        // column advances by two per row, so each row takes map entries column and column + 1.
        while ((row < rowSize) && (column < size)) {
            View rowView = layoutInflater.inflate(R.layout.layout_error_video_item, null);
            RelativeLayout videoItem1 = (RelativeLayout) rowView.findViewById(R.id.video1);
            TextView tv1 = (TextView) rowView.findViewById(R.id.tv1);
            videoItem1.setTag(column);
            tv1.setText(videoMap.valueAt(column));
            RelativeLayout videoItem2 = (RelativeLayout) rowView.findViewById(R.id.video2);
            videoItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playVideo(view, videoMap);
                }
            });
            column = column + 1;
            // The tag is set even on a slot that is later made invisible; such a slot gets no
            // click listener.
            videoItem2.setTag(column);
            if (column < size) {
                TextView tv2 = (TextView) rowView.findViewById(R.id.tv2);
                tv2.setText(videoMap.valueAt(column));
                videoItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playVideo(view, videoMap);
                    }
                });
            } else {
                videoItem2.setVisibility(View.INVISIBLE);
            }
            column = column + 1;
            row = row + 1;
            videoContainer2.addView(rowView);
        }

    }

    /**
     * The view's tag is an index into the map built in addVideoItems; the map is filled only in
     * that method's loop, so the indices match its entries.
     */
    private void playVideo(View view, ArrayMap<String, String> videoMap) {
        int index = (int) view.getTag();
        String videoId = videoMap.keyAt(index);
        String videoName = videoMap.valueAt(index);
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("type", "key_video_id");
        intent.putExtra("video_id", videoId);
        intent.putExtra("title_name", videoName);
        startActivity(intent);
    }

}

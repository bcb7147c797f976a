/*
 * Shows one question from the wrong-item list owned by the parent ErrorItemDetailStudentFragment,
 * chosen by the position argument, and lets the student practise it before revealing the answer.
 * onCreateView inflates the layout once, picks the item and builds the option rows. Each time the
 * fragment becomes visible, refreshData fills the views. A click on the simulate view switches to
 * practiceMode and reveals either the choice result or the answer images. Notes go through
 * SendNoteActivity, onActivityResult, an optional upload and saveNote. Marking an item mastered
 * reloads and re-sorts the list from the local store, writes it back to the parent, then rebuilds
 * the views for the new current item.
 */
package com.allalix.exam.error.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.exam.error.activity.KnowledgeCardActivity;
import com.allalix.exam.error.task.ErrorTask;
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
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ErrorItemDetailPracticeFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private TextView scoreView;
    private WrongDetail wrongDetail;
    private TextView titleView;
    private ImageView subjectImageView;
    private TextView myAnswerView;
    private ImageView myAnswerImageView;
    private DrawableCenterTextView changeAnswerView;
    private XuebaAnswerView xuebaAnswerView;
    private TextView rightAnswerTitleView;
    private DrawableCenterTextView masteredView;
    private String rightAnswer;
    private LinearLayout keguanAnswerArea;
    private TextView keguanTipView;
    /**
     * One flag per choice option, where index 0 is letter A. initViews resets it to four entries,
     * and setupOptionButtons appends one entry per extra letter past D. getSelectedAnswer turns
     * the set flags into the answer string.
     */
    private List<Boolean> selections = new ArrayList<>();
    private LinearLayout myAnswerArea;
    private LinearLayout simulateView;
    @Autowired
    ConsumeActivityApi mConsumeActivity;

    /**
     * Which entry of wrongDetail.getXbAnswers() is on screen. The change-answer click cycles it,
     * and it is passed to the image pager so the pager opens on the same entry.
     */
    private int xbAnswerIndex = 0;
    private TextView commitView;
    private TextView examPointView;
    private LinearLayout examPointContainer;
    private LinearLayout videoContainer;
    private String subjectName;
    /**
     * Holds the list the parent returned, and the list is replaced after marking an item mastered.
     * saveNote and note deletion overwrite the entry at position and hand the list back to the
     * parent, so both fragments stay in step.
     */
    private List<WrongDetail> wrongDetails = new ArrayList<>();
    /**
     * Index into wrongDetails for the item shown. After an item is marked mastered it can move
     * back by one, and the parent is then told through setPosition.
     */
    private int position = 0;
    private View addNoteView;
    private ErrorTask errorTask=new ErrorTask();
    private ErrorItemDetailStudentFragment studentFragment;
    private TextView optionOneView;
    private TextView optionTwoView;
    private TextView optionThreeView;
    private TextView optionFourView;
    private String difficultyText;
    /**
     * Becomes true once the answer has been revealed through the simulate view. refreshData
     * re-renders the revealed area while it is set, so the result is still shown when the fragment
     * becomes visible again. initViews clears it.
     */
    private boolean practiceMode = false;
    /**
     * The inverse of the school's paper-inspection setting for this exam. It is handed to every
     * ShowImageHelp load and to the image pager.
     */
    private boolean paperMarkShield;
    /**
     * The option rows that setupOptionButtons inflated for letters after D. They are kept so that
     * initViews can remove them from keguanAnswerArea before it builds rows for another item.
     */
    private final List<View> extraOptionRows = new ArrayList<>();
    /**
     * The two argument keys written here are read back in onCreate. position must be a valid index
     * into the parent's list when onCreateView runs.
     */
    public static ErrorItemDetailPracticeFragment getInstance(String subject, int position) {
        ErrorItemDetailPracticeFragment fragment = new ErrorItemDetailPracticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subject_name", subject);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Autowired mConsumeActivity field. This must happen before refreshData wires
        // the unlock button that calls it.
        ARouter.getInstance().inject(this);
        Bundle bundle = getArguments();
        if (bundle!=null){
            subjectName = bundle.getString("subject_name");
            position = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then reused, so a later onCreateView keeps the
        // current item and state instead of reloading from the arguments.
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_error_item_detail_practice, container, false);
            // The parent is cast without a check, so this fragment must be hosted as a child of
            // ErrorItemDetailStudentFragment. Its list is shared by reference, not copied here.
            studentFragment = (ErrorItemDetailStudentFragment) getParentFragment();
            wrongDetails = studentFragment.getWrongDetailList();
            wrongDetail = wrongDetails.get(position);
            // The value is inverted, so it is true when isPaperInspection returns false for the
            // exam.
            paperMarkShield =! StudentInfoSPCache.getSchoolConfig().isPaperInspection(wrongDetail.getExamId());
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResultWithEventId call made from the add-note
        // click.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("extra_content");
            ArrayList<String> paths = data.getStringArrayListExtra("extra_pics");
            final List<File> files = new ArrayList<>();
            // With no pictures, the text alone is saved and no upload takes place.
            if (paths == null || paths.size() == 0) {
                saveNote(content, null);
                return;
            }
            // Blank paths are skipped, so files can end up shorter than paths.
            for (String str : paths) {
                if (!TextUtils.isEmpty(str)) {
                    files.add(new File(str));
                }
            }
            showProgress("图片上传中。。。");
            // The pictures are uploaded first. Their returned URLs are then passed to saveNote,
            // and the progress dialog is closed in doFinally on success or error alike.
            addDisposable(
                    UploadKSCloudUtil.upload(files, null, null)
                            .compose(YxSchedulers.<List<String>>switchSchedulers())
                            .doFinally(new Action() {
                                @Override
                                public void run() throws Exception {
                                    dismissProgress();
                                }
                            }).subscribeWith(new YxSubscriber<List<String>>() {
                        @Override
                        public void onResult(List<String> urls) {
                            // An upload that returns no URLs is reported as a failed save, and the
                            // note text is not saved either.
                            if (urls != null && urls.size() > 0) {
                                saveNote(content, urls);
                            } else {
                                Toast.makeText(getActivity(), "保存笔记失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
            );
        }
    }

    /**
     * Runs again after "mark as mastered" has changed wrongDetail. In that case the flags and the
     * extra option rows from the previous question are cleared before being rebuilt.
     */
    private void initViews() {
        scoreView = rootView.findViewById(R.id.tv_score);
        rightAnswer = CommonUtils.formatAnswer(wrongDetail.getAnswer());

        titleView = rootView.findViewById(R.id.tv_title);
        subjectImageView = rootView.findViewById(R.id.iv_subject_content);
        myAnswerView = rootView.findViewById(R.id.tv_my_answer);
        myAnswerView.setVisibility(View.GONE);
        myAnswerImageView = rootView.findViewById(R.id.iv_my_answer);
        myAnswerImageView.setVisibility(View.GONE);
        rightAnswerTitleView = rootView.findViewById(R.id.tv_title_right_answer);
        rightAnswerTitleView.setVisibility(View.GONE);
        xuebaAnswerView = rootView.findViewById(R.id.view_xueba_answer);
        xuebaAnswerView.setVisibility(View.GONE);

        changeAnswerView = rootView.findViewById(R.id.tv_change_answer);
        changeAnswerView.setVisibility(View.GONE);
        masteredView = rootView.findViewById(R.id.tv_mastered);
        masteredView.setOnClickListener(this);
        subjectImageView.setOnClickListener(this);
        myAnswerImageView.setOnClickListener(this);

        // 客观题
        keguanAnswerArea = rootView.findViewById(R.id.keguan_answer_area);
        keguanTipView = rootView.findViewById(R.id.keguan_tip_txt);
        myAnswerArea = rootView.findViewById(R.id.my_answer_area);
        simulateView = rootView.findViewById(R.id.simulate);
        simulateView.setOnClickListener(this);
        simulateView.setVisibility(View.VISIBLE);
        commitView = rootView.findViewById(R.id.commit_txt);

        examPointView = rootView.findViewById(R.id.exam_point);
        examPointContainer = rootView.findViewById(R.id.exam_point_container);
        videoContainer = rootView.findViewById(R.id.video_container);

        addNoteView = rootView.findViewById(R.id.tv_addNote);
        addNoteView.setOnClickListener(this);
        optionOneView = rootView.findViewById(R.id.one);
        setOptionTouchListener(optionOneView);
        optionTwoView = rootView.findViewById(R.id.two);
        setOptionTouchListener(optionTwoView);
        optionThreeView = rootView.findViewById(R.id.three);
        setOptionTouchListener(optionThreeView);
        optionFourView = rootView.findViewById(R.id.four);
        setOptionTouchListener(optionFourView);

        // Rows added for a previous item are detached before the selection list shrinks back to
        // four. Otherwise stale E–Z rows would stay on screen.
        for (View row : extraOptionRows) {
            keguanAnswerArea.removeView(row);
        }
        extraOptionRows.clear();
        selections.clear();
        for (int i = 0; i < 4; ++i) {
            selections.add(i, false);
        }
        rootView.findViewById(R.id.divider2).setVisibility(View.GONE);
        rootView.findViewById(R.id.rl_difficult).setOnClickListener(this);
        rootView.findViewById(R.id.del_note).setOnClickListener(this);
        // The practice state and the answer cursor are reset, so a rebuilt item starts unanswered.
        // setupOptionButtons must run after selections is cleared, because it appends at index 4.
        practiceMode = false;
        xbAnswerIndex = 0;
        setupOptionButtons();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Views are refilled on each visibility change. onFragmentInvisible clears the images, and
        // this call reloads them.
        refreshData();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The large images are dropped while the fragment is off screen, and the placeholder is
        // restored for the question image.
        subjectImageView.setImageResource(R.drawable.placeholder_score);
        myAnswerImageView.setImageDrawable(null);
        xuebaAnswerView.getAnswerImageView().setImageDrawable(null);
    }

    private void refreshData() {
        // Async callbacks can land after the fragment is detached. This guard stops the view
        // updates that need a context.
        if (getActivity() == null) {
            return;
        }
        titleView.setText(wrongDetail.getShortName());
        // When the school config shows scores for this exam, the line reads as real/total. For
        // example, 3 and 10 become "3分/10分". Otherwise only the total is shown.
        if (ExamPref.getSchoolConfig().isScore(wrongDetail.getExamId())) {
            scoreView.setText(CommonUtils.formatNumber(wrongDetail.getRealScore(), 1) + "分/" + CommonUtils.formatNumber(wrongDetail.getScore(), 1) + "分");
        } else {
            scoreView.setText("共" + CommonUtils.formatNumber(wrongDetail.getScore(), 1) + "分");
        }

        showNoteContent(wrongDetail.getNoteText(), wrongDetail.getNotePics());

        List<MarkInfo> remark = wrongDetail.getRemark();
        List<MarkInfoNew> remark2 = wrongDetail.getRemark2();
        List<String> wrongPaths = wrongDetail.getPictures();  //错题图片
        wrongDetail.getXbAnswers();
        // The question image is chosen by which mark list is present. remark2 or no marks at all
        // load every picture through ShowImageHelp. The old remark format loads only the first
        // picture through Glide, or the placeholder if there are none.
        if (remark2 != null && remark2.size() > 0) {
            loadNoteImages(subjectImageView, wrongPaths, null);
        } else if (remark != null && remark.size() > 0) {
            if (wrongPaths != null && wrongPaths.size() > 0) {
                GlideUtil.loadImage(getActivity(),wrongPaths.get(0),
                        ContextCompat.getColor(getContext(), R.color.c13_a93),
                        R.drawable.placeholder_score, subjectImageView);
            } else {
                subjectImageView.setImageResource(R.drawable.placeholder_score);
            }
        } else {
            loadNoteImages(subjectImageView, wrongPaths, null);
        }

        // Type 1 hides the option area and instead offers the answer images. Any other type shows
        // the letter options and the single or multiple choice hint.
        if (wrongDetail.getType() == 1) {//主观题
            commitView.setText("查看答案");
            keguanAnswerArea.setVisibility(View.GONE);
            keguanTipView.setVisibility(View.GONE);
            rootView.findViewById(R.id.answer_area_container).setVisibility(View.GONE);

            // The unlock button is wired only when this exam allows that answer and the item does
            // not hide it. Otherwise a fixed image is shown in place of the answer.
            if (ExamPref.getSchoolConfig().isXbAnswer(wrongDetail.getExamId()) && !wrongDetail.isHideXbAnswer()) {
                xuebaAnswerView.getAnswerImageView().setOnClickListener(this);
                xuebaAnswerView.setBtnOnClickListener(v -> {
                    UmengEvent.onEvent(getContext(), "exam_ctxq_Rtmxq_Bcwhy");
                    // The consume call unlocks the paid answer. On success, the map step on the io
                    // scheduler sets the unlocked flag to 2 and writes that unlock to the local
                    // store for the whole paper, before the main thread asks the parent to reload.
                    addDisposable(mConsumeActivity.consume(getActivity(), VirtualGoodCode.FUNCTION_XUEBA_ANSWER,
                            wrongDetail.getExamId(), wrongDetail.getPaperId(), null)
                            .observeOn(Schedulers.io())
                            .map(new Function<YxHttpResult, YxHttpResult>() {
                                @Override
                                public YxHttpResult apply(YxHttpResult yxHttpResult) throws Exception {
                                    if (yxHttpResult.isSuccess()) {
                                        wrongDetail.setPaperXbAnsUnlocked(2);
                                        WrongDetailImpl.INSTANCE.unlockXbAnswers(wrongDetail.getPaperId());
                                    }
                                    return yxHttpResult;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                @Override
                                public void onResult(YxHttpResult yxHttpResult) {
                                    if (yxHttpResult.isSuccess()) {
                                        reloadFromNetwork();
                                    }
                                }
                            }));
                });
                setupXbAnswer();
            } else {
                xuebaAnswerView.getAnswerImageView().setImageResource(R.drawable.wron_img_xbdabgk);
            }
        } else {//客观题
            commitView.setText("我选好了");
            keguanAnswerArea.setVisibility(View.VISIBLE);
            myAnswerImageView.setVisibility(View.GONE);
            keguanTipView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.answer_area_container).setVisibility(View.VISIBLE);
            // An empty answer or a one-letter answer counts as single choice, so "A" is single and
            // "AC" is multiple. setOptionSelected applies the same test.
            if (TextUtils.isEmpty(rightAnswer) || rightAnswer.length() <= 1) {
                keguanTipView.setText("选择答案(单选)");
            } else {
                keguanTipView.setText("选择答案(多选)");
            }
            xuebaAnswerView.setVisibility(View.GONE);
            changeAnswerView.setVisibility(View.GONE);
        }


        // The difficulty stars and their text come from the grade statistics. The text is kept for
        // the title of the difficulty dialog.
        float ratio = ErrorUtils.ratioOf(wrongDetail.getGradeNum(), wrongDetail.getScore(),
                wrongDetail.getGradeScore());
        RatingBar ratingBar = rootView.findViewById(R.id.iv_diffcult);
        difficultyText = ErrorUtils.setDifficultyRating(ratingBar, ratio);

        // Every revealed section is hidden first. If practiceMode is set, the block below shows
        // them again for the same item.
        rootView.findViewById(R.id.answer_note).setVisibility(View.GONE);
        rootView.findViewById(R.id.my_note).setVisibility(View.GONE);
        rootView.findViewById(R.id.exam_point_divider).setVisibility(View.GONE);
        examPointView.setVisibility(View.GONE);
        examPointContainer.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);

        // Replays the reveal that the simulate click produced, using the current selections for
        // choice items.
        if (practiceMode) {
            if (wrongDetail.getType() == 1) {
                showZhuGuanArea();
            } else {
                showKeguanArea(getSelectedAnswer());
            }
            showNoteArea();
        }
    }

    private void reloadFromNetwork() {
        // The parent reload is skipped once the host activity is finishing.
        if (!getActivity().isFinishing()) {
            studentFragment.loadFromNetwork2Cache();
        }
    }

    private void setupXbAnswer() {
        // The value 2 marks the paper's answers as unlocked. While locked, the change-answer view
        // is hidden and the method stops before any answer image loads.
        final boolean isXbAnswerUnlocked = wrongDetail.getPaperXbAnsUnlocked() == 2;
        xuebaAnswerView.updateAnswerState(!isXbAnswerUnlocked, false);
        changeAnswerView.setVisibility(isXbAnswerUnlocked ? View.VISIBLE : View.GONE);
        if (!isXbAnswerUnlocked) {
            return;
        }

        final List<MarkInfo> remark = wrongDetail.getRemark();
        final List<MarkInfoNew> remark2 = wrongDetail.getRemark2();
        final List<List<String>> xbAnswers = wrongDetail.getXbAnswers();
        // Like the question image, the answer image is loaded in one of three ways depending on
        // the mark format. remark2 uses every image of the current entry, the old remark format
        // uses only its first image through Glide, and no marks falls back to every image. If the
        // lists are missing, the answer views are hidden.
        if (remark2 != null && remark2.size() > 0) {
            if (xbAnswers != null && xbAnswers.size() > 0) {
                loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                // Each click advances xbAnswerIndex and wraps to 0 after the last entry. With
                // three entries the index runs 0, 1, 2, 0. A single entry shows a toast instead.
                changeAnswerView.setOnClickListener(v -> {
                    UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                    if (xbAnswers.size() == 1) {
                        Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                    } else if (xbAnswers.size() - 1 > xbAnswerIndex) {
                        xbAnswerIndex++;
                        loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                    } else {
                        xbAnswerIndex = 0;
                        loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                    }
                });
            } else {
                xuebaAnswerView.setVisibility(View.GONE);
                changeAnswerView.setVisibility(View.GONE);
            }
        } else if (remark != null && remark.size() > 0) {
            if (xbAnswers != null && xbAnswers.size() > 0) {
                // The corner colour depends on the student flag. It is captured once here and
                // reused by the click handler.
                int cornersColor = ExamPref.isStudentFlagSet() ? ContextCompat.getColor(getContext(), R.color.c13_a93) :
                        ContextCompat.getColor(getContext(), R.color.transparent);
                GlideUtil.loadImage(getActivity(),xbAnswers.get(xbAnswerIndex).get(0),
                        cornersColor,
                        R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                changeAnswerView.setOnClickListener(v -> {
                    UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                    if (xbAnswers.size() == 1) {
                        Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                    } else if (xbAnswers.size() - 1 > xbAnswerIndex) {
                        xbAnswerIndex++;
                        GlideUtil.loadImage(getActivity(),xbAnswers.get(xbAnswerIndex).get(0),
                                cornersColor,
                                R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                    } else {
                        xbAnswerIndex = 0;
                        GlideUtil.loadImage(getActivity(),xbAnswers.get(xbAnswerIndex).get(0),
                                cornersColor,
                                R.drawable.placeholder_score, xuebaAnswerView.getAnswerImageView());
                    }
                });
            } else {
                xuebaAnswerView.setVisibility(View.GONE);
                changeAnswerView.setVisibility(View.GONE);
            }
        } else if (xbAnswers != null && xbAnswers.size() > 0) {
            loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
            changeAnswerView.setOnClickListener(v -> {
                UmengEvent.onEvent(getContext(), "exam_ctxq_Vtmxq_Bxbdaqh");
                if (xbAnswers.size() == 1) {
                    Toast.makeText(getActivity(), "没有别的答案了", Toast.LENGTH_SHORT).show();
                } else if (xbAnswers.size() - 1 > xbAnswerIndex) {
                    xbAnswerIndex++;
                    loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                } else {
                    xbAnswerIndex = 0;
                    loadNoteImages(xuebaAnswerView.getAnswerImageView(), xbAnswers.get(xbAnswerIndex), null);
                }
            });
        } else {
            xuebaAnswerView.setVisibility(View.GONE);
            changeAnswerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Type 1 items reveal without any check. Choice items need at least one selected letter
        // first, or a toast is shown and nothing changes.
        if (v.getId() == R.id.simulate) {
            if (wrongDetail.getType() == 1) {
                UmengEvent.onEvent(getActivity(), "exam_ctxq_lxms_Bckda");
                practiceMode = true;
                showZhuGuanArea();
            } else {
                UmengEvent.onEvent(getActivity(), "exam_ctxq_lxms_Btjda");
                String selectedAnswer = getSelectedAnswer();
                if (TextUtils.isEmpty(selectedAnswer)) {
                    Toast.makeText(getActivity(), "请选择答案", Toast.LENGTH_SHORT).show();
                    return;
                }
                practiceMode = true;
                showKeguanArea(selectedAnswer);
            }
            showNoteArea();
        } else if (v.getId() == R.id.rl_difficult) {
            UmengEvent.onEvent(getContext(), "exam_ctxq_Btmnd");
            // Zero counts give 0 instead of dividing by zero. The full-mark rates are multiplied
            // by 100 below. For example, 3 full marks out of 10 students becomes 30.0.
            float classAvg = wrongDetail.getClassNum()==0?0:wrongDetail.getClassScore() / wrongDetail.getClassNum();
            float classManfenRate = wrongDetail.getClassNum()==0?0:(float) wrongDetail.getClassManfen() / wrongDetail.getClassNum();
            float gradeAvg = wrongDetail.getGradeNum()==0?0:wrongDetail.getGradeScore() / wrongDetail.getGradeNum();
            float gradeManfenRate = wrongDetail.getGradeNum()==0?0:(float) wrongDetail.getGradeManfen() / wrongDetail.getGradeNum();
            // Students with the flag set see both class and grade figures. Others see class
            // figures only, and only while ShieldUtil is not shielding.
            if (ExamPref.isStudentFlagSet()) {
                String message = String.format(getString(R.string.question_diffcult_dialog_message_for_member),
                        CommonUtils.formatNumber(classAvg, 1),
                        CommonUtils.formatNumber(classManfenRate * 100, 1),
                        CommonUtils.formatNumber(gradeAvg, 1),
                        CommonUtils.formatNumber(gradeManfenRate * 100, 1));
                ErrorUtils.showTextDialog(getActivity(), "题目难度:" + difficultyText, message);
            } else {
                if (!ShieldUtil.isShielded()){
                    String message = String.format(getString(R.string.question_diffcult_dialog_message_for_not_member),
                            CommonUtils.formatNumber(classAvg, 1),
                            CommonUtils.formatNumber(classManfenRate * 100, 1));
                    ErrorUtils.showTextDialog(getActivity(), "题目难度:" + difficultyText, message);
                }
            }
        } else if (v.getId() == R.id.tv_mastered) {//标记为掌握
            UmengEvent.onEvent(getContext(), "exam_ctxq_Bbjzw");
            showMasterDialog();
        } else if (v.getId() == R.id.tv_addNote) {
            UmengEvent.onEvent(getActivity(), "exam_ctxq_Btjbj");
            Intent intent = new Intent(getActivity(), SendNoteActivity.class);
            // Request code 1 ties the result back to onActivityResult, which saves the note.
            startActivityForResultWithEventId(intent, 1, ErrorLogServerManager.getFctbBjEvent(Subject.getSubjectValue(subjectName)));
        } else if (v.getId() == R.id.del_note) {
            showDeleteNoteDialog();
        } else if (v.getId() == R.id.iv_my_note1 || v.getId() == R.id.iv_my_note2) {
            Intent intent = new Intent(getContext(), ImagePagerScannerActivity.class);
            ImageInfo imageInfo = new ImageInfo();
            intent.putExtra("imageInfo", imageInfo);
            // The two note thumbnails open the pager at page 0 or 1. Nothing opens when the item
            // has no note pictures.
            imageInfo.setPagePosition(v.getId() == R.id.iv_my_note1 ? 0 : 1);
            List<String> noteUrls = wrongDetail.getNotePics();
            if (noteUrls != null && noteUrls.size() > 0) {
                String[] paths = new String[noteUrls.size()];
                int i = 0;
                for (String path : noteUrls) {
                    paths[i] = path;
                    i++;
                }
                imageInfo.getYueJuanAnswer().setImages(paths);
                startActivity(intent);
            }
        } else {
            Intent queIntent = new Intent(getActivity(), ImagePagerScannerActivity.class);
            ImageInfo imageInfo = new ImageInfo();
            queIntent.putExtra("imageInfo", imageInfo);
            // The pager gets three page titles: question, my answer and the other answer. The
            // answer index is passed only for type 1 items, and other types pass -1.
            String[] myAnswers = new String[3];
            myAnswers[0] = "题目";
            myAnswers[1] = "我的答案";
            myAnswers[2] = "学霸答案";
            imageInfo.setTitle(myAnswers);
            imageInfo.setIsMore(true);
            imageInfo.getSubjectInfo().setPraMode(practiceMode);
            imageInfo.setFrom(1001);
            imageInfo.getSubjectInfo().setPaperMarkShield(paperMarkShield);
            if (wrongDetail.getType() == 1) {
                imageInfo.getSubjectInfo().setXbAnswerIndex(xbAnswerIndex);
            } else {
                imageInfo.getSubjectInfo().setXbAnswerIndex(-1);
            }
            imageInfo.getSubjectInfo().setSubjectId(wrongDetail.getQuestionId());
            if (v.getId() == R.id.iv_subject_content) {

                imageInfo.setPagePosition(0);
                startActivity(queIntent);

            } else if (v.getId() == R.id.iv_my_answer) {

                imageInfo.setPagePosition(1);
                startActivity(queIntent);

            } else if (v.getId() == R.id.iv_xueba_answer) {
                // The third page opens only for students with the flag set when the item does not
                // hide that answer.
                if (ExamPref.isStudentFlagSet() && !wrongDetail.isHideXbAnswer()) {
                    imageInfo.setPagePosition(2);
                    startActivity(queIntent);
                }
            }
        }
    }

    public void showNoteArea() {
        //笔记
        rootView.findViewById(R.id.answer_note).setVisibility(View.VISIBLE);

        //考点相关
        List<WrongDetail.KnowledgeDetail> knowledges = wrongDetail.getKnowledges();
        // The exam-point views and the video rows are shown only when the item has knowledge
        // entries.
        if (knowledges != null && knowledges.size() > 0) {
            rootView.findViewById(R.id.exam_point_divider).setVisibility(View.VISIBLE);
            examPointView.setVisibility(View.VISIBLE);
            examPointContainer.setVisibility(View.VISIBLE);

            addKnowledgePoints(examPointContainer, knowledges);

            addVideoItems(videoContainer, knowledges);
        }
        showNoteContent(wrongDetail.getNoteText(), wrongDetail.getNotePics());
    }

    public void showKeguanArea(String answer) {
        keguanAnswerArea.setVisibility(View.GONE);
        keguanTipView.setVisibility(View.GONE);
        simulateView.setVisibility(View.GONE);
        rootView.findViewById(R.id.divider2).setVisibility(View.GONE);
        rootView.findViewById(R.id.answer_area_container).setVisibility(View.GONE);

        rootView.findViewById(R.id.answer).setVisibility(View.VISIBLE);
        String result = "";
        // The selected letters are compared to rightAnswer as plain strings. A match uses one
        // string template with the word for correct, and a mismatch uses another with the word for
        // wrong. The result is rendered as HTML.
        if (TextUtils.equals(rightAnswer, answer)) {
            Resources resources = getActivity().getResources();
            result = resources.getString(R.string.error_practise_answer, wrongDetail.getAnswer(), answer, "正确");
            ((TextView) rootView.findViewById(R.id.answer)).setText(Html.fromHtml(result));
        } else {
            Resources resources = getActivity().getResources();
            result = resources.getString(R.string.right_practise_answer, wrongDetail.getAnswer(), answer, "错误");
            ((TextView) rootView.findViewById(R.id.answer)).setText(Html.fromHtml(result));
        }
    }

    public void showZhuGuanArea() {
        // 主观题
        myAnswerArea.setVisibility(View.VISIBLE);
        xuebaAnswerView.setVisibility(View.VISIBLE);
        // Change-answer is offered here only to students with the flag set.
        changeAnswerView.setVisibility(ExamPref.isStudentFlagSet()?View.VISIBLE:View.GONE);
        rightAnswerTitleView.setVisibility(View.VISIBLE);
        myAnswerView.setVisibility(View.VISIBLE);
        myAnswerImageView.setVisibility(View.VISIBLE);
        simulateView.setVisibility(View.GONE);
        rootView.findViewById(R.id.answer_area_container).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.divider2).setVisibility(View.VISIBLE);

        List<MarkInfoNew> remark2 = wrongDetail.getRemark2();   //我的答案
        List<MarkInfo> remark = wrongDetail.getRemark();
        List<String> myAnswers = wrongDetail.getMyAnswerArr();
        // The student's answer image uses the same three-way choice by mark format as the question
        // image. Here, though, the marks are drawn over the images. When the answer list is
        // missing, both the answer text and the answer image are hidden.
        if (remark2 != null && remark2.size() > 0) {
            if (myAnswers != null && myAnswers.size() > 0) {
                loadNoteImages(myAnswerImageView, myAnswers, remark2);
            } else {
                myAnswerImageView.setVisibility(View.GONE);
                myAnswerView.setVisibility(View.GONE);
            }
        } else if (remark != null && remark.size() > 0) {
            if (myAnswers != null && myAnswers.size() > 0) {
                loadMarkImage(myAnswerImageView, remark, myAnswers.get(0));
            } else {
                myAnswerImageView.setVisibility(View.GONE);
                myAnswerView.setVisibility(View.GONE);
            }
        } else {
            loadNoteImages(myAnswerImageView, myAnswers, null);
        }

        // 客观题
        rootView.findViewById(R.id.answer).setVisibility(View.GONE);
        rootView.findViewById(R.id.divider2).setVisibility(View.GONE);
    }

    private void setOptionTouchListener(final TextView textView) {
        textView.setOnTouchListener((v, event) -> {
            // Only ACTION_DOWN toggles an option. Returning false leaves the event unconsumed, so
            // the view still handles pressed state and clicks itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                UmengEvent.onEvent(getActivity(), "exam_ctxq_lxms_Bxx");
                int id = textView.getId();
                String answer = textView.getText().toString();
                // The option index comes from the letter shown on the view, not from its id. A
                // row's "one" view showing E therefore maps to index 4.
                if (id == R.id.one) {
                    setOptionSelected(textView, indexOfLetter(answer));
                } else if (id == R.id.two) {
                    setOptionSelected(textView, indexOfLetter(answer));
                } else if (id == R.id.three) {
                    setOptionSelected(textView, indexOfLetter(answer));
                } else if (id == R.id.four) {
                    setOptionSelected(textView, indexOfLetter(answer));
                }

            }
            return false;
        });
    }

    private void setOptionSelected(TextView textView, int index) {
        // This rejects the -1 from a blank option and any letter beyond the selections list.
        if (index < 0 || index >= selections.size()) {
            return;
        }

        boolean isSelected = selections.get(index);
        // In single choice every option is cleared first. The old state is read before that, so
        // tapping the selected option still deselects it. Tapping another option moves the choice
        // there.
        if (TextUtils.isEmpty(rightAnswer) || rightAnswer.length() <= 1) {
            // 单选
            clearSelections();
        }

        if (isSelected) {
            textView.setPressed(false);
        } else {
            textView.setPressed(true);
        }

        // The stored flag is the inverse of the value read before clearing, and it matches the
        // pressed state set just above.
        selections.set(index, !isSelected);
    }

    private void clearSelections() {
        int countOfChild = keguanAnswerArea.getChildCount();
        int countOfSelections = selections.size();
        for (int i = 0; i < countOfChild; ++i) {
            View view = keguanAnswerArea.getChildAt(i);
            if (view instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) view;
                int nOptionPerRow = layout.getChildCount();

                for (int j = 0; j < nOptionPerRow; ++j) {
                    // Child i at column j maps to selections index i * 4 + j. The loop stops once
                    // that index passes the end of selections.
                    int index = i * 4 + j;
                    if (index >= countOfSelections) {
                        break;
                    }
                    layout.getChildAt(j).setPressed(false);
                    selections.set(index, false);
                }
            }
        }
    }

    /**
     * The flags are turned into letters in index order. For example, [true, false, true, false]
     * gives "AC", which showKeguanArea then compares with rightAnswer.
     */
    private String getSelectedAnswer() {
        StringBuilder answer = new StringBuilder();
        String[] allOptions = {"A", "B", "C", "D", "E", "F", "G", "H",
                "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};
        int count = selections.size();
        for (int i = 0; i < count; ++i) {
            if (selections.get(i)) {
                answer.append(allOptions[i]);
            }
        }

        return answer.toString();
    }

    private void setupOptionButtons() {
        // An empty answer keeps the four base options and adds no extra rows.
        if (TextUtils.isEmpty(rightAnswer)) {
            return;
        }
        // The number of options is taken from the last letter of the answer. 68 is the char code
        // of 'D', so only answers ending after D add options.
        String lastChar = rightAnswer.substring(rightAnswer.length() - 1);
        int ascii = lastChar.charAt(0);
        if (ascii <= 68) {
            return;
        }
        // Example: an answer of "ACF" ends in 'F' (70). That gives two extra options, selections
        // indices 4 and 5, and ceil(2 / 4) = 1 new row.
        int additionalOptions = ascii - 68;
        for (int i = 0; i < additionalOptions; ++i) {
            selections.add(i + 4, false);
        }

        int additionalLayoutNum = (int) Math.ceil((double) additionalOptions / 4);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each new row has four slots. j counts the extra options, and slots past the count are
        // made invisible by bind. In the "ACF" example the row shows E and F and hides the last
        // two slots.
        for (int i = 0, j = 0; i < additionalLayoutNum && j < additionalOptions; ++i) {
            View rootView = inflater.inflate(R.layout.choose_item_layout, null);
            keguanAnswerArea.addView(rootView);
            extraOptionRows.add(rootView);

            TextView textView;
            textView = rootView.findViewById(R.id.one);
            bind(j++, additionalOptions, textView);

            textView = rootView.findViewById(R.id.two);
            bind(j++, additionalOptions, textView);

            textView = rootView.findViewById(R.id.three);
            bind(j++, additionalOptions, textView);

            textView = rootView.findViewById(R.id.four);
            bind(j++, additionalOptions, textView);
        }

    }

    private void bind(int index, int count, TextView textView) {
        // A slot index within the count gets its letter and the touch listener. Slots past the
        // count stay in the layout as INVISIBLE, so the row keeps its spacing.
        if (index < count) {
            textView.setText(letterForIndex(index));
            setOptionTouchListener(textView);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

    }

    private String letterForIndex(int index) {
        // Index 0 is 'E' because the base row already covers A–D. An out-of-range index gives an
        // empty string.
        char[] letters = new char[]{'E', 'F', 'G', 'H', 'I', 'J', 'K',
                'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
                'W', 'X', 'Y', 'Z'};
        return (index >= 0 && index < letters.length) ? String.valueOf(letters[index]) : "";
    }

    private int indexOfLetter(String letter) {
        if (TextUtils.isEmpty(letter)) {
            return -1;
        } else {
            // This is the letter's offset from 'A', so "A" is 0 and "F" is 5. Only the first
            // character is read.
            return letter.charAt(0) - 'A';
        }

    }

    private void loadMarkImage(final ImageView imageView, final List<MarkInfo> markList, final String type) {
        // The old-format marks are drawn over the single image path given. The returned disposable
        // is registered with addDisposable.
        addDisposable(ShowImageHelp.showBitmapFor1Point5(getContext(), markList, type, imageView, null, true, paperMarkShield));
    }

    private void loadNoteImages(ImageView imageView, List<String> url, List<MarkInfoNew> markList) {
        // The new-format marks, or none when markList is null, are drawn over every URL in the
        // list.
        addDisposable(ShowImageHelp.showBitmapFor2Point0(getContext(),imageView, url, markList, null, true,paperMarkShield));// 加载图片
    }

    private void showMasterDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_one_text, null);
        TextView textView = (TextView) view.findViewById(R.id.message);
        textView.setText("如果你已经掌握了本题,可以把题目标记为掌握并且放到错题回收站中");
        textView.setVisibility(View.VISIBLE);
        builder.setTitle("标记掌握").setView(view).setNegativeButton("我再想想",
                null).setPositiveButton("放入回收站", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog can outlive the fragment's host. In that case the server call is not
                // made.
                if (getActivity()==null){
                    return;
                }
                studentFragment.showProgress();
                addDisposable(
                        errorTask.markWrongItem(wrongDetail.getQuestionId(), subjectName,
                                1).compose(YxSchedulers.<YxHttpResult>switchSchedulers())
                                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                    @Override
                                    public void onResult(YxHttpResult result) {
                                        studentFragment.dismissProgress();
                                        // A null result counts as a network error. A code of 0
                                        // counts as success, and any other code shows the server's
                                        // message.
                                        if (result == null) {
                                            Toast.makeText(getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT)
                                                    .show();
                                        } else if (result.getCode() == 0) {
                                            // When the mastered item was the last one, the view
                                            // steps back one position. If it was also the only
                                            // one, nothing is left to show and the activity
                                            // closes.
                                            if (position >= wrongDetails.size()-1){
                                                if (position ==0){
                                                    getActivity().finish();
                                                    return;
                                                }
                                                position--;
                                                studentFragment.setPosition(position);

                                            }
                                            // The list is reloaded from the local store and sorted
                                            // newest exam first. The comparator compares rhs to
                                            // lhs, so an item with a later exam time sorts before
                                            // one with an earlier time.
                                            wrongDetails = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 0);
                                            Collections.sort(wrongDetails, new Comparator<WrongDetail>() {
                                                @Override
                                                public int compare(WrongDetail lhs, WrongDetail rhs) {
                                                    long a = rhs.getExamTime();
                                                    long b = lhs.getExamTime();
                                                    return (a < b) ? -1 : ((a == b) ? 0 : 1);
                                                }
                                            });
                                            studentFragment.setWrongDetailList(wrongDetails, true);
                                            // The item now at position is rebuilt through
                                            // initViews, which also resets the practice state and
                                            // the option rows.
                                            wrongDetail = wrongDetails.get(position);
                                            initViews();
                                        } else {
                                            result.showMessage(getActivity());
                                        }
                                    }
                                }));
            }
        });
        builder.create().show();
    }

    private void showNoteContent(String noteText, List<String> pics) {
        // With neither text nor pictures, the add-note entry is shown and the note block is
        // hidden. Otherwise the reverse applies.
        if (TextUtils.isEmpty(noteText) && (pics == null || pics.size() <= 0)) {
            rootView.findViewById(R.id.my_note).setVisibility(View.GONE);
            rootView.findViewById(R.id.tv_addNote).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.my_note).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_addNote).setVisibility(View.GONE);
            final TextView noteTextView = (TextView) rootView.findViewById(R.id.tv_my_note);
            if (TextUtils.isEmpty(noteText)) {
                noteTextView.setVisibility(View.GONE);
            } else {
                noteTextView.setVisibility(View.VISIBLE);
                noteTextView.setText(noteText);
            }


            final ImageView imageView1 = (ImageView) rootView.findViewById(R.id.iv_my_note1);
            final ImageView imageView2 = (ImageView) rootView.findViewById(R.id.iv_my_note2);
            imageView1.setOnClickListener(this);
            imageView2.setOnClickListener(this);

            // Both thumbnails are hidden first. Only lists of exactly one or two entries show
            // images, and each only when its path is not blank.
            imageView1.setVisibility(View.GONE);
            imageView2.setVisibility(View.GONE);

            if (pics == null || pics.size() == 0) {
                return;
            }
            if (pics.size() == 2) {
                if (!TextUtils.isEmpty(pics.get(0))) {
                    imageView1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), pics.get(0),
                            ContextCompat.getColor(getContext(), R.color.c13_a93),
                            R.drawable.placeholder_score, imageView1);
                }

                if (!TextUtils.isEmpty(pics.get(1))) {
                    imageView2.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), pics.get(1),
                            ContextCompat.getColor(getContext(), R.color.c13_a93),
                            R.drawable.placeholder_score, imageView2);
                }
            } else if (pics.size() == 1) {
                if (!TextUtils.isEmpty(pics.get(0))) {
                    imageView1.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), pics.get(0),
                            ContextCompat.getColor(getContext(), R.color.c13_a93),
                            R.drawable.placeholder_score, imageView1);
                }
            }

        }

    }

    private void saveNote(final String content, List<String> urls) {
        // The URLs are joined with commas and no trailing comma, so ["u1", "u2"] becomes "u1,u2".
        // Null or empty input gives an empty string.
        String picsStr = "";
        if (urls != null && urls.size() > 0) {
            int count = urls.size();
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    picsStr += urls.get(i);
                } else {
                    picsStr += urls.get(i) + ",";
                }
            }
        }
        addDisposable(errorTask.addNote(wrongDetail.getQuestionId(), content,
                        picsStr).compose(YxSchedulers.<YxHttpResult<AddNoteRep>>switchSchedulers())
                        .subscribeWith(new YxSubscriber<YxHttpResult<AddNoteRep>>() {
                            @Override
                            public void onResult(YxHttpResult<AddNoteRep> result) {
                                // On success, the server's returned picture URLs are stored
                                // locally with the text. The record is read back from the store
                                // and replaces the shared list entry, and the parent is given the
                                // list.
                                if (result != null && result.isSuccess()) {
                                    List<String> notePics = result.getData().getUrls();
                                    Toast.makeText(getActivity(), "保存笔记成功", Toast.LENGTH_SHORT).show();
                                    WrongDetailImpl.INSTANCE.updateNote(wrongDetail.getQuestionId(), content, notePics);
                                    WrongDetail wrongDetailDb = WrongDetailImpl.INSTANCE.getWrongDetail(wrongDetail.getQuestionId());
                                    if (wrongDetailDb!=null){
                                        wrongDetail = wrongDetailDb;
                                        wrongDetails.set(position, wrongDetail);
                                        studentFragment.setWrongDetailList(wrongDetails, false);
                                    }
                                    // The text shown is the one the user entered, with the URLs
                                    // returned by the server rather than the local file paths.
                                    showNoteContent(content, notePics);
                                } else {
                                    Toast.makeText(getActivity(), "保存笔记失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );
    }

    private void showDeleteNoteDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        builder.setTitle("删除笔记").setNegativeButton("我再想想",
                null).setPositiveButton("确认删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                addDisposable(errorTask.deleteWrongItem(wrongDetail.getQuestionId())
                                .compose(YxSchedulers.<YxHttpResult>switchSchedulers())
                                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                                    @Override
                                    public void onResult(YxHttpResult result) {
                                        // On success, the note text and pictures are cleared in
                                        // the local store. The re-read record then replaces the
                                        // shared entry and refreshes the note block.
                                        if (result != null && result.isSuccess()) {
                                            Toast.makeText(getActivity(), "删除笔记成功", Toast.LENGTH_SHORT).show();
                                            WrongDetailImpl.INSTANCE.updateNote(wrongDetail.getQuestionId(), null, null);//更新数据
                                            WrongDetail wrongDetailDb = WrongDetailImpl.INSTANCE.getWrongDetail(wrongDetail.getQuestionId());
                                            if (wrongDetailDb!=null){
                                                wrongDetail = wrongDetailDb;
                                                wrongDetails.set(position, wrongDetail);
                                                studentFragment.setWrongDetailList(wrongDetails, false);
                                                showNoteContent(wrongDetailDb.getNoteText(), wrongDetailDb.getNotePics());//显示笔记
                                            }
                                        } else {
                                            Toast.makeText(getActivity(), "删除笔记失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                );
            }
        });
        builder.create().show();
    }

    /**
     * 填充考点
     */

    private void addKnowledgePoints(LinearLayout examLayout, List<WrongDetail.KnowledgeDetail> knowledges) {
        // Nothing happens for a missing container or an empty list. Otherwise old chips are
        // removed first, so repeated reveals do not duplicate them.
        if (examLayout == null || knowledges == null || knowledges.size() == 0) {
            return;
        }
        examLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        int i = 0;
        int nAll = knowledges.size();

        // Each outer pass builds one row. i advances only when a chip is actually added, so a chip
        // that does not fit is built again as the first chip of the next row.
        while (i < nAll) {
            //可用宽度：屏幕宽度减去左右边距
            int w = getActivity().getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dp2px(getActivity(),
                    28);
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.exam_point_item_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    CommonUtils.dp2px(getActivity(),
                            28));
            params.setMargins(0, 0, 0, CommonUtils.dp2px(getActivity(), 12));
            linearLayout.setLayoutParams(params);

            int j = 0;
            while (i < nAll) {
                TextView textView = new TextView(getActivity());
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (j != 0) {
                    textLayoutParams.setMargins(CommonUtils.dp2px(getActivity(), 10), 0, 0, 0);
                }

                j++;
                textView.setPadding(CommonUtils.dp2px(getActivity(), 11), 0, CommonUtils.dp2px(getActivity(), 11), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(R.dimen.f4));
                textView.setLayoutParams(textLayoutParams);
                textView.setText(knowledges.get(i).getName());

                //设置背景
                textView.setBackgroundResource(R.drawable.knowledge_point_item_bg);
                final String knowledgeId = knowledges.get(i).getId();
                // An id of "-1" is shown in the disabled colour with no click. Any other id opens
                // KnowledgeCardActivity with that id.
                if (TextUtils.equals(knowledgeId, "-1")) {
                    textView.setTextColor(getActivity().getResources().getColor(R.color.r09));
                    textView.setEnabled(false);
                } else {
                    textView.setTextColor(getActivity().getResources().getColor(R.color.r12));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UmengEvent.onEvent(getContext(), "exam_ctxq_Bkd");
                            Intent intent = new Intent(getContext(), KnowledgeCardActivity.class);
                            intent.putExtra("knowledge_id", knowledgeId);
                            startActivity(intent);
                        }
                    });
                }


                // Measuring with UNSPECIFIED gives the chip's natural width. That width plus the
                // 10dp gap is taken from the row's remaining budget.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                textView.measure(widthSpec, widthSpec);
                //控件宽度加上间隔宽度
                w = w - textView.getMeasuredWidth() - CommonUtils.dp2px(getActivity(), 10);
                // Since j > 1 is required, the first chip of a row is always kept even if it alone
                // is wider than the row.
                if (w < 0 && j > 1) {//如果加上记录的宽度超出了左边剩下的宽度,则跳出循环,重新分行
                    break;
                }
                linearLayout.addView(textView);
                i++;
            }
            examLayout.addView(linearLayout);
        }
    }

    private void addVideoItems(LinearLayout linearLayout, List<WrongDetail.KnowledgeDetail> knowledges) {
        // Videos are gathered from every knowledge entry into a map keyed by video id. A video
        // listed under several entries appears once, with the last name seen.
        final ArrayMap<String, String> videos = new ArrayMap<>();
        for (WrongDetail.KnowledgeDetail detail : knowledges) {
            List<WrongDetail.VideoData> videoData = detail.getVideos();
            for (WrongDetail.VideoData data : videoData) {
                videos.put(data.getId(), data.getName());
            }
        }

        // With no videos the container is hidden. Otherwise it is cleared so a repeated reveal
        // does not add the rows twice.
        if (videos.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            return;
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.removeAllViews();
        }

        int count = videos.size();
        // Two videos per row, and each slot's tag is its index in the map. With 3 videos there are
        // 2 rows: tags 0 and 1, then tag 2 with the second slot made invisible. The loop's
        // ++counter moves past the second slot of each row.
        int rowNum = (int) Math.ceil((double) count / 2);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int counter = 0;
        for (int i = 0; i < rowNum && counter < count; ++i, ++counter) {
            View row = inflater.inflate(R.layout.layout_error_video_item, null);
            RelativeLayout layout = row.findViewById(R.id.video1);
            TextView textView = row.findViewById(R.id.tv1);
            layout.setTag(counter);
            textView.setText(videos.valueAt(counter));

            RelativeLayout layout2 = row.findViewById(R.id.video2);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideo(v, videos);
                }
            });
            layout2.setTag(++counter);
            if (counter < count) {
                textView = row.findViewById(R.id.tv2);
                textView.setText(videos.valueAt(counter));

                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UmengEvent.onEvent(getContext(), "exam_ctxq_Bsp");
                        openVideo(v, videos);
                    }
                });
            } else {
                layout2.setVisibility(View.INVISIBLE);
            }

            linearLayout.addView(row);
        }
    }

    private void openVideo(View v, ArrayMap<String, String> videos) {
        // The tag set in addVideoItems is an index into the same map, used to look up the video id
        // and its name.
        int tag = (Integer) v.getTag();
        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
        intent.putExtra("type", "key_video_id");
        intent.putExtra("video_id", videos.keyAt(tag));
        intent.putExtra("title_name", videos.valueAt(tag));
        startActivity(intent);
    }
}

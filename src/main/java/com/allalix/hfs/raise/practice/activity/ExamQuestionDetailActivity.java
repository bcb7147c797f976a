/*
 * Shows the detail page for one exam question passed in the launching Intent: a title line, a
 * difficulty rating, the merged question image and the answers. Objective questions (answer type
 * "standard") show a single HTML line comparing the student's text with the first right answer.
 * Other questions show the student's answer image and a right-answer image that cycles through
 * alternative answer sets. The three URL lists filled while showing these images are later
 * combined in openImagePreview, so tapping any image opens one pager over all of them. Image loads
 * are registered with addDisposable, which ties them to the activity.
 */
package com.allalix.hfs.raise.practice.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.error.view.XuebaAnswerView;
import com.allalix.hfs.photo.imageSacnner.ImageInfo;
import com.allalix.hfs.photo.imageSacnner.ImagePagerScannerActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.RaisePref;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.ShowImageHelp;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.ArrayUtils;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo.Answer;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo.ExamQuestion;
import com.allalix.yxrequest.tikuApi.entity.KnowledgeInfo.StuAnswer;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionDetailActivity extends BaseActivity {

    /**
     * Each difficulty step is worth half a star on the rating bar.
     */
    private static final float SCORE_PER_STAR = 0.5F;
    /**
     * Intent extra key under which the caller puts a Serializable ExamQuestion; onCreate reads it
     * with no null check.
     */
    public static final String EXAM_QUESTION = "exam_question";

    private LayoutInflater inflater;
    private YxAlertDialog helpDialog;
    private ImageView questionImage;
    private ImageView myAnswerImage;
    private XuebaAnswerView rightAnswerView;
    private int contentWidth;
    /**
     * Alternative right-answer sets, each a list of image URLs; showNextRightAnswer shows one set
     * per call.
     */
    private List<List<String>> rightAnswerContents;
    /**
     * Index of the set the next showNextRightAnswer call will show; it wraps back to 0 after the
     * last set.
     */
    private int rightAnswerIndex = 0;
    /**
     * These three lists are copies of the URLs currently on screen and are the pager pages built
     * in openImagePreview; a null list is left out of the pager.
     */
    private List<String> questionImageUrls;
    private List<String> myAnswerUrls;
    private List<String> rightAnswerUrls;
    private ExamQuestion examQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_question_detail);
        ButterKnife.bind(this);
        YxTitleBar title = (YxTitleBar) findViewById(R.id.title);
        questionImage = (ImageView) findViewById(R.id.iv_question);
        myAnswerImage = (ImageView) findViewById(R.id.iv_my_answer);
        setTitle(title);
        // The title bar's right button opens the help dialog.
        title.setRightButton(R.drawable.nav_button_help2_selector, view -> showHelpDialog());
        examQuestion = (ExamQuestion) getIntent().getSerializableExtra(EXAM_QUESTION);
        // The header is filled from the extra before anything else reads examQuestion.
        showQuestionHeader(examQuestion);//展示题目信息
        inflater = LayoutInflater.from(this);

        contentWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(this, 14.0F) * 2;
        rightAnswerView = (XuebaAnswerView) findViewById(R.id.xbv_right_answer);

        // Question images must be set up before the answers so questionImageUrls exists when any
        // preview opens.
        showQuestionImages(examQuestion.getDataUrls());
        showAnswers(examQuestion.getStuAnswer(), examQuestion.getAnswer());
    }

    /**
     * Builds the dialog on first use only and reuses that instance on later taps.
     */
    private void showHelpDialog() {
        if (helpDialog == null) {
            String content = getResources().getString(R.string.tested_detail_help);
            // The extra sentence is appended only when ShieldUtil reports not shielded.
            if (!ShieldUtil.isShielded()) {
                content += "\n如果学校没有提供原试卷给示例学堂，即便您充值会员或者联系示例学堂客服，也无法解决您的问题，请谅解。";
            }
            helpDialog = DialogUtil
                    .createMessageDialogWithTitle(this,
                            content, getString(R.string.help))
                    .setPositiveButton(R.string.knowed, null).create();
        }
        helpDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void showQuestionHeader(ExamQuestion examQuestion) {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(examQuestion.getPaperType() + examQuestion.getPaperDate());
        // Difficulty is offset by one before scaling, so difficulty 0 gives 0.5 stars and
        // difficulty 2 gives (1 + 2) * 0.5 = 1.5 stars.
        float score = (1 + examQuestion.getDifficulty()) * SCORE_PER_STAR;
        RatingBar difficultRatingBar = (RatingBar) findViewById(R.id.iv_diffcult);
        difficultRatingBar.setRating(score);
    }

    private void showQuestionImages(List<String> dataUrls) {
        loadImages(dataUrls, questionImage);
        questionImageUrls = new ArrayList<>();
        if (dataUrls != null) {
            questionImageUrls.addAll(dataUrls);
        }
        questionImage.setOnClickListener(this::openImagePreview);
    }

    private void loadImages(List<String> dataUrls, ImageView imageView) {
        // Draws the URLs as one merged bitmap in the given view; the returned disposable is handed
        // to the activity so it can be released with it.
        addDisposable(ShowImageHelp.showMergedBitmap(context(), imageView, dataUrls, null, true));
    }

    private void showAnswers(StuAnswer stuAnswer, Answer answer) {
        // Only an answer whose type equals "standard" counts as objective; a null answer or empty
        // type falls to the image-based layout.
        boolean isObjective = answer != null && !TextUtils.isEmpty(answer.getType())
                && answer.getType().equals("standard");

        // The objective text line and the image sections are mutually exclusive, so each view is
        // toggled by the same flag.
        findViewById(R.id.tv_objective_answer).setVisibility(isObjective ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_my_answer_outer).setVisibility(isObjective ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_right_answer_head).setVisibility(isObjective ? View.GONE : View.VISIBLE);
        rightAnswerView.setVisibility(isObjective ? View.GONE : View.VISIBLE);

        if (isObjective) {
            showObjectiveAnswer(stuAnswer, answer);
        } else {
            showMyAnswer(stuAnswer);
            showRightAnswer(answer);
        }
    }

    private void showObjectiveAnswer(StuAnswer stuAnswer, Answer answer) {
        TextView objectiveAnswerTv = (TextView) findViewById(R.id.tv_objective_answer);
        String stuAnswerText = stuAnswerText(stuAnswer);
        String rightAnswerText = firstRightAnswerText(answer);
        // TextUtils.equals compares the strings null-safely; both helpers return "-" rather than
        // null when there is nothing to show.
        boolean isRight = TextUtils.equals(stuAnswerText, rightAnswerText);
        Spanned spanned = Html.fromHtml(
                isRight ? getString(R.string.paper_analysis_keguan_answer_right, rightAnswerText, stuAnswerText)
                        : getString(R.string.paper_analysis_keguan_answer_wrong, rightAnswerText, stuAnswerText));
        objectiveAnswerTv.setText(spanned);
    }

    private void showMyAnswer(StuAnswer stuAnswer) {
        // A missing student answer or empty type hides the image, and myAnswerUrls stays null so
        // the preview skips that page.
        if (stuAnswer != null && !TextUtils.isEmpty(stuAnswer.getType())) {
            myAnswerImage.setVisibility(View.VISIBLE);
            List<String> contents = stuAnswer.getContents();
            myAnswerUrls = new ArrayList<>();
            if (contents != null) {
                myAnswerUrls.addAll(contents);
            }
            loadImages(contents, myAnswerImage);
            myAnswerImage.setOnClickListener(this::openImagePreview);
        } else {
            myAnswerImage.setVisibility(View.GONE);
        }
    }

    private void showRightAnswer(Answer answer) {
        if (answer != null && !TextUtils.isEmpty(answer.getType())) {
            // When the question hides this answer, a fixed placeholder drawable is shown and
            // rightAnswerContents stays null, so no answer URLs reach the preview.
            if (examQuestion.isHideXbAnswer()){
                ImageView imageView = rightAnswerView.getAnswerImageView();
                imageView.setImageResource(R.drawable.wron_img_xbdabgk);
            }else{
                rightAnswerContents = answer.getContents();
                showNextRightAnswer();
            }
        } else {
            // Without an answer type, both the right-answer heading and its view are hidden.
            findViewById(R.id.layout_right_answer_head).setVisibility(View.GONE);
            rightAnswerView.setVisibility(View.GONE);
        }
    }

    private String stuAnswerText(StuAnswer stuAnswer) {
        String textAnswer = "-";
        if (stuAnswer != null && !TextUtils.isEmpty(stuAnswer.getType())) {
            // Only "text" answers produce text; their parts are joined with no separator, so ["A",
            // "C"] gives "AC", and any other type gives "-".
            if (stuAnswer.getType().equals("text")) {
                List<String> contents = stuAnswer.getContents();
                if (contents != null && contents.size() > 0) {
                    textAnswer = ArrayUtils.join(contents, "");
                }
            }
        }
        return textAnswer;
    }

    /**
     * Takes only the first entry of the first answer set, for example [["B"], ["D"]] gives "B";
     * missing levels give "-".
     */
    private String firstRightAnswerText(Answer answer) {
        String textAnswer = "-";
        if (answer != null && !TextUtils.isEmpty(answer.getType())) {
            List<List<String>> contents = answer.getContents();
            if (contents != null && contents.size() > 0) {
                List<String> rightAnswers = contents.get(0);
                if (rightAnswers != null && rightAnswers.size() > 0) {
                    textAnswer = rightAnswers.get(0);
                }
            }
        }
        return textAnswer;
    }

    private void showNextRightAnswer() {
        // Nothing happens when there are no answer sets, so the view keeps whatever it showed
        // before.
        if (rightAnswerContents != null && rightAnswerContents.size() > 0) {

            List<String> rightAnswers = rightAnswerContents.get(rightAnswerIndex);
            TextView changeAnswerTv = findViewById(R.id.change_answer_tv);
            // Non-members return here before rightAnswerUrls is filled and before the index
            // advances, so the right answer is never added to the preview.
            if (!RaisePref.isMember()) {
                if (ShieldUtil.isShielded()) {//屏蔽支付开关，不让用户看答案页面
                    findViewById(R.id.layout_right_answer_head).setVisibility(View.GONE);
                    rightAnswerView.setVisibility(View.GONE);
                } else {
                    changeAnswerTv.setVisibility(View.GONE);
                    // When not shielded, the switch button is hidden and the view is moved to its
                    // locked state via updateAnswerState.
                    rightAnswerView.updateAnswerState(true, true);
                }
                return;
            }

            showRightAnswerPage(rightAnswers, changeAnswerTv);
            // The list is reused across calls so it keeps the same identity that openImagePreview
            // looks up with indexOf.
            if (rightAnswerUrls == null) {
                rightAnswerUrls = new ArrayList<>();
            } else {
                rightAnswerUrls.clear();
            }
            if (rightAnswers != null) {
                rightAnswerUrls.addAll(rightAnswers);
            }
            ImageView imageView = rightAnswerView.getAnswerImageView();
            imageView.setOnClickListener(this::openImagePreview);
            // Advances and wraps the index: with three sets, successive calls show sets 0, 1, 2,
            // then 0 again.
            rightAnswerIndex++;
            if (rightAnswerIndex >= rightAnswerContents.size()) {
                rightAnswerIndex = 0;
            }
        }
    }

    private void showRightAnswerPage(List<String> rightAnswers, TextView changeAnswerTv) {
        changeAnswerTv.setVisibility(View.VISIBLE);
        loadImages(rightAnswers, rightAnswerView.getAnswerImageView());
        // Each tap on the switch text calls showNextRightAnswer again, which loads the next set
        // into the same image view.
        changeAnswerTv.setOnClickListener(v -> showNextRightAnswer());
    }

    private void openImagePreview(View v) {
        // Pages are added in a fixed order of question, my answer, right answer, skipping null
        // lists, so positions shift when a list is absent.
        List<List<String>> allImageUrls = new ArrayList<>();
        if (questionImageUrls != null) {
            allImageUrls.add(questionImageUrls);
        }
        if (myAnswerUrls != null) {
            allImageUrls.add(myAnswerUrls);
        }
        if (rightAnswerUrls != null) {
            allImageUrls.add(rightAnswerUrls);
        }
        // The start page is the index of the tapped view's list; for example, with no student
        // answer the lists are [question, right], and tapping the right answer starts at page 1.
        int initPosition = 0;
        if (v == questionImage) {
            initPosition = allImageUrls.indexOf(questionImageUrls);
        }
        if (v == myAnswerImage) {
            initPosition = allImageUrls.indexOf(myAnswerUrls);
        }
        if (v == rightAnswerView.getAnswerImageView()) {
            initPosition = allImageUrls.indexOf(rightAnswerUrls);
        }
        Intent intent = new Intent(this, ImagePagerScannerActivity.class);
        ImageInfo imageInfo = new ImageInfo();
        // The extra is put before the setters run, but the same ImageInfo object is then filled
        // before startActivity is called.
        intent.putExtra("imageInfo", imageInfo);
        imageInfo.setPagePosition(initPosition);
        imageInfo.setIsMore(true);
        imageInfo.setFrom(1004);
        imageInfo.getExamPapers().setImageList(allImageUrls);
        startActivity(intent);
    }
}

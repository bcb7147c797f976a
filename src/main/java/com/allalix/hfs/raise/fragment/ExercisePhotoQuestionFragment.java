/*
 * Shows one photo-answer practice question and lets the student attach a note of text and photos
 * to it. setupViews builds the stem from the question's description and stems. loadAnswers then
 * reads any saved Response for this practice and question, and either renders it or shows the
 * send-note button. The button opens SendNoteActivity with request code 1, and onActivityResult
 * turns the returned text and photo paths into Answer entries in the inherited answers list before
 * rendering them. Deleting clears the saved answers, removes the photo files and restores the
 * empty state, while touches on the scroll view pass through a GestureDetector so flings reach an
 * outside listener.
 */
package com.allalix.hfs.raise.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allalix.hfs.photo.ui.SendNoteActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.activity.OnGestureFlingListener;
import com.allalix.hfs.raise.common.RaiseCommon;
import com.allalix.hfs.raise.view.GestureScrollView;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.hfs.utils.extensions.LatexUtil;
import com.allalix.latex.LatexTextView;
import com.allalix.latex.LatexType;
import com.allalix.log.LogUtils;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.GlideUtil;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.latex.Practice;
import com.allalix.yxrequest.raise.entity.latex.Stem;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gesture and touch listener, so the scroll view's touch stream feeds one detector
 * that the scroll view and the stem view share.
 */
public class ExercisePhotoQuestionFragment extends BaseQuestionFragment implements
        GestureDetector.OnGestureListener, View.OnTouchListener {

    protected View rootView;

    protected TextView titleView;
    protected LatexTextView stemView;
    private View myAnswerLayout;
    private TextView myAnswerText;
    private ImageView sendNoteButton;
    private ViewGroup photoContainer;
    private LayoutInflater inflater;
    private GestureScrollView scrollView;
    private GestureDetector gestureDetector;
    private OnGestureFlingListener flingListener;
    // set when a fling was handled, so the click that follows it is ignored
    private boolean ignoreNextClick;

    /**
     * Static, so one value is shared by every instance. It is read only in setupViews, so it must
     * be set before the view is created. 0 selects the take-photo icon, 1 or 2 the self variant,
     * and any other value keeps the layout's icon.
     */
    public static int sMFrom;

    /**
     * Question and record travel as Serializable arguments under "latex" and "practiceRecord", so
     * onCreate can read them back after the fragment is recreated.
     */
    public static ExercisePhotoQuestionFragment newInstance(PractiseRecord practiseRecord, QuestionEntity question) {
        ExercisePhotoQuestionFragment fragment = new ExercisePhotoQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable("latex", question);
        args.putSerializable("practiceRecord", practiseRecord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = (QuestionEntity) getArguments().getSerializable("latex");
            practiseRecord = (PractiseRecord) getArguments().getSerializable("practiceRecord");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The answer layout is added into ll_container before setupViews runs, because setupViews
        // looks up ll_myanswer, iv_send_note and ll_photo_container from rootView.
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        ViewGroup llContainer = rootView.findViewById(R.id.ll_container);
        View answerView = inflater.inflate(R.layout.layout_exercise_photo_notes, llContainer, false);
        llContainer.addView(answerView);
        setupViews();
        return rootView;
    }

    /**
     * Needs question and practiseRecord from onCreate. When the question has no Practice, the
     * method returns after the stem listener is set, so rating, answer views, delete handler and
     * loadAnswers are never wired.
     */
    private void setupViews() {
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());
        stemView = rootView.findViewById(R.id.tv_stem);
        scrollView = rootView.findViewById(R.id.gesture_scroll_view);
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);
        stemView.setGestureDetector(gestureDetector);
        // Tapping an image or table item opens a preview holding just that item's content.
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType()) || LatexType.TABLE.equals(latex.getType())) {
                String[] photos = new String[1];
                photos[0] = latex.getContent();
                RaiseCommon.openImagePreview(getContext(), photos);
            }
            return null;
        });
        Practice practice = question.getQuestionObj();
        if (practice == null) {
            return;
        }
        // Order is description items, a line break, then each stem's items with a line break
        // between stems but none after the last. For example, a description plus two stems gives
        // description, \n, stem 1, \n, stem 2.
        List contents = new ArrayList<>();
        KbLatex newLatex = new KbLatex("text", "\n");
        List<Stem> stems = practice.getBlocks().getStems();
        if ((practice.getDescription() != null) && practice.getDescription().size() > 0) {
            contents.addAll(practice.getDescription());
            contents.add(newLatex);
        }
        for (int i = 0; i < stems.size(); i++) {
            contents.addAll(stems.get(i).getStem());
            if (i != stems.size() - 1) {
                contents.add(newLatex);
            }
        }

        stemView.setLatexs(LatexUtil.INSTANCE.toLatexList(contents));

        RatingBar ivDiffcult = rootView.findViewById(R.id.iv_diffcult);
        ivDiffcult.setRating(question.getDifficulty());

        myAnswerLayout = rootView.findViewById(R.id.ll_myanswer);
        myAnswerText = rootView.findViewById(R.id.tv_my_answer);

        sendNoteButton = rootView.findViewById(R.id.iv_send_note);
        if (sMFrom == 0) {
            sendNoteButton.setImageResource(R.drawable.content_image_takephoto_selector);
        }
        if (sMFrom == 1 || sMFrom == 2) {
            sendNoteButton.setImageResource(R.drawable.content_image_takephoto_self_selector);
        }
        sendNoteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fling the listener accepted sets ignoreNextClick, so the click ending that
                // gesture does not open the note screen. The flag is then reset so the next click
                // works.
                if (!ignoreNextClick) {
                    Intent intent = new Intent(getActivity(), SendNoteActivity.class);
                    // Request code 1 is the one onActivityResult checks.
                    startActivityForResult(intent, 1);
                }
                ignoreNextClick = false;
            }
        });
        photoContainer = rootView.findViewById(R.id.ll_photo_container);
        rootView.findViewById(R.id.tv_answer_status).setVisibility(View.GONE);
        View deleteView = rootView.findViewById(R.id.iv_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        loadAnswers();
    }

    /**
     * Reads the persisted status by practice id and question id. Only a non-empty answer list
     * counts as answered; otherwise the answer block is hidden and the send button shown.
     */
    private void loadAnswers() {
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        if (response != null && response.getAnswers() != null && response.getAnswers().size() > 0) {
            answers = response.getAnswers();
            showAnswers(answers);
        } else {
            myAnswerLayout.setVisibility(View.GONE);
            sendNoteButton.setVisibility(View.VISIBLE);
        }
    }

    public void setGestureFlingListener(OnGestureFlingListener listener) {
        flingListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replaces the answers rather than appending: the list is cleared, a non-empty text goes
        // first, then one image Answer per returned path in order. For example, content "abc" and
        // paths p1, p2 give [text abc, image p1, image p2].
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("extra_content");
            ArrayList<String> photos = data.getStringArrayListExtra("extra_pics");
            answers.clear();
            if (!TextUtils.isEmpty(content)) {
                Answer answer = new Answer();
                answer.setType("text");
                answer.setValue(content);
                answers.add(answer);
            }
            for (int i = 0; i < photos.size(); i++) {
                Answer answer = new Answer();
                answer.setType("image");
                answer.setValue(photos.get(i));
                answers.add(answer);
            }
            showAnswers(answers);
        }
    }

    /**
     * Hides the send button and shows the answer block. The text view stays hidden unless a text
     * answer exists, and with several text answers the last one wins. Each image answer inflates
     * one item_image_exercise row appended to photoContainer.
     */
    private void showAnswers(List<Answer> answers) {
        sendNoteButton.setVisibility(View.GONE);
        myAnswerLayout.setVisibility(View.VISIBLE);
        myAnswerText.setVisibility(View.GONE);
        for (int i = 0; i < answers.size(); i++) {
            Answer answer = answers.get(i);
            if (TextUtils.equals(answer.getType(), "text")) {
                myAnswerText.setVisibility(View.VISIBLE);
                myAnswerText.setText(answer.getValue());
            } else if (TextUtils.equals(answer.getType(), "image")) {
                View photoView = inflater.inflate(R.layout.item_image_exercise, photoContainer, false);
                ImageView photo = (ImageView) photoView.findViewById(R.id.image);
                GlideUtil.loadImage(getContext(), answer.getValue(), photo);
                photoContainer.addView(photoView);
            }
        }
    }

    private void showDeleteDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.is_delete_practice_photo)
                .setNegativeButton(R.string.close_window, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clears only the answers on the stored Response and saves it back; when
                        // no Response exists, nothing is persisted.
                        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
                        if (response != null) {
                            response.setAnswers(null);
                            PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord.getPracticeId(), response);
                        }
                        // Removes the local files named by image answers. A missing file is
                        // skipped and a failed delete is only logged.
                        for (int i = 0; i < answers.size(); i++) {
                            Answer answer = answers.get(i);
                            if (TextUtils.equals(answer.getType(), "image")) {
                                String path = answer.getValue();
                                File file = new File(path);
                                if (file.exists()) {
                                    boolean isDeleted = file.delete();
                                    if (!isDeleted) {
                                        LogUtils.log("文件删除失败");
                                    }
                                }
                            }
                        }
                        answers.clear();
                        // keep the first child of the container, drop the added photos
                        photoContainer.removeViews(1, photoContainer.getChildCount() - 1);
                        sendNoteButton.setVisibility(View.VISIBLE);
                        myAnswerLayout.setVisibility(View.GONE);
                    }
                });
        builder.create().show();
    }

    /**
     * Returning true keeps the detector tracking the gesture so onFling can fire, and each new
     * press also clears ignoreNextClick.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        ignoreNextClick = false;
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Delegates to the outside listener and remembers whether it consumed the fling. With no
     * listener set, flings are not consumed and the flag is left as it was.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingListener != null) {
            boolean result = flingListener.onFling(e1, e2, velocityX, velocityY);
            if (result) {
                ignoreNextClick = true;
            } else {
                ignoreNextClick = false;
            }
            return result;
        }
        return false;
    }

    /**
     * Feeds every scroll-view touch to the detector and reports its result as whether the touch
     * was consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}

/*
 * Shows one photo-answer practice question and lets the student attach a note with pictures as the
 * answer. newInstance packs the question and practice record into the arguments, onCreate unpacks
 * them, and onCreateView inflates the base layout plus the photo-notes section before initViews
 * draws the title, LaTeX stem and difficulty, then calls loadAnswers to restore saved answers from
 * PracticeStatusImpl. The send-note button starts SendNoteActivity with request code 1. Its result
 * replaces the shared answers list, which showAnswers then draws, while the delete dialog wipes
 * the stored answers, the image files and the photo views. Touches on the scroll view and on the
 * stem feed a single GestureDetector, whose flings go to an outside listener.
 */
package com.allalix.hfs.raise.timeline.fragment;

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
import com.allalix.latex.Latex;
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

public class ExercisePhotoQuestionFragment extends BaseQuestionFragment implements
        GestureDetector.OnGestureListener, View.OnTouchListener {
    protected View rootView;
    protected TextView titleView;

    protected LatexTextView stemView;

    private GestureScrollView scrollView;
    private GestureDetector gestureDetector;
    private OnGestureFlingListener flingListener;
    /**
     * Holds the result of the most recent fling the outside listener handled, so the send-note
     * click can tell a real tap from the end of a swipe.
     */
    private boolean flingConsumed;
    /**
     * Kept from onCreateView because showAnswers inflates one item view per image answer long
     * after that call returns.
     */
    private LayoutInflater inflater;

    private ViewGroup photoContainer;
    private View myAnswerLayout;
    private TextView myAnswerText;
    private ImageView sendNoteButton;

    /**
     * Picks the send-note icon in initViews: 0 gives the take-photo icon, 1 or 2 the self variant,
     * and any other value leaves the layout's default.
     */
    private int answerState = 0;

    /**
     * The keys "latex" and "practiceRecord" must match the ones onCreate reads back.
     */
    public static ExercisePhotoQuestionFragment newInstance(PractiseRecord practiseRecord,
                                                            QuestionEntity question) {
        ExercisePhotoQuestionFragment fragment = new ExercisePhotoQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("latex", question);
        bundle.putSerializable("practiceRecord", practiseRecord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and loadAnswers use question and practiseRecord directly, so the fragment has
        // to be built through newInstance.
        if (getArguments() != null) {
            question = (QuestionEntity) getArguments().getSerializable("latex");
            practiseRecord = (PractiseRecord) getArguments().getSerializable("practiceRecord");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_exercise_base, container, false);
        ViewGroup viewGroup = rootView.findViewById(R.id.ll_container);
        // The photo-notes section goes into ll_container of the shared base layout, and every
        // later lookup of the answer views depends on it being there.
        viewGroup.addView(inflater.inflate(R.layout.layout_exercise_photo_notes, viewGroup, false));
        initViews();
        return rootView;
    }

    private void initViews() {
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(question.getKnowledgeName());

        stemView = rootView.findViewById(R.id.tv_stem);
        scrollView = rootView.findViewById(R.id.gesture_scroll_view);
        // The scroll view and the stem share one detector, so a fling on either of them reaches
        // onFling.
        scrollView.setOnTouchListener(this);
        scrollView.setLongClickable(true);
        gestureDetector = new GestureDetector(getActivity(), this);
        scrollView.setGestureDetector(gestureDetector);

        stemView.setGestureDetector(gestureDetector);
        // Tapping an image or table in the stem opens a preview with that piece's content as the
        // only image. Other LaTeX types are ignored.
        stemView.setLatexClickListener(latex -> {
            if (LatexType.IMAGE.equals(latex.getType())
                    || LatexType.TABLE.equals(latex.getType())) {
                String[] images = {latex.getContent()};
                RaiseCommon.openImagePreview(getContext(), images);
            }
            return null;
        });

        Practice practiceLatex = question.getQuestionObj();

        // Without a question object the method stops here, so difficulty, the answer views, the
        // delete button and the saved answers are never set up.
        if (practiceLatex == null) {
            return;
        }

        // Builds one flat list: the description and a newline, then each stem's pieces with a
        // newline between stems and none after the last. For example, a description with two stems
        // gives desc, \n, stem1, \n, stem2.
        List<KbLatex> kbLatexList = new ArrayList<>();
        KbLatex newLine = new KbLatex("text", "\n");
        List<KbLatex> descriptions = null;
        List<Stem> stems = practiceLatex.getBlocks().getStems();

        descriptions = practiceLatex.getDescription();
        if (descriptions != null && descriptions.size() > 0) {
            kbLatexList.addAll(descriptions);
            kbLatexList.add(newLine);
        }

        for (int i = 0; i < stems.size(); i++) {
            List<KbLatex> stemLatexs = stems.get(i).getStem();
            kbLatexList.addAll(stemLatexs);
            if (i != stems.size() - 1) {
                kbLatexList.add(newLine);
            }
        }
        List<Latex> latexList = LatexUtil.INSTANCE.toLatexList(kbLatexList);
        stemView.setLatexs(latexList);

        RatingBar diffcultBar = rootView.findViewById(R.id.iv_diffcult);
        diffcultBar.setRating(question.getDifficulty());

        myAnswerLayout = rootView.findViewById(R.id.ll_myanswer);
        myAnswerText = rootView.findViewById(R.id.tv_my_answer);
        sendNoteButton = rootView.findViewById(R.id.iv_send_note);
        if (answerState == 0){
            sendNoteButton.setImageResource(R.drawable.content_image_takephoto_selector);
        }
        if (answerState == 1 || answerState == 2){
            sendNoteButton.setImageResource(R.drawable.content_image_takephoto_self_selector);
        }
        sendNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that ends a fling the listener consumed does not open the note screen.
                // The flag is reset on every click, so only that one click is skipped.
                if (!flingConsumed) {
                    Intent intent = new Intent(getActivity(), SendNoteActivity.class);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent, 1);
                }
                flingConsumed = false;
            }
        });

        photoContainer = rootView.findViewById(R.id.ll_photo_container);

        rootView.findViewById(R.id.tv_answer_status).setVisibility(View.GONE);

        rootView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        loadAnswers();
    }

    /**
     * Looks up the stored Response by practice id and question id. Only a non-empty answer list is
     * kept in the shared answers field and drawn; otherwise the answer area is hidden and the send
     * button is shown.
     */
    private void loadAnswers(){
        Response response = PracticeStatusImpl.INSTANCE
                .getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        if (response != null && response.getAnswers() != null && response.getAnswers().size() > 0) {
            answers = response.getAnswers();
            showAnswers(answers);
        } else {
            myAnswerLayout.setVisibility(View.GONE);
            sendNoteButton.setVisibility(View.VISIBLE);
        }
    }

    public void setGestureFlingListener(OnGestureFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * Rebuilds answers in memory with an optional text answer first, then one image answer per
     * returned path, in order. Text plus two pictures gives [text, image, image]. This method does
     * not save anything to PracticeStatusImpl.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String notesContent = data.getStringExtra("extra_content");
            ArrayList<String> imagePaths = data.getStringArrayListExtra("extra_pics");
            answers.clear();
            if (!TextUtils.isEmpty(notesContent)) {
                Answer answer = new Answer();
                answer.setType("text");
                answer.setValue(notesContent);
                answers.add(answer);
            }
            
            for (int i = 0; i < imagePaths.size(); i++) {
                Answer answer = new Answer();
                answer.setType("image");
                answer.setValue(imagePaths.get(i));
                answers.add(answer);
            }
            showAnswers(answers);
        }
    }

    /**
     * Hides the send button and shows the answer area. The text view appears only if a text answer
     * exists, and the last one wins. Each image answer inflates an item_image_exercise view, loads
     * the answer value into it with GlideUtil, and appends it to photoContainer.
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
                ImageView image = photoView.findViewById(R.id.image);
                GlideUtil.loadImage(getContext(),answer.getValue(),image);
                photoContainer.addView(photoView);
            }
        }
    }

    /**
     * On confirm, saves the stored Response with its answers set to null, deletes each image file
     * that exists, clears the in-memory list, removes the photo views and shows the send button
     * again. A failed file delete is only logged and does not stop the loop.
     */
    private void showDeleteDialog() {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(getActivity());
        builder.setMessage(R.string.is_delete_practice_photo)
                .setNegativeButton(R.string.close_window, null)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Response response = PracticeStatusImpl.INSTANCE
                                .getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
                        if (response != null) {
                            response.setAnswers(null);
                            PracticeStatusImpl.INSTANCE
                                    .saveStatus(practiseRecord.getPracticeId(), response);
                        }
                        for (int i = 0; i < answers.size(); i++) {
                            Answer answer = answers.get(i);
                            if (TextUtils.equals(answer.getType(), "image")) {
                                String imagePath = answer.getValue();
                                File tempFile = new File(imagePath);
                                if (tempFile.exists()) {
                                    if (!tempFile.delete()) {
                                        LogUtils.log("showDeleteDialog", "文件删除失败");
                                    }
                                }
                            }
                        }

                        answers.clear();
                        // Keeps the child at index 0 and removes all the others. With 4 children
                        // it removes 3, starting at index 1.
                        photoContainer.removeViews(1, photoContainer.getChildCount() - 1);

                        sendNoteButton.setVisibility(View.VISIBLE);
                        myAnswerLayout.setVisibility(View.GONE);
                    }
                });
        builder.create().show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch on the scroll view goes through the detector, and its return value decides
        // whether the touch is consumed.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here keeps the detector tracking the gesture, so it can report a fling
        // later.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // With no listener the fling is not consumed and flingConsumed keeps its previous value.
        // Otherwise the listener's verdict is both stored and returned.
        if (flingListener != null) {
            boolean v = flingListener.onFling(e1, e2, velocityX, velocityY);
            if (v) {
                flingConsumed = true;
            } else {
                flingConsumed = false;
            }
            return v;
        }
        return false;
    }
    
}

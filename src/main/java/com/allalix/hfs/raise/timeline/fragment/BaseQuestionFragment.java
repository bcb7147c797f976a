/*
 * Base class for question pages: it times how long a question stays visible and saves the answers
 * to the local practice status store each time the page pauses. Subclasses must fill question and
 * practiseRecord, and keep answers current. onAttach records the start time and makes the host the
 * choice listener when the host is a PkBaseQuestionActivity. Each onResume/onPause pair adds one
 * visible stretch to the running duration. saveResponse merges that duration into the stored
 * Response for this practice and question. sortKeys gives a sorted list of option keys for
 * subclasses to lay out.
 */
package com.allalix.hfs.raise.timeline.fragment;

import android.content.Context;

import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.raise.listener.OnQuestionChoiceListener;
import com.allalix.hfs.raise.timeline.activity.PkBaseQuestionActivity;
import com.allalix.hfs.room.student.impl.PracticeStatusImpl;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.latex.KbLatex;
import com.allalix.yxrequest.raise.entity.question.Answer;
import com.allalix.yxrequest.raise.entity.question.QuestionEntity;
import com.allalix.yxrequest.raise.entity.question.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseQuestionFragment extends BaseFragment {

    protected static final String QUESTION_KEY = "latex";

    protected static final String RECORD_KEY = "practiceRecord";

    protected QuestionEntity question;

    protected PractiseRecord practiseRecord;

    protected OnQuestionChoiceListener choiceListener;

    /**
     * Set when the fragment attaches; it is only written to the stored Response if that Response
     * has no start time yet.
     */
    private long startTime;

    private long resumeTime;

    /**
     * Visible time not yet saved; it resets to zero each time saveResponse adds it to the stored
     * duration.
     */
    private long accumulatedDuration;

    protected List<Answer> answers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        startTime = System.currentTimeMillis();
        if (context instanceof PkBaseQuestionActivity) {
            setOnQuestionChoiceListener((PkBaseQuestionActivity) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        // For example, a resume at 1000 ms and a pause at 4500 ms add 3500 ms.
        accumulatedDuration += (System.currentTimeMillis() - resumeTime);
        saveResponse();
    }

    public void setOnQuestionChoiceListener(OnQuestionChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    protected void saveResponse() {
        // question and practiseRecord must be set before the first pause, or this throws.
        Response response = PracticeStatusImpl.INSTANCE.getStatus(practiseRecord.getPracticeId(), question.getQuestionId());
        if (response == null) {
            response = new Response();
        }
        // Keeps the earliest start time: a recreated fragment gets a new startTime, but a start
        // time already stored wins.
        if (response.getStartTime() == 0) {
            response.setStartTime(startTime);
        }
        // Adds the accumulated time to the stored duration, then clears it so it is counted once.
        response.setDuration(response.getDuration() + accumulatedDuration);
        accumulatedDuration = 0;
        response.setId(question.getQuestionId());
        // Replaces the stored answers with the current list, even when the list is empty.
        response.setAnswers(answers);
        response.setScore(-1.0F);
        PracticeStatusImpl.INSTANCE.saveStatus(practiseRecord.getPracticeId(), response);
    }

    /**
     * Collects the option keys and sorts them in natural String order, so keys "C", "A", "B" come
     * back as A, B, C.
     */
    public List<String> sortKeys(HashMap<String, List<KbLatex>> options) {
        Iterator entries = options.entrySet().iterator();
        List<String> optionKeys = new ArrayList<>();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            optionKeys.add((String) entry.getKey());
        }
        Collections.sort(optionKeys);
        return optionKeys;
    }
}

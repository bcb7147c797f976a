/*
 * Runs PsychoScalesTask against the server that Screens resets and signs into before each test,
 * reading each Flowable reply through Screens.await. The first test checks three things: a full
 * answer set raises the first assessment's progress from 1 to 2 and returns a two-line report, and
 * the gift is refused both before the answers and after its first claim. The second test checks
 * that a short answer list is refused and leaves progress at 1.
 */
package com.allalix.haofenshu.mine.task;

import com.allalix.hfs.credit.Screens;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PsychoScalesTaskTest extends Screens {

    /** Answering every question finishes the assessment with a two-part report; its gift can be claimed once. */
    @Test
    public void answersGiveReportAndGiftOnce() throws Exception {
        PsychoScalesTask task = new PsychoScalesTask();
        assertEquals(1, await(task.fetchAssessments()).getData().get(0).getProgress());
        // Four questions, so the submission on 26 carries four answers.
        assertEquals(4, await(task.fetchPsycho("ps5001")).getData().getQuestions().size());
        // Refused while the assessment is still unanswered.
        assertFalse(await(task.fetchGift("ps5001")).isSuccess());

        PsychoPostResult result = await(task.submitAnswers(Arrays.asList("1", "2", "3", "3"), "ps5001")).getData();
        assertEquals(Arrays.asList("较好", "一般"), result.getReport());
        assertEquals(2, await(task.fetchAssessments()).getData().get(0).getProgress());

        assertEquals(22f, await(task.fetchGift("ps5001")).getData().getStudyCoinRestFloat(), 0.01);
        // A second claim is refused, so the gift pays out only once.
        assertFalse(await(task.fetchGift("ps5001")).isSuccess());
    }

    /** A questionnaire with unanswered questions is refused and stays open. */
    @Test
    public void incompleteAnswersAreRefused() throws Exception {
        PsychoScalesTask task = new PsychoScalesTask();
        // Only one answer for the four questions.
        YxHttpResult<PsychoPostResult> r = await(task.submitAnswers(Arrays.asList("1"), "ps5001"));
        assertFalse(r.isSuccess());
        assertTrue(await(task.fetchAssessments()).getData().get(0).getProgress() == 1);
    }
}

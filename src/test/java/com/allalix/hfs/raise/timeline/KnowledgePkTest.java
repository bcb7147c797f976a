package com.allalix.hfs.raise.timeline;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.activity.KnowledgeTimelineActivity;
import com.allalix.hfs.raise.timeline.activity.PkHistoryActivity;
import com.allalix.hfs.raise.timeline.activity.PracticePkActivity;
import com.allalix.hfs.raise.timeline.view.set.TimeLineSetActivity;
import com.allalix.yxdnaui.YxTitleBar3a;
import com.allalix.yxrequest.knowledgeBase.entity.KnowledgeTimeLine;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10 jobs 3 and 10: the knowledge timeline by the practice place's route with its PK record, and a knowledge point's practice PKs. */
public class KnowledgePkTest extends Screens {

    /** Job 3: the maths timeline stands at the chapter reached in the student's textbook; the PK record's report lists the ended PKs. */
    @Test
    public void timelineShowsTextbookAndPkRecord() throws Exception {
        KnowledgeTimelineActivity timeline = route("/raise/timeline/KnoweledgeTimelineActivity");
        awaitText(timeline, "浙教版 八年级下册");
        awaitText(timeline, "第2章 一元二次方程");
        ((YxTitleBar3a) timeline.findViewById(R.id.title)).getRightTitleView().performClick();
        PkHistoryActivity record = StartPath.open(StartPath.nextScreen());
        awaitText(record, "答对4题");
        assertFalse(StartPath.visibleTexts(record).contains("勾股定理")); // still open: no report yet
    }

    /** Job 10: the PK list of one knowledge point holds the student's PKs on it, not others' nor other points'. */
    @Test
    public void practicePkListsTheKnowledgePointsPks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticePkActivity.class)
                .putExtra(PracticePkActivity.SUBJECT, 2).putExtra(PracticePkActivity.KNOWLEDGE_ID, 7101L)
                .putExtra(PracticePkActivity.KNOWLEDGE_NAME, "一元二次方程");
        PracticePkActivity pk = Robolectric.buildActivity(PracticePkActivity.class, intent).setup().get();
        pk.findViewById(R.id.rl_pk_list).performClick();
        awaitText(pk, "周明");
        assertFalse(StartPath.visibleTexts(pk).contains("吴越"));
        assertFalse(StartPath.visibleTexts(pk).contains("林小雨"));
    }

    /** Job 3: another textbook set from the timeline's book name starts that book's timeline at its beginning. */
    @Test
    public void textbookSetFromTheTimeline() throws Exception {
        KnowledgeTimelineActivity timeline = route("/raise/timeline/KnoweledgeTimelineActivity");
        awaitText(timeline, "浙教版 八年级下册");
        StartPath.click(timeline.getWindow().getDecorView(), "浙教版 八年级下册");
        TimeLineSetActivity set = Robolectric.buildActivity(TimeLineSetActivity.class,
                shadowOf(timeline).getNextStartedActivityForResult().intent).setup().get();
        awaitText(set, "人教版");
        StartPath.click(set.getWindow().getDecorView(), "人教版");
        awaitText(set, "八年级下册");
        StartPath.click(set.getWindow().getDecorView(), "八年级下册");
        set.findViewById(R.id.confirm).performClick();
        StartPath.idleUntil(set::isFinishing);
        KnowledgeTimeLine chosen = (KnowledgeTimeLine) shadowOf(set).getResultIntent().getSerializableExtra("timeline");
        assertEquals("第十六章 二次根式", chosen.getTimeline().get(chosen.getCurrentTimelineIndex()).getChapterName());
    }
}

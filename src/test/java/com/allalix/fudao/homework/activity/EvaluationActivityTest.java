package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterClassTask;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Issue 12 job 6: the stage evaluations by subject, from their route; one to do opens as a stage test. */
public class EvaluationActivityTest extends Screens {

    @Test
    public void evaluationsShowBySubjectAndOneToDoOpens() throws Exception {
        HomeworkListActivityTest.signInToTutoring();
        EvaluationActivity evaluations = route("/fd_homework/evaluationActivity");
        awaitText(evaluations, "一次函数阶段测评");
        List<String> texts = StartPath.visibleTexts(evaluations);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("数学", "英语", "做测评", "全等三角形阶段测评", "查看报告")));
        assertFalse(texts.toString(), texts.contains("初一英语阶段测评"));
        StartPath.click(evaluations.getWindow().getDecorView(), "做测评");
        Intent next = StartPath.nextScreen();
        assertEquals(DoHomeworkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("se1", next.getStringExtra("homeworkId"));
        assertEquals(AfterClassTask.STAGE, next.getSerializableExtra("homeworkType"));
    }
}

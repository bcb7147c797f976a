package com.allalix.haofenshu.mine.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the assessment list, opened by intent as the mine tab does; an unfinished record opens its questionnaire. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class PsychologicalAssessmentListActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void listsRecordsAndOpensTheUnfinishedOne() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456");
        Application app = RuntimeEnvironment.getApplication();

        PsychologicalAssessmentListActivity activity = Robolectric.buildActivity(PsychologicalAssessmentListActivity.class,
                new Intent(app, PsychologicalAssessmentListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_content_list);
        for (int i = 0; i < 200 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("亲子关系与适应性测评", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pa_title)).getText().toString());
        assertEquals("学习压力自评", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pa_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent next = StartPath.nextScreen();
        assertEquals(PsychologicalAssessmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ps5001", next.getStringExtra("PYSCHO_NO"));
    }
}

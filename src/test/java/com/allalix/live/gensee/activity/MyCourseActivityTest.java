package com.allalix.live.gensee.activity;

import com.allalix.hfs.credit.Screens;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.haofenshu.StartPath;
import com.allalix.live.gensee.R;
import com.allalix.yxdnaui.YxTitleBar4a;
import com.allalix.yxrequest.userCenter.entity.LiveCourseDebitCard;
import com.allalix.networkmodule.utils.JsonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MyCourseActivityTest extends Screens {

    /** /live/activity/my_course lists the bought, unfinished course; the date icon opens the live calendar. */
    @Test
    public void myCoursesListBoughtCourseAndOpenCalendar() throws Exception {
        ARouter.getInstance().build("/live/activity/my_course").navigation(RuntimeEnvironment.getApplication());
        MyCourseActivity page = StartPath.open(StartPath.nextScreen());
        RecyclerView[] list = new RecyclerView[1];
        StartPath.idleUntil(() -> {
            list[0] = page.findViewById(R.id.rv_my_courses); // the unfinished-courses page, once the pager made it
            if (list[0] == null) return false;
            list[0].measure(0, 0);
            list[0].layout(0, 0, 1080, 4000);
            return list[0].getChildCount() == 1;
        });
        assertEquals("初二数学·几何入门", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_live_course_name)).getText().toString());
        ((YxTitleBar4a) page.findViewById(R.id.title)).getRightIconView().performClick();
        LiveCurriculumActivity calendar = StartPath.open(CourseIntroductionActivityTest.next(LiveCurriculumActivity.class));
        assertNotNull(calendar.findViewById(R.id.calendarView));
    }

    /** A live card's records row (/live/LiveCardRecordActivity) lists what the card paid for. */
    @Test
    public void cardRecordsListWhatTheCardPaidFor() throws Exception {
        LiveCourseDebitCard card = JsonUtils.fromJson("{\"id\":\"dc01\",\"remainValue\":150}", LiveCourseDebitCard.class);
        ARouter.getInstance().build("/live/LiveCardRecordActivity").withSerializable("liveCourseDebitCard", card)
                .navigation(RuntimeEnvironment.getApplication());
        LiveCardRecordActivity page = StartPath.open(StartPath.nextScreen());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        StartPath.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.getChildCount() == 1;
        });
        assertEquals("初二数学·期中冲刺", ((TextView) list.getChildAt(0).findViewById(R.id.courseNameTv)).getText().toString());
    }
}

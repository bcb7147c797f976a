package com.allalix.live.gensee;

import com.allalix.hfs.preference.StudentInfoSPCache;
import com.allalix.live.gensee.utils.CoursePriceHelper;
import com.allalix.live.gensee.utils.LiveBadgeHelper;
import com.allalix.live.gensee.utils.Utils;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveRulesTest {

    private static LiveSubjectInfo course(String grade, long modified) {
        LiveSubjectInfo c = new LiveSubjectInfo();
        c.setGrade(grade);
        c.setLastModifyTime(modified);
        return c;
    }

    /** The tab's dot shows only when the server's newest change is newer than the stored one. */
    @Test
    public void dotFollowsNewestModification() {
        List<LiveSubjectInfo> stored = new ArrayList<>(Arrays.asList(course("初二", 5), course("初二", 9)));
        assertFalse(LiveBadgeHelper.needsUpdate(stored, new ArrayList<>(Arrays.asList(course("初二", 9)))));
        assertTrue(LiveBadgeHelper.needsUpdate(stored, new ArrayList<>(Arrays.asList(course("初二", 1), course("初二", 10)))));
        assertTrue(LiveBadgeHelper.needsUpdate(null, null));
        assertFalse(LiveBadgeHelper.needsUpdate(stored, null));
    }

    /** A grade keeps its own courses, the stage's and the all-grade ones; a stage's "全部" keeps the whole stage. */
    @Test
    public void gradeFilterKeepsGradeStageAndAll() {
        List<LiveSubjectInfo> all = Arrays.asList(course("初二", 0), course("初一", 0), course("初中", 0), course("全部", 0), course("高一", 0));
        assertEquals(3, LiveBadgeHelper.filterByGrade(all, "初二").size());
        assertEquals(4, LiveBadgeHelper.filterByGrade(all, "初中全部").size());
        assertEquals(2, LiveBadgeHelper.filterByGrade(all, "高一").size());
        assertEquals(5, LiveBadgeHelper.filterByGrade(all, "全部").size());
    }

    /** Members pay the member price; others a discount over the struck-through list price, or the list price. */
    @Test
    public void displayPriceRules() {
        LiveSubjectInfo c = course("初二", 0);
        c.setPrice(100f);
        c.setMemberDiscount(-1);
        c.setCommonDiscount(0.8f);
        c.setLiveCourseMemberPrice(60f);
        String[] shown = new String[2];
        StudentInfoSPCache.setLiveMember(false);
        CoursePriceHelper.formatDisplayPrice(c, (price, origin) -> { shown[0] = price; shown[1] = origin; });
        assertEquals("80", shown[0]);
        assertEquals("100", shown[1]);
        StudentInfoSPCache.setLiveMember(true);
        CoursePriceHelper.formatDisplayPrice(c, (price, origin) -> { shown[0] = price; shown[1] = origin; });
        assertEquals("60", shown[0]);
        assertEquals("", shown[1]);
    }

    /** Time texts use the server clock: on-air, the day of a coming session, and the off-shelf count-down. */
    @Test
    public void timeTexts() {
        long day = 24 * 3600_000L, now = 1797206400000L; // a midnight in UTC+8 would differ; compare days only
        assertTrue(Utils.isLiving(now - 1, now + 1, now));
        assertEquals("直播中", Utils.getSessionTimeText(now - 1, now + 1, now));
        assertEquals("明天", Utils.getCourseDayText(now + day, now + day + 1, now));
        assertEquals("3天后", Utils.getCourseDayText(now + 3 * day, now + 3 * day + 1, now));
        assertNull(Utils.getCountdownText(0));
        assertEquals("距下架2天3小时", Utils.getCountdownText(2 * day + 3 * 3600_000L));
        assertEquals("已下架", Utils.getOffShelfText(-1));
    }
}

/*
 * Calls RankingsTask.getRankings with different time, people and range values and checks the list
 * size, the student's place and the first entry for each. rank subscribes a TestSubscriber and
 * drives the main looper until a value or an error arrives, then returns the result's data.
 */
package com.allalix.hfs.credit.rangkings.task;

import com.allalix.hfs.credit.Screens;
import android.os.Looper;

import com.allalix.yxrequest.tasks.entity.Rankings;

import org.junit.Test;

import io.reactivex.subscribers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RankingsTaskTest extends Screens {

    private static Rankings rank(int time, int people, int range) throws Exception {
        TestSubscriber<?> subscriber = new RankingsTask().getRankings(time, people, range).test();
        // At most 200 rounds of idling the main looper and sleeping 20 ms, so about four seconds
        // of waiting before the loop gives up.
        for (int i = 0; i < 200 && subscriber.valueCount() == 0 && subscriber.errorCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        subscriber.assertNoErrors();
        // If no value came within the loop, values().get(0) throws and the test fails there.
        return ((com.allalix.networkmodule.request.YxHttpResult<Rankings>) subscriber.values().get(0)).getData();
    }

    /** The class list this week, the school list of all time, and classes ranked within the school. */
    @Test
    public void rankingsFollowRangeTimeAndGroup() throws Exception {
        Rankings classWeek = rank(1, 1, 1);
        assertEquals(2, classWeek.getRankingList().size());
        // Place 2 of two entries: the student is last in her class this week.
        assertEquals(2, classWeek.getRankingPlace());
        assertEquals("周同学", classWeek.getRankingList().get(0).getNickName());

        assertEquals(1, rank(2, 1, 2).getRankingPlace());
        assertEquals(4, rank(2, 1, 3).getRankingList().size());
        // At range 3, a people value of 2 gives 2 entries where a value of 1 gave 4.
        assertEquals(2, rank(2, 2, 3).getRankingList().size());

        Rankings classes = rank(1, 2, 2);
        assertEquals(2, classes.getRankingList().size());
        assertEquals("3班", classes.getRankingList().get(0).getClassName());
        assertEquals(100, classes.getPointsNumber());
    }
}

/*
 * Runs the channel database's course-ware and judge-element queries against a fresh in-memory Room
 * database, which the test closes at the end so no rows outlive it.
 */
package com.allalix.hfs.fudao.datasource.channel.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.allalix.hfs.fudao.datasource.channel.db.dao.FudaoDao;
import com.allalix.hfs.fudao.datasource.channel.db.entities.CourseWare;
import com.allalix.hfs.fudao.datasource.channel.db.entities.JudgeElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFDDataBaseTest {

    /** Coursewares by type, their page index by origin and title, judge elements found by their rectangle and updated. */
    @Test
    public void coursewaresAndJudgeElements() {
        // allowMainThreadQueries is needed because the DAO is called straight from the test
        // thread, which Room otherwise refuses.
        AFDDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AFDDataBase.class)
                .allowMainThreadQueries().build();
        FudaoDao dao = db.getFudaoDao();
        dao.insertCourseWare(new CourseWare(1, 90f, 0, "第一讲", "o1", "{}"));
        // The update returns how many rows matched origin and title: "o1" with "第一讲" hits the one
        // inserted row (1), "第二讲" hits none (0), so the index stays 3.
        assertEquals(1, dao.updateCurrentIndex("o1", "第一讲", 3));
        assertEquals(0, dao.updateCurrentIndex("o1", "第二讲", 4));
        assertEquals(3, dao.getCourseWaresOfTypeOne().get(0).getCurrentIndex());
        assertTrue(dao.getCourseWaresOfTypeTwo().isEmpty());

        dao.insertJudgeElement(new JudgeElement(1, 2, 3, 4, 5));
        // The element is found by its first four values; changing only the first one finds
        // nothing, as the null check below shows.
        JudgeElement found = dao.findJudgeElement(1, 2, 3, 4);
        found.setImageNumber(6);
        dao.updateJudgeElement(found);
        // The update rewrote the found row instead of adding one, so exactly one element remains.
        assertEquals(1, dao.getAllJudgeElements().size());
        assertEquals(6, dao.getAllJudgeElements().get(0).getImageNumber());
        assertNull(dao.findJudgeElement(0, 2, 3, 4));
        db.close();
    }
}

/*
 * Round-trips wrong-question rows through the DAO of the StudentDataBase singleton. The test
 * checks each lookup by subject and master, paper and question id, then an update and deleteAll,
 * and resets the singleton afterwards.
 */
package com.allalix.hfs.room.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.allalix.hfs.room.RoomDataModule;
import com.allalix.hfs.room.student.dao.WrongDetailDbDao;
import com.allalix.hfs.room.student.entities.WrongDetailDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudentDataBaseTest {

    @After
    public void close() {
        // Resets the StudentDataBase singleton that getInstance handed out, so a later test in the
        // run does not start from this test's instance.
        StudentDataBase.reset();
    }

    /** Wrong questions stored through the student database come back by subject, master and paper; update and delete-all hold. */
    @Test
    public void wrongDetailsRoundTrip() {
        RoomDataModule.install(RuntimeEnvironment.getApplication());
        WrongDetailDbDao dao = StudentDataBase.getInstance().getWrongDetailDao();
        // Only this row gets a score, a not-select flag and a paper id; the english row leaves
        // them unset.
        WrongDetailDb math = new WrongDetailDb();
        math.setSubject("数学");
        math.setQuestionId("q1");
        math.setMaster(0);
        math.setScore(2.5f);
        math.setNotSelect(true);
        math.setPaperId("p1");
        WrongDetailDb english = new WrongDetailDb();
        english.setSubject("英语");
        english.setQuestionId("q2");
        english.setMaster(1);
        dao.insertWrongDetails(java.util.Arrays.asList(math, english));

        // Only the 数学 row has master 0, so exactly one row matches, and its fields are checked as
        // stored.
        List<WrongDetailDb> found = dao.findBySubjectAndMasterOnly("数学", 0);
        assertEquals(1, found.size());
        WrongDetailDb row = found.get(0);
        assertEquals("q1", row.getQuestionId());
        assertEquals(2.5f, row.getScore(), 0f);
        assertTrue(row.getNotSelect());
        // No exam time was ever set, so it comes back as null.
        assertNull(row.getExamTime());
        assertEquals(1, dao.findByPaperId("p1").size());

        row.setMaster(1);
        dao.updateWrongDetails(Collections.singletonList(row));
        // A question id that was never stored gives null, not an exception.
        assertNull(dao.findBySubjectAndQuestionId("数学", "q9"));
        // The master value read back is 1, the updated value, in place of the 0 it was inserted
        // with.
        assertEquals(Integer.valueOf(1), dao.findBySubjectAndQuestionId("数学", "q1").getMaster());

        dao.deleteAll();
        // deleteAll also removes the 英语 row, so the lookup gives an empty list rather than null.
        assertTrue(dao.findBySubject("英语").isEmpty());
    }
}

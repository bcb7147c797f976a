/*
 * Checks a teacher's list of today's lessons against a seed edited so that one lesson falls today.
 * The class setup rewrites the seed into a temp file and points the server at it through a system
 * property, only for the startServer call. The test signs the teacher in through FudaoUserApi,
 * builds the fragment from its ARouter route and attaches it to a bare FragmentActivity. It then
 * polls the list until student rows appear.
 */
package com.allalix.fudao.lesson.fudaoTab.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.fudao.lesson.R;
import com.allalix.haofenshu.StartPath;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stub.server.StubServer;

/** A teacher's lessons of today, by the list's route, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeacherLessonsFragmentTest {

    /** The seed with lesson fl03 (teacher 王's, student 林小雨's) moved to 10:00 today. */
    @BeforeClass
    public static void seedLessonToday() throws Exception {
        File seed = new File("stubs/server/seed.json");
        // The whole seed is parsed and written back, so only fl03's times change and every other
        // record stays as it was.
        JsonObject store = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the hour and minute are set, so the current date, seconds and milliseconds remain.
        // For example, run at 14:23:17.500, the start becomes today 10:00:17.500 and the end
        // 11:00:17.500, which still show as 10:00~11:00.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        for (com.google.gson.JsonElement e : store.getAsJsonArray("fudaoLessons")) {
            JsonObject l = e.getAsJsonObject();
            // Every fudaoLessons entry needs a lessonId here, since get returns null for a missing
            // key and getAsString would then throw.
            if (!l.get("lessonId").getAsString().equals("fl03")) continue;
            l.addProperty("startTime", c.getTimeInMillis());
            // 3600000 ms is one hour after the start, which gives the 10:00~11:00 range asserted
            // below.
            l.addProperty("endTime", c.getTimeInMillis() + 3600000);
        }
        File today = File.createTempFile("seed", ".json");
        Files.write(today.toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set only around startServer and cleared right after, so servers started
        // later in the same JVM do not read this temp seed.
        System.setProperty("stub.server.seed", today.getPath());
        StartPath.startServer();
        System.clearProperty("stub.server.seed");
    }

    @Test
    public void showsTodaysLessonsWithTheirStudents() throws Exception {
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000009", "fd123456").subscribe(ok -> signedIn[0] = true);
        // Only a successful login sets the flag; a login error never does, so the wait does not
        // end.
        StartPath.idleUntil(() -> signedIn[0]);
        Fragment fragment = (Fragment) ARouter.getInstance().build("/fd_lesson/lessonsFragment").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.today_lessonsRv);
        List<String> rows = new ArrayList<>();
        // Rows are rebuilt on each pass; children without a studentNameTv are skipped, and the
        // wait ends at the first pass that finds a student row.
        StartPath.idleUntil(() -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.studentNameTv);
                if (name != null) rows.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.timeTv)).getText());
            }
            return !rows.isEmpty();
        });
        // Exactly one row: fl03 is the only lesson of this teacher that the list shows.
        assertEquals("[林小雨 10:00~11:00]", rows.toString());
        // messaging the student marks the conversation read first; this app has no chat screen to open
        while (StartPath.nextScreen() != null) { }
        StartPath.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.sendMessageTv));
        assertNull(StartPath.nextScreen());
    }
}

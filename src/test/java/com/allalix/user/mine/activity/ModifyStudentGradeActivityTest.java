/*
 * Starts StubServer directly, signs in, and loads the server's custom profile into HfsCommonPref
 * the same way the main screen does. It then builds the grade screen straight from an intent. The
 * test checks that the list marks 初二 as the current grade, and that tapping the next row saves
 * grade 9 both locally and on the server before the screen closes. A local idleUntil handles the
 * waiting between steps.
 */
package com.allalix.user.mine.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.user.R;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.userCenter.UserCenterService;

import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grade list of the personal info screen, opened as that screen's grade row does. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class ModifyStudentGradeActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * Tries at most 200 rounds, about four seconds of sleeping, and returns without throwing when
     * time runs out. Callers therefore assert afterwards, which is why isFinishing is checked
     * again after the wait.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        // The condition is tested before each round, so one that already holds costs no idle and
        // no sleep.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // idle() runs only tasks already posted to the main looper. The sleep gives background
            // network replies time to post theirs.
            Thread.sleep(20);
        }
    }

    @Test
    public void pickingAnotherGradeSavesItAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartPath.signInAndOpen("13800000001", "hfs123456");
        UserCenterService userCenter = ServiceCreator.create(UserCenterService.class);
        // blockingFirst waits on the test thread for the first reply, so the profile is in
        // HfsCommonPref before the screen is built.
        HfsCommonPref.applyCustomProfile(userCenter.getCustomProfile().blockingFirst().getData()); // as the main screen does

        ModifyStudentGradeActivity activity = Robolectric.buildActivity(ModifyStudentGradeActivity.class,
                new Intent(app, ModifyStudentGradeActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.lv_content);
        // Waits until all ten grade rows are laid out, so the getChildAt lookups below hit real
        // rows.
        idleUntil(() -> list.getChildCount() == 10);
        assertEquals("初二", ((TextView) list.getChildAt(2).findViewById(R.id.tv_item_learning_level)).getText().toString());
        // The checked box on row index 2 shows that the stored profile's grade is the one marked.
        assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.cb_item_learning_level)).isChecked());

        // Row index 3 is the one after 初二, and it comes back below as grade 9.
        StartPath.tap(list.getChildAt(3));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(9, HfsCommonPref.getGrade());
        // The profile is fetched from the server again here, so the saved grade is checked there,
        // not only in the local preference.
        assertEquals(9, userCenter.getCustomProfile().blockingFirst().getData().getGrade());
    }
}

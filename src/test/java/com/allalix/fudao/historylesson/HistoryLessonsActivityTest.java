/*
 * Signs in by password and waits for the login to complete. It then builds and sets up the history
 * activity, and waits until the lesson count and two lesson titles are shown.
 */
package com.allalix.fudao.historylesson;

import android.app.Activity;
import android.content.Intent;

import com.allalix.fudao.hfs.FudaoUserApi;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The student's finished lessons, newest first, with their count, against the stand-in server. */
public class HistoryLessonsActivityTest extends Screens {

    @Test
    public void listsTheFinishedLessonsAndTheirCount() throws Exception {
        // The one-element array lets the subscribe lambda set the flag. idleUntil polls that flag,
        // so the activity is built only after the login has completed.
        boolean[] signedIn = {false};
        FudaoUserApi.INSTANCE.loginByPassword("13800000001", "hfs123456").subscribe(ok -> signedIn[0] = true);
        StartPath.idleUntil(() -> signedIn[0]);
        Activity history = Robolectric.buildActivity(HistoryLessonsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryLessonsActivity.class)).setup().get();
        awaitText(history, "共4节课");
        awaitText(history, "现在完成时");
        awaitText(history, "二次函数的图像");
    }
}

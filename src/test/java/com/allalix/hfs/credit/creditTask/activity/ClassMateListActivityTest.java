package com.allalix.hfs.credit.creditTask.activity;

import android.content.Intent;

import com.allalix.exam.ExamTestApp;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/** Issue 7 job 2: the classmates to invite, opened as the invitation task's button does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamTestApp.class) // until the app class is in the build
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ClassMateListActivityTest {

    @Test
    public void classmatesAreListed() throws Exception {
        Screens.signIn();
        ClassMateListActivity page = Robolectric.buildActivity(ClassMateListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassMateListActivity.class)).setup().get();
        Screens.awaitText(page, "周明");
    }
}

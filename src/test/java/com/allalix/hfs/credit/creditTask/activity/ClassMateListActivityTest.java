/*
 * Opens ClassMateListActivity with an explicit intent while signed in, and waits for a seeded
 * classmate's name to be laid out.
 */
package com.allalix.hfs.credit.creditTask.activity;

import android.content.Intent;

import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The classmates to invite, opened as the invitation task's button does. */
public class ClassMateListActivityTest extends Screens {

    @Test
    public void classmatesAreListed() throws Exception {
        // An explicit intent, with no extras, as the invitation task's button sends it.
        ClassMateListActivity page = Robolectric.buildActivity(ClassMateListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassMateListActivity.class)).setup().get();
        Screens.awaitText(page, "周明");
    }
}

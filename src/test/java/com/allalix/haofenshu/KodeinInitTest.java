/*
 * Checks that the app's dependency container, set up at start, supplies a UniversityTask whose
 * target-college request returns a list headed by 浙江大学.
 */
package com.allalix.haofenshu;

import static org.junit.Assert.assertEquals;

import com.allalix.di.KodeinConfigKt;
import com.allalix.hfs.credit.Screens;
import com.allalix.university.task.UniversityTask;
import com.github.salomonbrys.kodein.TypesKt;

import org.junit.Test;

/** At the app's start KodeinInit fetches /university/module and imports its Kodein module. */
public class KodeinInitTest extends Screens {

    @Test
    public void universityModulesTaskListsTheTargets() throws Exception {
        // Looks the task up by its type token with no tag.
        UniversityTask task = KodeinConfigKt.getKodein().Instance(TypesKt.TT(UniversityTask.class), null);
        // Passing null asks for the unfiltered list.
        assertEquals("浙江大学", await(task.fetchTargetColleges(null)).getData().get(0).getName());
    }
}

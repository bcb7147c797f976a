/*
 * Checks ClassMateTask against the server's seed data by awaiting the bound-classmates call and
 * the invitation-secret call and comparing their data with expected values.
 */
package com.allalix.hfs.credit.creditTask.task;

import com.allalix.hfs.credit.Screens;

import com.allalix.yxrequest.students.entity.ClassMateBindInfo;

import org.junit.Test;

import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ClassMateTaskTest extends Screens {

    /** The other students of the class are listed, none registered yet; the invitation secret stays the same. */
    @Test
    public void classMatesAndInvitationSecret() throws Exception {
        ClassMateTask task = new ClassMateTask();
        List<ClassMateBindInfo> mates = await(task.getBoundClassMates()).getData();
        assertEquals(2, mates.size());
        assertEquals("周明", mates.get(0).getName());
        // A null bound student is how a listed classmate shows as not yet registered.
        assertNull(mates.get(0).getBindStudent());
        String secret = await(task.getInvitationSecret("u1001", 1)).getData().getSecret();
        // Two calls with the same arguments must give the same secret, so the secret is not made
        // anew on each call.
        assertEquals(secret, await(task.getInvitationSecret("u1001", 1)).getData().getSecret());
    }
}

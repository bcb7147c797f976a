/*
 * Calls FudaoLessonTask's requests directly, with no screen, and waits on each through Screens'
 * await. It checks that the package list holds two lesson packages and that the service contact's
 * WeChat id comes back. It then checks which order notes are taken: tr3001 takes a full note,
 * while tr3002, or tr3001 with no name or phone, is refused.
 */
package com.allalix.user.recharge.fudaolessonpackages;

import com.allalix.hfs.credit.Screens;

import com.allalix.yxrequest.payments.request.AddOrderNoteReq;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FudaoLessonTaskTest extends Screens {

    /**
     * Builds the note body. Grade and subject are fixed and only name and phone vary, so a refusal
     * below comes down to the order id or to the missing name and phone.
     */
    private static AddOrderNoteReq note(String name, String phone) {
        AddOrderNoteReq req = new AddOrderNoteReq();
        req.setName(name);
        req.setPhone(phone);
        req.setGrade("初二");
        req.setSubject("数学");
        return req;
    }

    /** The packages and the service contact are listed; a paid order takes a note, an unpaid one does not. */
    @Test
    public void packagesAndOrderNote() throws Exception {
        FudaoLessonTask task = new FudaoLessonTask();
        assertEquals(2, await(task.getGoodList()).getData().getFudaoLessonPackages().size());
        assertEquals("fudao_kefu", await(task.getKefu()).getData().getWechat());

        assertTrue(await(task.submitOrderNote("tr3001", note("林小雨", "13800000001"))).isSuccess());
        // The same note as above with another order id is refused, so the order decides here and
        // the note does not.
        assertFalse(await(task.submitOrderNote("tr3002", note("林小雨", "13800000001"))).isSuccess());
        // Same order as the accepted call, with name and phone null: the refusal rests on the
        // missing fields alone.
        assertFalse(await(task.submitOrderNote("tr3001", note(null, null))).isSuccess());
    }
}

/*
 * Feeds WXEntryActivity a hand-built confirmed SubscribeMessage.Resp while the seed student is
 * signed in. It then waits until StubServer has stored a publicAccountLink on that account and
 * compares the stored JSON exactly.
 */
package com.allalix.haofenshu.wxapi;

import static org.junit.Assert.assertEquals;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.utils.WXUtil;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stub.server.StubServer;

/** WeChat's answer to a subscribe request, confirmed, links the WeChat to the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class WXEntryActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void confirmedSubscriptionLinksTheWeChat() throws Exception {
        StartPath.signInAndOpen("13800000001", "hfs123456"); // the main screen hears the answer
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        resp.action = "confirm";
        resp.openId = "wx-open-5";
        resp.scene = WXUtil.Scene.SCENE_HFS.scene;
        resp.templateID = "tpl-1";
        // onResp is called directly on the set-up activity, in the way the WeChat SDK would
        // deliver the answer.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // The link is written through an asynchronous request, so the test polls until the field
        // exists.
        StartPath.idleUntil(() -> StubServer.accountField("13800000001", "publicAccountLink") != null);
        // Keys appear as the server receives them, with the scene sent as a string and userType as
        // the number 1.
        assertEquals("{\"opendId\":\"wx-open-5\",\"scene\":\"100\",\"templateId\":\"tpl-1\",\"userType\":1}",
                StubServer.accountField("13800000001", "publicAccountLink"));
    }
}

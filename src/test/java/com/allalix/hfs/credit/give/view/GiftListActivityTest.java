/*
 * Drives gifts through real screens: each test opens activities with StartPath, waits with
 * awaitText for text loaded from the server, and taps buttons found inside list rows by the row
 * helper. The first test walks from the task centre through the gift list, the classmate choice
 * and the give screen. It then checks owned tickets through GiveTask and, after logging in as the
 * receiver, her in-box through MailTask. The other tests start from the notice centre's gift
 * entry, where openWishes switches to the wish tab. Server state is read back after the taps to
 * show that each action reached the server and not only the screen.
 */
package com.allalix.hfs.credit.give.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.credit.give.task.GiveTask;
import com.allalix.hfs.credit.mail.gift.GiftCenterActivity;
import com.allalix.hfs.credit.mail.task.MailTask;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.enums.VirtualGoodCode;
import com.allalix.yxrequest.mails.entity.BoxInfo;
import com.allalix.yxrequest.users.UsersService;
import com.allalix.yxrequest.users.request.LoginReq;

import org.junit.Test;

import stub.server.StubServer;

import java.util.Arrays;
import java.util.List;

/** Gifts, sent from the task centre's gift task to a classmate, and received in the gift centre of the
 * main screen's notice centre. */
public class GiftListActivityTest extends Screens {

    /** A ticket the student owns goes to the classmate with an account, who finds it in the in-box. */
    @Test
    public void aGiftGoesToTheClassmatesInBox() throws Exception {
        // The giving student signs in; the in-box check at the end expects this account as the
        // sender 林小雨.
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        // The task entry exists only after the main screen has loaded, so tapping before this wait
        // would find no view.
        StartPath.idleUntil(() -> main.findViewById(R.id.renwu_view) != null);
        Activity tasks = StartPath.tapOpen(main, R.id.renwu_view);
        awaitText(tasks, "送同学一份礼物");
        // The go button is looked up inside the gift task's own row, because every task row has a
        // button with this id.
        StartPath.tap(row(tasks, R.id.task_name_tv, "送同学一份礼物").findViewById(R.id.go_btn));
        GiftListActivity gifts = StartPath.open(StartPath.nextScreen());
        awaitText(gifts, "成绩PK");
        StartPath.tap(row(gifts, R.id.nameTv, "成绩PK").findViewById(R.id.choiceBtn));
        GiveSelectStudentActivity select = StartPath.open(StartPath.nextScreen());
        awaitText(select, "可可");
        // Only classmates with an account are offered, and the chosen good's name shows beside
        // them.
        assertTrue(StartPath.visibleTexts(select).containsAll(Arrays.asList("成绩PK", "吴越")));
        assertFalse(StartPath.visibleTexts(select).contains("周明")); // a classmate without an account
        StartPath.click(select.getWindow().getDecorView(), "可可");
        StartPath.tap(select.findViewById(R.id.nextBtn));
        GiveAndWishGiftActivity give = StartPath.open(StartPath.nextScreen());
        // The give screen shows one owned ticket, and the gift below uses that single ticket.
        awaitText(give, "我的持有：1");
        awaitText(give, "送你一张券，一起加油！"); // the gift template's first line, chosen
        assertTrue(StartPath.visibleTexts(give).containsAll(Arrays.asList("赠送对象", "可可")));
        Activity done = StartPath.tapOpen(give, "确认赠送");
        awaitText(done, "赠送成功！");
        // The receiver shows as nickname with the real name in brackets.
        assertTrue(StartPath.visibleTexts(done).contains("接收人：可可(吴越)"));
        Activity again = StartPath.tapOpen(main, R.id.renwu_view); // the gift task is done: its points can be received
        awaitText(again, "送同学一份礼物");
        // The get button appears only once the task counts as done, so the test polls for it
        // instead of reading it once.
        StartPath.idleUntil(() -> row(again, R.id.task_name_tv, "送同学一份礼物").findViewById(R.id.get_btn).isShown());

        // With its only ticket given away, the test expects the owned count for code 2003 to be
        // back at zero.
        assertEquals(0, await(new GiveTask().getSoldGoodTickets(VirtualGoodCode.getEnum(2003))).getData().get(VirtualGoodCode.getEnum(2003)).getOwningCount());
        // Logging in as the receiver switches the session, so the in-box read below is hers;
        // blockingFirst waits for the login to finish before the mail call.
        ServiceCreator.create(UsersService.class).login(new LoginReq("13800000006", "hfs666666", 1)).blockingFirst();
        // Reads the first page of the in-box, at most 20 entries.
        List<BoxInfo> inBox = await(new MailTask().getGiftInbox(0, 20)).getData().getInBox();
        assertEquals(1, inBox.size());
        assertEquals("林小雨", inBox.get(0).getSender().getNickName());
        assertEquals("成绩PK", inBox.get(0).getGifts().get(0).getName());
    }

    /** The classmate's gift in the main screen's notice centre: received, its ticket is the student's. */
    @Test
    public void aReceivedGiftIsTakenIntoTheWallet() throws Exception {
        Activity notices = StartPath.openNoticeCenter();
        GiftCenterActivity center = (GiftCenterActivity) StartPath.tapOpen(notices, R.id.notice_gift_layout);
        awaitText(center, "可可(吴越)");
        // The sender's row and the three tab titles show together, and the row's text carries the
        // gift's count as x1.
        assertTrue(StartPath.visibleTexts(center).containsAll(Arrays.asList("收到的礼物", "赠送记录", "许愿请求", "成绩分析报告    x1")));
        StartPath.tap(row(center, R.id.nameTv, "可可(吴越)").findViewById(R.id.receiveBtn));
        Activity received = StartPath.open(StartPath.nextScreen());
        awaitText(received, "领取成功！");
        // Taking the gift adds one ticket of code 2001 to the wallet.
        assertEquals(1, await(new GiveTask().getSoldGoodTickets(VirtualGoodCode.getEnum(2001))).getData().get(VirtualGoodCode.getEnum(2001)).getOwningCount());
    }

    /** A classmate's wish in the gift centre, ignored, leaves the list and the in-box. */
    @Test
    public void anIgnoredWishLeavesTheInBox() throws Exception {
        GiftCenterActivity center = openWishes(StartPath.openNoticeCenter());
        String wish = "想要这张券，可以送我吗？，林小雨同学，拜托你送我一张成绩PK~";
        awaitText(center, wish);
        StartPath.tap(row(center, R.id.wishContentTv, wish).findViewById(R.id.ignoreBtn));
        // The row leaves the list asynchronously, so the test polls until the wish text is no
        // longer visible.
        StartPath.idleUntil(() -> !StartPath.visibleTexts(center).contains(wish));
        // The server's stored mails must no longer contain ml801, which shows the ignore was sent
        // to the server and was not only dropped from the list.
        assertFalse(StubServer.stored("mails").contains("\"ml801\""));
    }

    /** A classmate's wish answered with 立即赠送 shows as given when the gift centre is opened again. */
    @Test
    public void aWishAnsweredWithAGiftStaysGiven() throws Exception {
        Activity notices = StartPath.openNoticeCenter();
        GiftCenterActivity center = openWishes(notices);
        String wish = "想试试模拟成绩，林小雨同学，拜托你送我一张模拟成绩~";
        awaitText(center, wish);
        // The wish row's give button leads to the same give screen as the gift task.
        StartPath.tap(row(center, R.id.wishContentTv, wish).findViewById(R.id.giveBtn));
        GiveAndWishGiftActivity give = StartPath.open(StartPath.nextScreen());
        awaitText(give, "我的持有：1");
        awaitText(StartPath.tapOpen(give, "确认赠送"), "赠送成功！");
        // Finishing this centre and opening a new one from the same notice screen makes the list
        // load again, so the hidden buttons reflect stored state.
        center.finish();
        GiftCenterActivity again = openWishes(notices);
        awaitText(again, wish);
        View given = row(again, R.id.wishContentTv, wish);
        // With both answer buttons hidden, the wish shows as already given.
        assertFalse(given.findViewById(R.id.giveBtn).isShown());
        assertFalse(given.findViewById(R.id.ignoreBtn).isShown());
    }

    /** The notice centre's gift entry opens the gift centre, on its 许愿请求 tab. */
    private static GiftCenterActivity openWishes(Activity notices) throws Exception {
        GiftCenterActivity center = (GiftCenterActivity) StartPath.tapOpen(notices, R.id.notice_gift_layout);
        // The tab title is awaited first because the centre fills in after it opens; clicking it
        // then switches to the wish list.
        awaitText(center, "许愿请求");
        StartPath.click(center.getWindow().getDecorView(), "许愿请求");
        return center;
    }

    /** The shown row of a list whose view with this id shows the text. */
    private static View row(Activity a, int id, String text) {
        // A miss fails the test with the missing text in the message instead of returning null.
        View found = find(a.getWindow().getDecorView(), id, text);
        if (found == null) throw new AssertionError("no row shows " + text);
        return found;
    }

    /**
     * Depth-first search that returns the first RecyclerView row holding a shown TextView with
     * this id and exactly this text. It returns the row, not the TextView, so callers can find the
     * row's buttons. Only the children a RecyclerView has attached are checked, so a row scrolled
     * out of view is not found. Views that are not ViewGroups end the descent, and null means
     * there was no match anywhere.
     */
    private static View find(View v, int id, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                // findViewById gives the first view with this id inside the row; a row whose view
                // is hidden or shows other text is skipped.
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null && t.isShown() && text.contentEquals(t.getText())) return list.getChildAt(i);
            }
        }
        // Every child is searched in turn, including rows already checked above, so lists nested
        // inside other views are found too.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), id, text);
            if (f != null) return f;
        }
        return null;
    }
}

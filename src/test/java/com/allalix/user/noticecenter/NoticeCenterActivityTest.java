package com.allalix.user.noticecenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.user.R;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.room.student.impl.DownloadFileDbImpl;
import com.allalix.yxrequest.exam.entity.DownloadFile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;

/** The notice centre, opened from the main screen's notice entry, shows the unread school notices; the
 * school notices (the score evaluation among them, as the school shows scores) and the unread notice's attachment, downloaded. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class NoticeCenterActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsUnreadSchoolNotices() throws Exception {
        Activity activity = StartPath.openNoticeCenter();
        TextView count = activity.findViewById(R.id.tv_school_notice_count);
        StartPath.idleUntil(() -> count.getText().length() > 0);
        assertEquals("1", count.getText().toString());

        Activity notices = StartPath.tapOpen(activity, R.id.notice_school_layout);
        RecyclerView list = notices.findViewById(R.id.rv_schoolmessage_list);
        Screens.awaitText(notices, "王老师");
        assertEquals(3, list.getAdapter().getItemCount());
        StartPath.tap(list.getChildAt(0).findViewById(R.id.fl_scontent)); // the unread notice, with an attachment
        Activity detail = StartPath.open(StartPath.nextScreen());
        Screens.awaitText(detail, "期中考试考场安排.pdf  426.00B");
        StartPath.click(detail.getWindow().getDecorView(), "期中考试考场安排.pdf  426.00B");
        DownloadFile[] stored = new DownloadFile[1];
        StartPath.idleUntil(() -> {
            List<DownloadFile> done = DownloadFileDbImpl.INSTANCE.getAllDownloadFiles();
            return !done.isEmpty() && (stored[0] = done.get(0)) != null;
        });
        assertEquals("a701", stored[0].getId());
        assertEquals(426, new File(stored[0].getLocalPath()).length());
    }
}

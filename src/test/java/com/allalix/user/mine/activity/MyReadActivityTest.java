package com.allalix.user.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.hfs.column.ColumnTask;
import com.allalix.hfs.credit.Screens;
import com.allalix.hfs.score.FeedTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** My reading, opened from the mine tab, lists the articles the student favourited. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class MyReadActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void mineTabReadingListsTheFavourites() throws Exception {
        MainActivity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        Screens.await(new FeedTask().updateFavoriteStatus("f5003", true)); // as the article's favourite button does
        Screens.await(new ColumnTask().changeSubscribeStatus("c4002", true)); // as the column page's subscribe button does
        StartPath.idleUntil(() -> main.findViewById(R.id.id_tab_bottom_my) != null);
        StartPath.tap(main.findViewById(R.id.id_tab_bottom_my));
        StartPath.idleUntil(() -> main.findViewById(R.id.tv_my_read) != null);
        while (StartPath.nextScreen() != null) { } // what the main screen started itself
        StartPath.tap(main.findViewById(R.id.tv_my_read));
        Activity read = StartPath.open(StartPath.nextScreen());
        assertEquals(MyReadActivity.class, read.getClass());
        Screens.awaitText(read, "英语听力每天十分钟");
        // the columns tab lists the subscribed column
        ((ViewPager) read.findViewById(R.id.viewPager)).setCurrentItem(2);
        Screens.awaitText(read, "物理小课堂");
    }
}

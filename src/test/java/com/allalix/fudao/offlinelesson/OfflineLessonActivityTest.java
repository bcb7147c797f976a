package com.allalix.fudao.offlinelesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.junit.Assert.assertFalse;

/** Offline lessons with nothing downloaded show their empty page and no downloading row. */
public class OfflineLessonActivityTest extends Screens {

    @Test
    public void withNothingDownloadedShowsTheEmptyPage() throws Exception {
        // 1048576 blocks of 4096 bytes, 786432 of them free: 3.2G (decimal) left
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 786432, 786432);
        Activity offline = Robolectric.buildActivity(OfflineLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineLessonActivity.class)).setup().get();
        awaitText(offline, "暂无已下载课程\n可以在历史课程点击下载回放进行下载");
        awaitText(offline, "剩余3.2G可用");
        assertFalse(StartPath.visibleTexts(offline).toString().contains("正在下载"));
    }
}

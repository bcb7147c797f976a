/*
 * Writes a file into the app cache, opens SettingActivity directly and follows its clear-cache
 * row. The cache screen shows a size ending in KB, and confirming the clear ends in the 清除完成
 * toast. Afterwards the file is gone and the cache directory measures zero. No server is started,
 * since nothing here signs in.
 */
package com.allalix.user.set.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.allalix.haofenshu.StartPath;
import com.allalix.user.R;
import com.allalix.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Clearing the cache from settings: the cache screen shows its size and, confirmed, empties it. */
@RunWith(RobolectricTestRunner.class)
public class ClearCacheActivityTest {

    @Test
    public void settingsClearTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(FileUtil.getCacheDir(app), "article_f5001.html");
        // 2048 zero bytes make 2 KB, so the size shown is in KB, which the wait below checks for.
        Files.write(cached.toPath(), new byte[2048]);
        // Opened with its own intent rather than through the mine tab, so no sign-in is needed.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        StartPath.tap(settings.findViewById(R.id.rl_set_clear_cache));
        Activity clear = StartPath.open(StartPath.nextScreen());
        // The size is worked out after the screen opens, so the test waits until a text ending in
        // KB appears.
        StartPath.idleUntil(() -> StartPath.visibleTexts(clear).stream().anyMatch(t -> t.endsWith("KB")));

        StartPath.tap(clear.findViewById(R.id.tv_clear_question_cache_btn));
        // Clearing asks for confirmation first, and 确定 is the dialog's confirm.
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StartPath.idleUntil(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        // Zero means nothing else is left in the directory either, not just the one file written.
        assertEquals(0, FileUtil.getDirSize(FileUtil.getCacheDir(app)));
    }
}

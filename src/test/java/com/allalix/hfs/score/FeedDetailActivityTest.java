package com.allalix.hfs.score;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A home feed card opens its article; a like is kept by the server and counted once; its download. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class FeedDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void feedCardOpensTheArticleAndLikesIt() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> StartPath.visibleTexts(main).contains("期中考试后，三步做好试卷分析"));
        FeedDetailActivity article = StartPath.tapOpen(main, "期中考试后，三步做好试卷分析");
        WebView web = article.findViewById(R.id.webview);
        assertEquals("https://m.edu.example/feed/f5001", shadowOf(web).getLastLoadedUrl());

        // the page reports the seed's counts through the bridge; a like adds one
        Object bridge = shadowOf(web).getJavascriptInterface("HFS");
        Method counts = bridge.getClass().getMethod("feedLikeCount", int.class, int.class);
        counts.setAccessible(true);
        counts.invoke(bridge, 36, 12);
        StartPath.idleUntil(() -> article.findViewById(R.id.rl_like).isShown());
        StartPath.tap(article.findViewById(R.id.rl_like));
        TextView likes = article.findViewById(R.id.tv_like);
        StartPath.idleUntil(() -> "37".contentEquals(likes.getText()));
        StartPath.tap(article.findViewById(R.id.rl_favorite)); // a favourite likewise
        TextView favourites = article.findViewById(R.id.tv_favorite);
        StartPath.idleUntil(() -> "13".contentEquals(favourites.getText()));
        // the page offers sharing: the title bar's share button opens the channels, whose share the stand-in reaches no platform with
        bridge.getClass().getMethod("sharePage", String[].class).invoke(bridge, (Object) new String[]{
                "三步做好试卷分析 https://m.edu.example/feed/f5001", "三步做好试卷分析", "", "https://m.edu.example/feed/f5001"});
        StartPath.idleUntil(() -> article.titleBar.getRightIconView().hasOnClickListeners());
        StartPath.tap(article.titleBar.getRightIconView());
        View channels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StartPath.idleUntil(() -> StartPath.visibleTexts(channels, new ArrayList<>()).contains("微信"));
        StartPath.click(channels, "微信");
        StartPath.idleUntil(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));

        // the page's download (permissions granted) writes the file into the app's download folder
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(web).getDownloadListener().onDownloadStart("http://image-service.example/objects/hfs-feed/f5001-paper-analysis.pdf", "", "", "application/pdf", 0);
        File pdf = new File(article.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "f5001-paper-analysis.pdf");
        StartPath.idleUntil(pdf::exists);
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.US_ASCII));
    }
}

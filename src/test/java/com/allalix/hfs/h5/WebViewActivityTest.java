package com.allalix.hfs.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.StartPath;
import com.allalix.haofenshu.mine.activity.PsychologicalAssessmentListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The home banner's web ad opens the web page, whose JS bridge opens the app's screens. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the stand-in server speaks TLS through the JDK
public class WebViewActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        StartPath.startServer();
    }

    @Test
    public void bannerPageBridgeOpensTheAssessmentList() throws Exception {
        Activity main = StartPath.signInAndOpen("13800000001", "hfs123456");
        StartPath.idleUntil(() -> main.findViewById(R.id.banner) != null);
        StartPath.awaitReplies(); // the banner's ads: until they come its one page is the placeholder, which opens a tab
        StartPath.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        WebViewActivity page = StartPath.open(StartPath.nextScreen());
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://m.edu.example/v2/#/wrong-items", shadowOf(web).getLastLoadedUrl()); // seed ad ad502's target

        ((CommonJsInterface) shadowOf(web).getJavascriptInterface(WebViewActivity.JS_INTERFACE_NAME)).myAssessment();
        assertEquals(PsychologicalAssessmentListActivity.class.getName(), StartPath.nextScreen().getComponent().getClassName());
    }
}

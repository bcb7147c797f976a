/*
 * Exercises the file homework 一次函数练习卷, reached from the homework list, in four tests. They page
 * through its PDF viewer, share the fetched file, answer with a gallery photo that is uploaded on
 * submit, and open the PDF inside the homework screen in landscape. openFileHomework is the shared
 * entry: it waits for the PDF's file name to show before any test taps. Photo and share tests
 * grant storage permission before opening the homework.
 */
package com.allalix.fudao.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.allalix.fudao.homework.R;
import com.allalix.fudao.homework.fragment.HomeworkPDFFragment;
import com.allalix.fudao.util.FileCacheUtil;
import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A file homework shows its PDF, which opens page by page through the resource provider. */
public class HomeworkPDFActivityTest extends Screens {

    /**
     * Signs in through the list helper and returns only once the file name is shown.
     */
    private static DoHomeworkActivity openFileHomework() throws Exception {
        DoHomeworkActivity doing = StartPath.open(HomeworkListActivityTest.tapInList("一次函数练习卷"));
        awaitText(doing, "一次函数练习卷.pdf");
        return doing;
    }

    @Test
    public void aFileHomeworksPdfOpensPageByPage() throws Exception {
        DoHomeworkActivity doing = openFileHomework();
        // Tapping the PDF area in portrait must start a separate HomeworkPDFActivity.
        StartPath.tap(doing.findViewById(R.id.pdfBgView));
        Intent next = StartPath.nextScreen();
        assertEquals(HomeworkPDFActivity.class.getName(), next.getComponent().getClassName());
        HomeworkPDFActivity pdf = StartPath.open(next);
        // The page indicator starts at 1 of 2. Next and previous each move it by one page.
        awaitText(pdf, "1 / 2");
        assertTrue(StartPath.visibleTexts(pdf).contains("一次函数练习卷.pdf"));
        StartPath.tap(pdf.findViewById(R.id.nextIv)); // the page arrows
        awaitText(pdf, "2 / 2");
        StartPath.tap(pdf.findViewById(R.id.previousIv));
        awaitText(pdf, "1 / 2");
    }

    @Test
    public void sharingThePdfSendsTheFetchedFile() throws Exception {
        // Mounts external storage and grants write permission before sharing, so the copy in the
        // share directory can be read back afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DoHomeworkActivity doing = openFileHomework();
        StartPath.tap(doing.findViewById(R.id.shareTv));
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        // The started intent wraps the send intent in EXTRA_INTENT. That send intent's
        // EXTRA_STREAM Uri names the shared file.
        Uri file = ((Intent) next[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString(), file.getPath().endsWith("/一次函数练习卷.pdf"));
        byte[] copy = Files.readAllBytes(new File(FileCacheUtil.getSharePath(), "一次函数练习卷.pdf").toPath());
        // The copy's first four bytes must be the PDF header, so real PDF content was saved, not
        // an empty file.
        assertEquals("%PDF", new String(copy, 0, 4, StandardCharsets.US_ASCII));
    }

    /** Answering by photo: a photo picked from the gallery is kept, uploaded on submitting, and the report awaits the teacher's marks. */
    @Test
    public void aPhotoAnswerIsUploadedAndSubmitted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers an activity for the gallery pick intent, so that in Robolectric's package
        // manager the photo chooser finds an app to start.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), gallery);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "answer.png");
        // A 40×30 PNG in the cache directory serves as the photo the gallery returns.
        try (FileOutputStream out = new FileOutputStream(photo)) { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out); }
        DoHomeworkActivity doing = openFileHomework();
        StartPath.tap(doing.findViewById(R.id.takephotoTv));
        StartPath.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_chooseTv));
        // Hands the picked file back as the result of the started pick intent, with its Uri as the
        // data.
        shadowOf(doing).receiveResult(StartPath.nextScreen(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The photo button's text changing to its continue wording shows the answer photo was
        // kept.
        awaitText(doing, "继续拍照上传答案");
        StartPath.tap(doing.findViewById(R.id.submitPDFTv));
        StartPath.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent[] next = new Intent[1];
        StartPath.idleUntil(() -> (next[0] = StartPath.nextScreen()) != null);
        // The report after submitting must say that one question awaits the teacher's marks.
        awaitText(StartPath.open(next[0]), "有1道题等待老师批改");
        // The stored homework must hold a studentAnswer starting with the fudao-homework answer
        // upload prefix, so the photo was uploaded before submitting.
        assertTrue(StubServer.stored("fudaoHomework"), StubServer.stored("fudaoHomework").contains("\"studentAnswer\":[\"http://image-service.example/objects/fudao-homework/answer-"));
    }

    @Test
    public void inLandscapeThePdfOpensOverTheHomeworkPage() throws Exception {
        // Adds the land qualifier before the homework opens, so the activity is created in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        DoHomeworkActivity doing = openFileHomework();
        StartPath.tap(doing.findViewById(R.id.pdfBgView));
        // Here the test waits for a HomeworkPDFFragment in fragmentContainer, rather than for a
        // new screen as in portrait.
        StartPath.idleUntil(() -> doing.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeworkPDFFragment);
        awaitText(doing, "1 / 2");
    }
}

package com.allalix.exam.pdf;

import com.allalix.haofenshu.StartPath;
import com.allalix.hfs.credit.Screens;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.R;
import com.allalix.exam.error.activity.ErrorExportActivity;
import com.allalix.exam.error.task.ErrorTask;
import com.allalix.hfs.api.exam.PdfApi;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error book exported through /api_exam/pdf and its bound service, written with OpenPDF. */
public class ExportPdfTest extends Screens {

    private Activity activity;
    private PdfApi pdfApi;
    private File dir;

    @Before
    public void bindService() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExportPDFService service = Robolectric.buildService(ExportPDFService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, ExportPDFService.class), service.onBind(new Intent()));
        pdfApi = ARouter.getInstance().navigation(PdfApi.class);
        pdfApi.init(activity, true);
        pdfApi.start();
        shadowOf(activity.getMainLooper()).idle();
        dir = new File(activity.getCacheDir(), "export");
        dir.mkdirs();
    }

    /** By exam, as ErrorExportActivity calls it: the exam's wrong questions end up in a PDF that reads back. */
    @Test
    public void examWrongItemsAreWrittenAsPdf() throws Exception {
        pdfApi.exportByExam("10001", "数学", "e601", dir.getAbsolutePath(), "false", "2024-05-01", "s2001");
        File pdf = await(() -> find(new File(dir, "pdfs2001")));
        PdfReader reader = await(() -> new PdfReader(pdf.getAbsolutePath()));
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        reader.close();
        assertTrue(pdf.getName(), pdf.getName().startsWith("数学_2024-05-01_s2001_练习"));
        assertTrue(text.toString(), text.indexOf("客观题") >= 0 && text.indexOf("主观题") >= 0); // e601's two maths questions
    }

    /** By semester with the answers (复习), as ErrorExportActivity calls it: the semester's maths ends with 五月月考's objective 第8题,
     * whose answer is written on the answer pages too, under 五月月考 (read back without its digits and letters: 第8题 B reads 第题). */
    @Test
    public void lastObjectiveQuestionKeepsItsAnswer() throws Exception {
        pdfApi.exportBySemester("10002", "数学", "2023-2024学年第二学期", dir.getAbsolutePath(), "true", "s2001");
        await(() -> StartPath.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains("导出成功") ? true : null); // the export has finished
        File pdf = find(new File(dir, "pdfs2001"));
        PdfReader reader = await(() -> new PdfReader(pdf.getAbsolutePath()));
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        reader.close();
        assertTrue(text.toString(), text.toString().matches("(?s).*五月月考\\s*第题.*"));
    }

    /** A semester without wrong questions writes nothing and says so. */
    @Test
    public void emptySemesterIsRefused() throws Exception {
        pdfApi.exportBySemester("10002", "数学", "2019-2020学年第一学期", dir.getAbsolutePath(), "false", "s2001");
        await(ShadowToast::getTextOfLatestToast);
        assertEquals("导出失败 - 考试缺少题干", ShadowToast.getTextOfLatestToast());
        assertEquals(null, find(new File(dir, "pdfs2001")));
    }

    /** The export screen by its route lists the stored subjects and the chosen subject's exams. */
    @Test
    public void exportScreenListsSubjectsAndExams() throws Exception {
        new ErrorTask().listWrongSubjects().blockingFirst(); // as the subject list does, into the store
        ARouter.getInstance().build("/error/ErrorExportActivity").navigation(activity);
        ErrorExportActivity screen = Robolectric.buildActivity(ErrorExportActivity.class,
                StartPath.nextScreen()).setup().get();
        RecyclerView subjects = screen.findViewById(R.id.lv_content);
        RecyclerView exams = screen.findViewById(R.id.lv_semester);
        assertEquals(2, subjects.getAdapter().getItemCount());
        subjects.measure(0, 0);
        subjects.layout(0, 0, 1080, 400);
        String first = ((TextView) subjects.getChildAt(0).findViewById(R.id.tv_subject_name)).getText().toString();
        assertEquals("数学".equals(first) ? 2 : 1, exams.getAdapter().getItemCount());
    }

    private static File find(File folder) {
        File[] files = folder.listFiles((d, name) -> name.endsWith(".pdf"));
        return files == null || files.length == 0 ? null : files[0];
    }

    /** Idles the main thread (where the export reports back) until the value is there. */
    private <T> T await(java.util.concurrent.Callable<T> value) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(activity.getMainLooper()).idle();
            try {
                T v = value.call();
                if (v != null) return v;
            } catch (Exception stillWriting) {
                // the PDF is not closed yet
            }
            Thread.sleep(100);
        }
        throw new AssertionError("export did not finish");
    }
}

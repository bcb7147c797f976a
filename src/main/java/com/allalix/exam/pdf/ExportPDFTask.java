/*
 * Runs one PDF export on an AsyncTask worker thread: exportPdf reads a positional parameter array,
 * fetches question data from the network according to the numeric type, picks an output path,
 * loads a CJK font, renders each question's images into a temporary folder and hands everything to
 * ErrorPdfCreater or RaisePdfCreater. Progress goes out through publishProgress and status texts
 * through updateTaskName, which is empty here, so a subclass must override it to receive them. The
 * creator's result string is returned from doInBackground; on failure it is empty or null and the
 * file at outputPath is deleted. A few thin network helpers for notes and download counts share
 * the same service clients.
 */
package com.allalix.exam.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.allalix.exam.ExamPref;
import com.allalix.hfs.utils.MarkPaperUtils;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.DownloadUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.okhttp.listener.OnProgressListener;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.imageServ.ImageService;
import com.allalix.yxrequest.imageServ.entity.KSUrl;
import com.allalix.yxrequest.tikuApi.TikuService;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookExamPaperQuestionList;
import com.allalix.yxrequest.wrongItems.WrongItemsService;
import com.allalix.yxrequest.wrongItems.entity.AddNoteRep;
import com.allalix.yxrequest.wrongItems.entity.WrongExportModel;
import com.allalix.yxrequest.wrongItems.request.NoteReq;

import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ExportPDFTask extends AsyncTask {

    private static final String TAG = "ExportPDFTask";

    /**
     * The suffix after the comma selects one font inside the TrueType collection, as iText expects
     * for .ttc files.
     */
    private static final String NOTO_FONT_PATH = "/system/fonts/NotoSansCJK-Regular.ttc,2";
    private static final String DROID_FONT_PATH = "/system/fonts/DroidSansFallback.ttf";

    private Context context;
    private WrongItemsService wrongItemsService = ServiceCreator
            .create(WrongItemsService.class);
    private TikuService tikuService = ServiceCreator
            .create(TikuService.class);

    /**
     * Set once the output path is chosen so a failed generation can delete the file; stays null
     * when exportPdf returns before that point.
     */
    private String outputPath;

    public ExportPDFTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onCancelled() {
        LogUtils.log("onCancelled");
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast works because ExportPDFService passes a String array to execute; the return
        // value reaches onPostExecute unless the task was cancelled.
        return exportPdf((String[]) objects);
    }

    protected String exportPdf(String... params) {
        // A task cancelled before the worker starts does no work at all.
        if (isCancelled()) {
            return null;
        }
        // params[0] must be numeric or parseInt throws; indexes 3 and 4 mean the same for every
        // type, and Boolean.valueOf yields true only for the text true in any letter case.
        int queryType = Integer.parseInt(params[0]);
        String sessionId = "";
        String examId = "";
        String wrongTag = "";
        String titlePrefix = "";
        String directoryPath = params[3];
        boolean isReview = Boolean.valueOf(params[4]);
        List<WrongExportModel> dataList;
        // 类型：10001、10002 导出错题；10003 只导出 aplus 题目，10004 导出全部题目
        int resultType = 0;
        // Type 10002 reads tag, exam id and session from indexes 2, 1 and 5, and keeps the tag as
        // titlePrefix for the error PDF.
        if (queryType == 10002) {
            wrongTag = params[2];
            examId = params[1];
            sessionId = params[5];
            updateTaskName("正在下载错题数据");
            dataList = fetchWrongItems(examId, wrongTag);
            titlePrefix = wrongTag;
        } else if (queryType == 10001) {
            examId = params[1];
            String errorTag = params[2];
            updateTaskName("正在下载错题数据");
            wrongTag = params[5];
            sessionId = params[6];
            dataList = fetchErrorItems(examId, errorTag);
        } else if (queryType == 10003 || queryType == 10004) {
            resultType = 1;
            examId = params[1];
            updateTaskName("正在下载数据");
            wrongTag = params[2];
            dataList = fetchRaiseBookQuestions(examId, queryType == 10004);
        } else {
            dataList = null;
        }
        // An unknown type leaves dataList null and ends here too; error types return the string
        // yxhfs while raise-book types return null, and no file or folder has been made yet.
        if (dataList == null || dataList.size() <= 0) {
            if (resultType == 0) {
                return "yxhfs";
            }
            return null;
        }
        String outPath;
        if (queryType == 10001) {
            // The session folder is appended straight after pdf with no separator, e.g. directory
            // /d and session s1 give /d/pdfs1, and no session gives /d/pdf; mkdir makes only the
            // last level.
            String relativePath = TextUtils.isEmpty(sessionId) ? "" : sessionId + "/";
            String absolutePath = directoryPath + "/pdf" + relativePath;
            File file = new File(absolutePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // For exam E, tag T and session s1 the stem is E_T_s1 plus a review or practice
            // suffix, and the File that FileUtil.createFile returns for it in that folder supplies
            // the path.
            String pdfSuffix = examId + "_" + wrongTag + "_" + sessionId;
            outPath = FileUtil.createFile(pdfSuffix + (isReview ? "_复习" : "_练习"), "pdf", 0, file)
                    .getAbsolutePath();
            outputPath = outPath;
            wrongTag = titlePrefix + examId + "错题巩固";
        } else if (resultType == 0) {
            String sessionPath = TextUtils.isEmpty(sessionId) ? "" : sessionId + "/";
            File pdfFile = new File(directoryPath + "/pdf" + sessionPath);
            if (!pdfFile.exists()) {
                pdfFile.mkdir();
            }
            // Unlike type 10001 the path is concatenated by hand, e.g. /d/pdfs1/T_E followed by
            // the suffix and .pdf, and no file is created here.
            String baseName = directoryPath + "/pdf" + sessionPath + wrongTag + "_" + examId;
            if (isReview) {
                baseName += "_复习.pdf";
            } else {
                baseName += "_练习.pdf";
            }
            outPath = baseName;
            outputPath = outPath;
            wrongTag += examId + "错题巩固";
        } else {
            // Raise-book files go directly into directoryPath, named from the title read at index
            // 2.
            if (isReview) {
                outPath = FileUtil.createFile(wrongTag + "_复习", "pdf", 0,
                        new File(directoryPath)).getAbsolutePath();
            } else {
                outPath = FileUtil.createFile(wrongTag + "_练习", "pdf", 0,
                        new File(directoryPath)).getAbsolutePath();
            }
            outputPath = outPath;
        }
        // Loaded only after data has arrived, since a missing system font may require a download;
        // no usable font gives a null result.
        BaseFont baseFont = loadFont();
        if (baseFont == null) {
            return null;
        }
        // Images are rendered into directoryPath/tmp, which prepareImages empties first and which
        // is emptied again after the creator has run.
        File pdfImagePath = new File(directoryPath + "/tmp");
        updateTaskName("正在下载图片");
        // A true return means the task was cancelled during rendering, and the export stops with a
        // null result.
        if (prepareImages(dataList, pdfImagePath, isReview)) {
            return null;
        }
        String outResult;
        try {
            // Both error types use ErrorPdfCreater with the original tag as title prefix; the
            // raise-book types use RaisePdfCreater with the title built above.
            if (queryType == 10001 || queryType == 10002) {
                outResult = new ErrorPdfCreater(baseFont, this, context).generateErrorPdf(outPath,
                        dataList, titlePrefix, examId, sessionId, isReview);
            } else {
                outResult = new RaisePdfCreater(baseFont, this, context).createPdf(outPath,
                        dataList, wrongTag, isReview);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            outResult = "";
        }
        FileUtil.deleteFiles(pdfImagePath);
        // 导出失败时删除已创建的文件
        if (TextUtils.isEmpty(outResult)) {
            // An empty or null outputPath skips the delete; a failed delete is only logged and the
            // empty result is returned either way.
            if (!TextUtils.isEmpty(outputPath) && !new File(outputPath).delete()) {
                LogUtils.e(TAG, "文件删除失败");
            }
        }
        return outResult;
    }

    protected void reportProgress(int progress) {
        // Wraps the value in an Integer array so the service's onProgressUpdate can cast it.
        publishProgress(new Integer[]{progress});
    }

    /**
     * Status text hook called on the worker thread; it does nothing unless a subclass overrides
     * it.
     */
    protected void updateTaskName(String taskName) {
    }

    /**
     * Renders each model's question pictures into one PNG and stores its path on the model; in
     * review mode, type 1 models also get their own answers and the first entry of getXbAnswers
     * rendered. Returns true when cancelled part way, false after every model was handled.
     */
    public boolean prepareImages(List<WrongExportModel> dataList, File temp, boolean isReview) {
        if (!temp.exists()) {
            temp.mkdir();
        }
        FileUtil.deleteFiles(temp);
        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            if (isCancelled()) {
                return true;
            }
            WrongExportModel model = dataList.get(i);
            model.setFilePath(saveMarkImage(model.getPictures(), temp));

            // Progress counts models, not images, and is sent after the question image: with 3
            // models it reads 33, 66 and 100.
            publishProgress(new Integer[]{(int) ((float) (i + 1) / count * 100)});
            if (model.getType() == 1 && isReview) {
                model.setMyAnswerPath(saveMarkImage(model.getMyAnswers(), temp));
                List<List<String>> xbAnswers = model.getXbAnswers();
                if (!ListUtils.isEmpty(xbAnswers)) {
                    model.setXbAnswerPath(saveMarkImage(xbAnswers.get(0), temp));
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a null or empty list, or when combining or saving fails; otherwise the
     * absolute path of a PNG named by the current time in milliseconds.
     */
    private String saveMarkImage(List<String> content, File dir) {
        if (ListUtils.isEmpty(content)) {
            return null;
        }
        String path = null;
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try {
            Bitmap bitmap = MarkPaperUtils.combinePaperImages(context, content, null);
            if (bitmap != null && FileUtil.saveBitmap(bitmap, file)) {
                path = file.getAbsolutePath();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return path;
    }

    /**
     * Prefers the system Noto CJK font, then a DroidSansFallback copy in the app cache dir that is
     * downloaded on first use; returns null when neither loads.
     */
    private BaseFont loadFont() {
        BaseFont baseFont = createFont(NOTO_FONT_PATH);
        if (baseFont == null) {
            File cacheDir = context.getCacheDir();
            File defaultFile = new File(cacheDir, "DroidSansFallback.ttf");
            if (ensureFontFile(defaultFile)) {
                baseFont = createFont(defaultFile.getAbsolutePath());
            }
        }
        return baseFont;
    }

    private BaseFont createFont(String path) {
        BaseFont baseFont;
        try {
            // Identity-H with embedding set to true lets the PDF show Unicode text such as Chinese
            // using this font's glyphs; a load failure is logged and gives null.
            baseFont = BaseFont.createFont(path, "Identity-H", true);
        } catch (DocumentException | IOException e) {
            baseFont = null;
            LogUtils.e(TAG, e.getMessage());
        }
        return baseFont;
    }

    private boolean ensureFontFile(File defaultFile) {
        // A zero-length file counts as missing, so an earlier empty download is retried; an
        // existing non-empty file is used as is.
        if (!defaultFile.exists() || defaultFile.length() <= 0) {
            String url = fetchFontUrl();
            if (!TextUtils.isEmpty(url)) {
                updateTaskName("正在加载字体");
                return DownloadUtils.downloadFileWithProgress(url, defaultFile, new OnProgressListener() {
                    @Override
                    public void onProgress(long curr, long total) {
                        // Font download progress goes through the same channel as image rendering,
                        // e.g. 512 of 2048 bytes reports 25; multiplying before dividing keeps the
                        // long arithmetic from truncating to 0.
                        reportProgress((int) ((curr * 100) / total));
                    }
                });
            }
            return false;
        }
        return true;
    }

    /**
     * Queries all questions of the paper and maps them to export models; returns null when the
     * request throws or the body, data or question list is missing.
     */
    private List<WrongExportModel> fetchRaiseBookQuestions(String examId, boolean isMark) {
        Call<YxHttpResult<RaiseBookExamPaperQuestionList>> call = tikuService
                .fetchRaiseBookExamPaperCall(examId, "all");
        YxHttpResult<RaiseBookExamPaperQuestionList> result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        if (result == null) {
            return null;
        }
        RaiseBookExamPaperQuestionList bookList = result.getData();
        if (bookList == null || bookList.getQuestions() == null) {
            return null;
        }
        List<RaiseBookExamPaperQuestionList.ExamPaperQuestion> list = bookList.getQuestions();
        List<WrongExportModel> dataList = new ArrayList<>();
        for (RaiseBookExamPaperQuestionList.ExamPaperQuestion question : list) {
            // isMark is true for type 10004; both branches map a question the same way and differ
            // only in the aplus filter.
            if (isMark) {
                WrongExportModel model = new WrongExportModel();
                model.setShortName(question.getName());
                model.setPictures(question.getDataUrl());
                model.setHideXbAnswer(question.isHideXbAnswer());
                if (question.getAnswer() != null) {
                    RaiseBookExamPaperQuestionList.Answer answer = question.getAnswer();
                    // An excellent answer makes a type 1 model carrying all answer content lists,
                    // later rendered in review mode; any other answer type gives type 2 with only
                    // the first text of the first list.
                    if (TextUtils.equals(answer.getType(), "excellent")) {
                        model.setType(1);
                        if (question.getAnswer().getContents() != null) {
                            model.setXbAnswers(question.getAnswer().getContents());
                        }
                    } else {
                        model.setType(2);
                        List<List<String>> contents = answer.getContents();
                        if (contents != null && contents.size() > 0) {
                            List<String> firstAnswerTexts = contents.get(0);
                            if (firstAnswerTexts != null && firstAnswerTexts.size() > 0) {
                                model.setAnswer(firstAnswerTexts.get(0));
                            }
                        }
                    }
                }
                dataList.add(model);
            } else if (TextUtils.equals(question.getType(), "aplus")) {
                WrongExportModel model = new WrongExportModel();
                model.setShortName(question.getName());
                model.setPictures(question.getDataUrl());
                model.setHideXbAnswer(question.isHideXbAnswer());
                if (question.getAnswer() != null) {
                    RaiseBookExamPaperQuestionList.Answer answer = question.getAnswer();
                    if (TextUtils.equals(answer.getType(), "excellent")) {
                        model.setType(1);
                        if (question.getAnswer().getContents() != null) {
                            model.setXbAnswers(question.getAnswer().getContents());
                        }
                    } else {
                        model.setType(2);
                        List<List<String>> contents = answer.getContents();
                        if (contents != null && contents.size() > 0) {
                            List<String> firstAnswerTexts = contents.get(0);
                            if (firstAnswerTexts != null && firstAnswerTexts.size() > 0) {
                                model.setAnswer(firstAnswerTexts.get(0));
                            }
                        }
                    }
                }
                dataList.add(model);
            }
        }
        return dataList;
    }

    /**
     * Returns null when no call is built, the request throws or the body is null, and returns a
     * null or empty data list as it came. Otherwise every model gets its score flag from the
     * school config and only models with at least one picture are kept, so the result can still be
     * empty.
     */
    public List<WrongExportModel> fetchErrorItems(String examId, String errorTag) {
        Call<YxHttpResult<List<WrongExportModel>>> call = wrongItemsService
                .callExamItems(examId, errorTag);
        if (call == null) {
            return null;
        }
        Response<YxHttpResult<List<WrongExportModel>>> response = null;
        try {
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        YxHttpResult<List<WrongExportModel>> result = null;
        if (response != null) {
            result = response.body();
        }
        if (result == null) {
            return null;
        }
        List<WrongExportModel> list = result.getData();
        List<WrongExportModel> dataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (WrongExportModel model : list) {
                model.setIsScore(ExamPref.getSchoolConfig().isScore(model.getExamId()));
                if (model.getPictures() != null && model.getPictures().size() > 0) {
                    dataList.add(model);
                }
            }
        } else {
            return list;
        }
        return dataList;
    }

    /**
     * Same handling as fetchErrorItems, but the query goes through callSemesterItems.
     */
    public List<WrongExportModel> fetchWrongItems(String semester, String errorTags) {
        Call<YxHttpResult<List<WrongExportModel>>> call = wrongItemsService
                .callSemesterItems(semester, errorTags);
        if (call == null) {
            return null;
        }
        Response<YxHttpResult<List<WrongExportModel>>> response = null;
        try {
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        YxHttpResult<List<WrongExportModel>> result = null;
        if (response != null) {
            result = response.body();
        }
        if (result == null) {
            return null;
        }
        List<WrongExportModel> list = result.getData();
        List<WrongExportModel> dataList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (WrongExportModel model : list) {
                model.setIsScore(ExamPref.getSchoolConfig().isScore(model.getExamId()));
                if (model.getPictures() != null && model.getPictures().size() > 0) {
                    dataList.add(model);
                }
            }
        } else {
            return list;
        }
        return dataList;
    }

    public void reportQuestion(String questionId) {
        TikuService tikuService = ServiceCreator
                .create(TikuService.class);
        // The response goes to a default subscriber after thread switching and nothing is
        // returned, so the caller cannot see whether recording succeeded.
        tikuService.recordDownloadTimes(questionId).compose(YxSchedulers.switchThread()).subscribeWith(new YxSubscriber<YxHttpResult>());
    }

    private String fetchFontUrl() {
        ImageService imageService = ServiceCreator.create(ImageService.class);
        // Unlike the item fetches, a non-successful HTTP status counts as failure here; any
        // failure gives null, which makes ensureFontFile return false.
        Call<YxHttpResult<KSUrl>> call = imageService.getAuthUrlCall("hfs2", "DroidSansFallback.ttf");
        if (call == null) {
            return null;
        }
        Response<YxHttpResult<KSUrl>> response = null;
        try {
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        YxHttpResult<KSUrl> result = null;
        if (response != null && response.isSuccessful()) {
            result = response.body();
        }
        if (result != null && result.getData() != null) {
            return result.getData().getUrl();
        }
        return null;
    }

    /**
     * Returns the request as a Flowable; the caller subscribes to it and handles threading.
     */
    public Flowable<YxHttpResult<AddNoteRep>> addNote(String itemId, String content,
                                                      String pics) {
        return wrongItemsService.addNote(itemId, new NoteReq(content, pics));
    }

    public Flowable<YxHttpResult> removeNote(String noteId) {
        return wrongItemsService.deleteNote(noteId);
    }
}

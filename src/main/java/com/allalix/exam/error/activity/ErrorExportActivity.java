/*
 * Lets the user pick a subject and then either several exams or one semester of wrong questions,
 * and exports that choice as a PDF through PdfApi. onCreate builds the views and selects the first
 * subject, then injects and starts mPdfApi, which onDestroy stops. currentMode is switched by the
 * two radio buttons and decides which adapter fills semesterList and which export or statistics
 * call runs. Pressing export runs canExport, and then a bottom dialog offers an export with or
 * without answers. startExport then either writes the PDF once storage permission is granted or,
 * when isStudentFree is false, fetches statistics and shows a membership dialog.
 */
package com.allalix.exam.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.exam.ClientCompat;
import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.adapter.ErrorExportExamAdapter;
import com.allalix.exam.error.adapter.ErrorExportSemesterAdapter;
import com.allalix.exam.error.adapter.ErrorExportSubjectAdapter;
import com.allalix.exam.error.export.ErrorExportedDisplayActivity;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.api.exam.PdfApi;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.room.student.impl.WrongSubjectImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.permission.Granter;
import com.allalix.permission.callback.OnGrantedListener;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.DateUtils;
import com.allalix.utils.FileUtil;
import com.allalix.utils.ListUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.wrongItems.WrongItemsService;
import com.allalix.yxrequest.wrongItems.entity.WrongSemester;
import com.allalix.yxrequest.wrongItems.entity.WrongStatistics;
import com.allalix.yxrequest.wrongItems.entity.WrongSubject;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 错题导出
 */
@Route(path = "/error/ErrorExportActivity")
public class ErrorExportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Selection in this adapter decides the chosen subject; canExport and exportPdf read it
     * through getSelectedSubject.
     */
    private ErrorExportSubjectAdapter subjectAdapter;
    private ErrorExportSemesterAdapter semesterAdapter;
    private ErrorExportExamAdapter examAdapter;
    /**
     * Read from the local store in initViews; selectSubject indexes this list with the adapter
     * position, which works because the adapter is given this same list.
     */
    private List<WrongSubject> subjects;
    /**
     * One RecyclerView serves both modes: it holds examAdapter in EXAM_MODE and semesterAdapter in
     * SEMESTER_MODE.
     */
    private RecyclerView semesterList;
    /**
     * Built on the first showExportDialog call and reused afterwards; startExport dismisses it.
     */
    private YxBottomDialog exportDialog;
    private RadioButton examRadio;
    private RadioButton semesterRadio;
    /**
     * Mode values also go to PdfApi as the first export argument, sent as the strings "10001" and
     * "10002".
     */
    private static final int EXAM_MODE = 10001; // 按考试导出
    private static final int SEMESTER_MODE = 10002;// 按学期导出
    /**
     * Kept in step with the adapter selection and null when no subject is selected; in that case a
     * mode switch leaves the list as it is.
     */
    private WrongSubject selectedSubject;

    /**
     * Filled by ARouter.inject in onCreate and null before that call.
     */
    @Autowired
    public PdfApi mPdfApi;

    /**
     * Assigned after initViews, which is in time because it is read only inside click handlers.
     */
    private Granter granter;

    private WrongItemsService wrongItemsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_export);
        initViews();

        // Injection must come before init and start, since both dereference mPdfApi.
        ARouter.getInstance().inject(this);
        mPdfApi.init(this, true);
        mPdfApi.start();

        granter = Granter.with(this);
        wrongItemsService = ServiceCreator.create(WrongItemsService.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the start call made in onCreate.
        mPdfApi.stop();
    }

    private void initViews() {
        initTitleBar();
        RecyclerView subjectView = (RecyclerView) findViewById(R.id.lv_content);
        // Subjects are laid out four per row.
        subjectView.setLayoutManager(new GridLayoutManager(this, 4));
        subjectView.setFocusable(false);
        subjectAdapter = new ErrorExportSubjectAdapter(this);
        subjectAdapter.setEmptyView(findViewById(R.id.tv_nodate_error));
        subjectView.setAdapter(subjectAdapter);
        subjects = WrongSubjectImpl.INSTANCE.getWrongSubjects();
        subjectAdapter.setItems(subjects);

        subjectAdapter.setOnSubjectClickListener((itemView, position) -> selectSubject(position));

        semesterList = (RecyclerView) findViewById(R.id.lv_semester);
        semesterList.setNestedScrollingEnabled(false);
        semesterList.setLayoutManager(new LinearLayoutManager(this));
        semesterList.setFocusable(false);
        semesterAdapter = new ErrorExportSemesterAdapter(this);
        // Semesters toggle as a single selection while exams toggle independently, so several
        // exams but only one semester can be exported at once.
        semesterAdapter.setOnItemClickListener((itemView, position) -> semesterAdapter.toggleSingleSelection(position));
        examAdapter = new ErrorExportExamAdapter(this);
        examAdapter.setOnItemClickListener((itemView, position) -> examAdapter.toggleSelection(position));

        // examAdapter is attached first because currentMode starts as EXAM_MODE.
        semesterList.setAdapter(examAdapter);
        Button exportButton = (Button) findViewById(R.id.export);
        exportButton.setOnClickListener(this);
        // Only a null item list disables the button; with an empty list it stays enabled and
        // canExport does the checking.
        if (subjectAdapter.getItems() == null) {
            exportButton.setEnabled(false);
        }
        examRadio = (RadioButton) findViewById(R.id.exam_rb);
        semesterRadio = (RadioButton) findViewById(R.id.semester_rb);
        examRadio.setOnClickListener(this);
        semesterRadio.setOnClickListener(this);

        // currentMode already holds EXAM_MODE here because field initializers run before onCreate,
        // even though the field is declared further down.
        updateModeViews();
        // With at least one subject, the first is logged and selected, which also attaches and
        // fills the exam list.
        int defaultSubject = 0;
        if (subjects != null && subjects.size() > 0) {
            ErrorLogServerManager.logDcEntry(Subject.getSubjectValue(subjects.get(defaultSubject).getSubject()));
            selectSubject(defaultSubject);
        }
    }

    private void initTitleBar() {
        YxTitleBar titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setOnLeftButtonClickListener(v -> finish());
        // The right title button opens the list of exported files, but only after both storage
        // permissions are granted.
        titleBar.setOnRightButtonClickListener(v -> granter.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new OnGrantedListener() {
            @Override
            public void onGranted() {
                UmengEvent.onEvent(ErrorExportActivity.this, "exam_dcctb_Bydc");
                startActivity(new Intent(ErrorExportActivity.this, ErrorExportedDisplayActivity.class));
            }
        }));
    }

    private void selectSubject(int position) {
        // The adapter may hold no selection after the toggle, so the subject is taken from the
        // list only when one is still selected; otherwise null goes to selectedSubject and the
        // adapter.
        subjectAdapter.toggleSingleSelection(position);
        WrongSubject wrongSubject = subjectAdapter.getSelectedSubject() != null ? subjects.get(position) : null;
        selectedSubject = wrongSubject;
        if (selectedSubject != null) {
            ErrorLogServerManager.logDcEntry(Subject.getSubjectValue(selectedSubject.getSubject()));
        }
        // Only the adapter for the current mode is reattached and given the subject; the other
        // keeps its old subject until the mode switches.
        if (currentMode == SEMESTER_MODE) {
            semesterList.setAdapter(null);
            semesterList.setAdapter(semesterAdapter);// 先刷新一下
            semesterAdapter.setSubject(wrongSubject);
        } else if (currentMode == EXAM_MODE) {
            semesterList.setAdapter(null);
            semesterList.setAdapter(examAdapter);
            examAdapter.setSubject(wrongSubject);
        }
    }

    private void showExportDialog() {
        // The first option exports questions only and the second exports questions with answers;
        // they call startExport with false and true.
        if (exportDialog == null) {
            String firstLabel = "仅导错题，不导答案(用于练习)";
            String secondLabel = "导出错题和答案(用于复习)";
            YxBottomDialog.Builder builder = DialogUtil.createBottomDialog(this, firstLabel, secondLabel, v -> startExport(false), v -> startExport(true));
            builder.setCanceledOnTouchOutside(true)
                    .setNegativeButton(ClientCompat.String.exportErrorNegativeButton(), null);
            exportDialog = builder.create();
        }
        exportDialog.show();
    }

    private void startExport(boolean isStandardClient) {
        // When isStudentFree is false no file is written; the statistics for the selection are
        // fetched and shown with a membership offer.
        if (!HfsCommonPref.isStudentFree()) {
            // 先获取统计信息
            loadStatistics();
            exportDialog.dismiss();
            return;
        }
        // The dialog is dismissed only in the granted callback, so the export runs only after both
        // storage permissions are granted.
        granter.permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").request(new OnGrantedListener() {
            @Override
            public void onGranted() {
                exportPdf(isStandardClient);
                exportDialog.dismiss();
            }
        });
    }

    private void exportPdf(boolean isStandardClient) {
        // Files go under the storage root that canExport has already checked is non-empty.
        String filePath = FileUtil.getSdCardPath();

        // The folder ErrorExportedDisplayActivity lists: a parent bound to a student writes under the
        // student's id, everyone else under their own.
        String studentId = HfsCommonPref.isParent() && HfsCommonPref.hasBindStudent()
                ? ExamPref.getStudentId() : ExamPref.getUserId();

        // Both branches assume a selected subject and a selection; canExport checks both before
        // the dialog that leads here can open.
        if (currentMode == EXAM_MODE) {
            List<WrongSubject.WrongExam> selectedExams = examAdapter.getSelectedExams();
            String subject = subjectAdapter.getSelectedSubject().getSubject();
            String examIds = joinExamIds(selectedExams);
            // Exam exports carry a formatted current time, while semester exports carry the
            // semester name instead.
            long timestamp = System.currentTimeMillis();
            String nowTime = DateUtils.formatTime(timestamp);
            // Flags are sent as strings; for example, an exam-mode export with answers passes
            // "10001" and "true".
            mPdfApi.exportByExam(String.valueOf(EXAM_MODE), subject, examIds, filePath, String.valueOf(isStandardClient), nowTime, studentId);
        } else if (currentMode == SEMESTER_MODE) {
            WrongSemester semester = semesterAdapter.getSelectedSemester();
            String subject = subjectAdapter.getSelectedSubject().getSubject();
            String semesterName = semester.getName();
            mPdfApi.exportBySemester(String.valueOf(SEMESTER_MODE), subject, semesterName, filePath, String.valueOf(isStandardClient), studentId);
        }
    }

    private void updateModeViews() {
        // The checked button gets color c01 and the other gets r07; a mode outside the two leaves
        // both unchanged.
        if (currentMode == EXAM_MODE) {
            examRadio.setChecked(true);
            examRadio.setTextColor(getResources().getColor(R.color.c01));
            semesterRadio.setChecked(false);
            semesterRadio.setTextColor(getResources().getColor(R.color.r07));
        } else if (currentMode == SEMESTER_MODE) {
            examRadio.setChecked(false);
            examRadio.setTextColor(getResources().getColor(R.color.r07));
            semesterRadio.setChecked(true);
            semesterRadio.setTextColor(getResources().getColor(R.color.c01));
        }
    }

    /**
     * This class assigns only EXAM_MODE or SEMESTER_MODE, so the throwing branch in loadStatistics
     * is not reached from here.
     */
    private int currentMode = EXAM_MODE;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.export) {
            // When canExport returns false it has already shown its own message or network prompt.
            if (canExport()) {
                showExportDialog();
            }
        } else if (v.getId() == R.id.exam_rb) {
            currentMode = EXAM_MODE;
            updateModeViews();
            // Without a selected subject the radio only changes the mode and colors; the list is
            // swapped on the next selectSubject call.
            if (selectedSubject != null) {
                semesterList.setAdapter(null);
                semesterList.setAdapter(examAdapter);
                examAdapter.setSubject(selectedSubject);
            }
            LogUtils.logEvent("ctb_dc_exam_click");
        } else if (v.getId() == R.id.semester_rb) {
            currentMode = SEMESTER_MODE;
            updateModeViews();
            if (selectedSubject != null) {
                semesterList.setAdapter(null);
                semesterList.setAdapter(semesterAdapter);
                semesterAdapter.setSubject(selectedSubject);
            }
            LogUtils.logEvent("ctb_dc_term_click");
        }
    }

    /**
     * Checks run in order: storage, subject, the selection for the current mode, then network; the
     * first failure shows a message and stops.
     */
    private boolean canExport() {
        String filePath = FileUtil.getSdCardPath();
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.show(this, "未发现有效的存储卡");
            return false;
        }
        if (subjectAdapter.getSelectedSubject() == null) {
            ToastUtils.show(this, "请先选择一个学科");
            return false;
        } else {
            if (currentMode == EXAM_MODE) {
                if (ListUtils.isEmpty(examAdapter.getSelectedExams())) {
                    ToastUtils.show(this, "请先至少选择一个考试");
                    return false;
                }
            } else if (currentMode == SEMESTER_MODE) {
                if (semesterAdapter.getSelectedSemester() == null) {
                    ToastUtils.show(this, "请先选择一个学期");
                    return false;
                }
            }
        }
        // Off Wi-Fi this still returns false, but confirming the prompt opens the export dialog
        // directly, since every earlier check has already passed.
        if (!NetWorkStateUtils.isWifi(this)) {
            DialogUtil.createTitleDialog(this, "当前处于非WIFI环境中\n导出可能需要大量流量\n仍要导出？")
                    .setPositiveButton("确认", (d, i) -> showExportDialog())
                    .setNegativeButton(R.string.cancel, null).create().show();
            return false;
        }
        return true;
    }

    /**
     * Returns without a request when the current mode has no selection; otherwise the response
     * arrives asynchronously and ends in showScoreDialog.
     */
    private void loadStatistics() {
        Flowable<YxHttpResult<WrongStatistics>> statisticsFlowable;
        if (currentMode == EXAM_MODE) {
            List<WrongSubject.WrongExam> examList = examAdapter.getSelectedExams();
            if (ListUtils.isEmpty(examList)) {
                return;
            }
            String examIds = joinExamIds(examList);
            // Uses the selectedSubject field rather than the adapter; selectSubject keeps the two
            // in step.
            String subject = selectedSubject.getSubject();
            statisticsFlowable = wrongItemsService.fetchExamStatistics(examIds, subject);
        } else if (currentMode == SEMESTER_MODE) {
            WrongSemester wrongSemester = semesterAdapter.getSelectedSemester();
            if (wrongSemester == null) {
                return;
            }
            // For semesters the request's first argument is the semester name.
            String nowTime = wrongSemester.getName();
            String subject = selectedSubject.getSubject();
            statisticsFlowable = wrongItemsService.fetchSemesterStatistics(nowTime, subject);
        } else {
            throw new UnsupportedOperationException();
        }
        // The subscription is handed to addDisposable, and results arrive through
        // YxSubscriber.onResult.
        addDisposable((Disposable) statisticsFlowable.compose(YxSchedulers.switchThread()).subscribeWith(new YxSubscriber<YxHttpResult<WrongStatistics>>() {
            @Override
            public void onResult(YxHttpResult<WrongStatistics> wrongStatisticsYxHttpResult) {
                if (wrongStatisticsYxHttpResult.isSuccess()) {
                    showScoreDialog(wrongStatisticsYxHttpResult.getData().getCuotiScore(), wrongStatisticsYxHttpResult.getData().getCuotiExportNum());
                } else {
                    // A failed result shows the dialog as if nothing were exportable: the zero
                    // count picks the empty text.
                    showScoreDialog(0f, 0);
                }
            }
        }));
    }

    /**
     * Joins ids with commas and no trailing separator; for example, ids 11, 12, 13 give
     * "11,12,13", and an empty list gives an empty string.
     */
    private String joinExamIds(List<WrongSubject.WrongExam> examList) {
        String examIds = "";
        for (int i = 0; i < examList.size(); i++) {
            WrongSubject.WrongExam wrongExam = examList.get(i);
            examIds += wrongExam.getExamId();
            if (i != examList.size() - 1) {
                examIds += ",";
            }
        }
        return examIds;
    }

    private void showScoreDialog(float score, int exportNum) {
        CharSequence title;
        // A zero count shows a fixed text and ignores the score; otherwise the score and count are
        // formatted into an HTML string resource.
        if (exportNum == 0) {
            title = getString(ClientCompat.String.exportErrorContentEmpty());
        } else {
            title = Html.fromHtml(getString(ClientCompat.String.exportErrorContent(), CommonUtils.formatFloat(score), String.valueOf(exportNum)));
        }
        DialogUtil.createTextDialog(this, title, ClientCompat.String.exportErrorTitle()).setNegativeButton(ClientCompat.String.exportErrorNegativeButton(), null)
                .setPositiveButton(R.string.become_member, (di, i) -> {
                    di.dismiss();
                    UmengEvent.onEvent(this, "exam_Rdcctb_Bkthy");
                    ARouter.getInstance().build("/app/memberCenter").navigation();
                })
                .setMessage(title).create().show();
    }

}

/*
 * Collects student name, phone, grade, subject and a note after payment and submits them as the
 * order note for the payment id from the intent. Grade and subject come from bottom list dialogs
 * built on first use; confirm checks the fields in order, and only a fully valid form reaches
 * submitOrder. Both exits go through finishWithResult: a successful submit passes true and
 * confirming the leave dialog passes false, so the list screen can tell them apart. The support
 * contact line is requested in onCreate and made visible only when a successful result arrives.
 */
package com.allalix.user.recharge.fudaolessonpackages.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.dialog.YxBottomDialog;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;
import com.allalix.user.recharge.fudaolessonpackages.FudaoLessonTask;
import com.allalix.user.recharge.fudaolessonpackages.adapter.FudaoSelectAdapter;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.config.entity.FudaoGoodKefu;
import com.allalix.yxrequest.payments.request.AddOrderNoteReq;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 辅导课程支付成功填写信息页
 */
public class FudaoPaySuccessfulActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_select_grade)
    TextView mTvSelectGrade;
    @BindView(R.id.tv_select_subject)
    TextView mTvSelectSubject;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.tv_fudao_phone)
    TextView mTvFudaoPhone;
    @BindView(R.id.title)
    YxTitleContainer mTitle;

    /**
     * Filled once by initOptions; each selection adapter receives its list when its dialog is
     * first built.
     */
    private List<String> gradeList = new ArrayList<>(), subjectList = new ArrayList<>();

    /**
     * One task instance serves both the note submission and the support-contact load.
     */
    private FudaoLessonTask lessonTask = new FudaoLessonTask();
    /**
     * Each dialog is built on first use and reused on later taps, so its adapter keeps the last
     * selection.
     */
    private YxBottomDialog gradeDialog, subjectDialog;
    private YxAlertDialog backDialog;
    public static final String EXTRA_PAYMENT_ID = "extra_payment_id";
    /**
     * Read from the intent in onCreate and passed as-is to submitOrderNote.
     */
    private String paymentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fudao_successful);
        ButterKnife.bind(this);
        // The title bar's back action goes through the same leave confirmation as the hardware
        // back key.
        mTitle.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                backPop();
            }
        });
        paymentId = getIntent().getStringExtra(EXTRA_PAYMENT_ID);
        // The name field is prefilled with the active student id and the phone field with the
        // cached phone number; the user can edit both before confirming.
        mEtName.setText(HfsCommonPref.getActiveStudentId());
        mEtPhone.setText(HfsCommonPref.getPhoneNumber());
        initOptions();
        loadKefuInfo();
    }

    /**
     * Appends to the lists, so it must run once per instance; a second call would duplicate every
     * option.
     */
    void initOptions() {
        gradeList.add("初一");
        gradeList.add("初二");
        gradeList.add("初三");
        gradeList.add("初四");
        gradeList.add("高一");
        gradeList.add("高二");
        gradeList.add("高三");

        subjectList.add("语文");
        subjectList.add("数学");
        subjectList.add("英语");
        subjectList.add("物理");
        subjectList.add("化学");
        subjectList.add("生物");
        subjectList.add("历史");
        subjectList.add("地理");
        subjectList.add("政治");
    }

    @Override
    public void onBackPressed() {
        backPop();
    }

    /**
     * 确认是否离开
     */
    public void backPop() {
        // The leave dialog is built once; its confirm button finishes with false, and its cancel
        // button only closes the dialog.
        if (backDialog == null) {
            backDialog = DialogUtil.createTitleDialog(this, "您需要确认相关信息，否则老师会找不到你欧~ \n是否确认要离开？")
                    .setPositiveButton("确认", (di, i) -> finishWithResult(false))
                    .setNegativeButton("取消", null)
                    .setCancelable(true)
                    .create();
        }
        backDialog.show();
    }

    @OnClick(R.id.tv_select_grade)
    void selectGrade() {
        if (gradeDialog == null) {
            FudaoSelectAdapter adapter = new FudaoSelectAdapter(this);
            adapter.setItems(gradeList);
            gradeDialog = createSelectDialog(adapter, "选择年级", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    // With nothing selected the handler returns before dismiss, so the dialog
                    // stays up and only a toast appears.
                    String select = adapter.getSelectedItem();
                    if (TextUtils.isEmpty(select)) {
                        ToastUtils.show(FudaoPaySuccessfulActivity.this, "请选择年级");
                        return;
                    }
                    mTvSelectGrade.setText(select);
                    gradeDialog.dismiss();
                }
            });
        }
        gradeDialog.show();
    }

    @OnClick(R.id.tv_select_subject)
    void selectSubject() {
        if (subjectDialog == null) {
            FudaoSelectAdapter adapter = new FudaoSelectAdapter(this);
            adapter.setItems(subjectList);
            subjectDialog = createSelectDialog(adapter, "选择辅导学科", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int i) {
                    String select = adapter.getSelectedItem();
                    if (TextUtils.isEmpty(select)) {
                        showToast("请选择辅导学科");
                        return;
                    }
                    mTvSelectSubject.setText(select);
                    subjectDialog.dismiss();
                }
            });
        }
        subjectDialog.show();
    }

    /**
     * Shared builder for both selectors; the title and the confirm listener vary, and the cancel
     * button has no listener.
     */
    YxBottomDialog createSelectDialog(FudaoSelectAdapter adapter, String title, DialogInterface.OnClickListener listener) {
        return DialogUtil.createListDialog(this, adapter)
                .setPositiveButton("确认", listener)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .setTitle(title)
                .create();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        String name = mEtName.getText().toString();
        String phoneNum = mEtPhone.getText().toString();
        String extra = mEtNote.getText().toString();
        String grade = mTvSelectGrade.getText().toString();
        String subject = mTvSelectSubject.getText().toString();

        // The name is checked trimmed, so only spaces counts as empty, but the untrimmed text is
        // what gets sent. The phone gets an empty check first for its own message, then the format
        // check.
        if (TextUtils.isEmpty(name.trim())) {
            showToast("请输入学生姓名");
        } else if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入11位手机号");
        } else if (!CommonUtils.isPhoneNumber(phoneNum)) {
            showToast("输入手机格式有误");
        } else if (TextUtils.isEmpty(grade)) {
            showToast("请选择年级");
        } else if (TextUtils.isEmpty(subject)) {
            showToast("请选择辅导学科");
        } else {
            AddOrderNoteReq reqBody = new AddOrderNoteReq();
            reqBody.setName(name);
            reqBody.setPhone(phoneNum);
            reqBody.setGrade(grade);
            reqBody.setSubject(subject);
            // The note is optional and sent even when empty.
            reqBody.setExtra(extra);
            submitOrder(reqBody);
        }
    }

    void submitOrder(AddOrderNoteReq reqBody) {
        showProgress();
        // Progress shows until the stream ends; only onNext finishes the screen with true, so on a
        // failure the form stays for another try.
        addDisposable(lessonTask.submitOrderNote(paymentId, reqBody)
                .compose(YxResultChecker.checkResult())
                .doFinally(this::dismissProgress)
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onNext(YxHttpResult yxHttpResult) {
                        finishWithResult(true);
                    }
                }));
    }

    /**
     * 获取客服辅导课联系方式
     */
    void loadKefuInfo() {
        addDisposable(lessonTask.getKefu()
                .filter((Predicate<YxHttpResult<FudaoGoodKefu>>) YxHttpResult::isSuccess)
                .subscribeWith(new YxSubscriber<YxHttpResult<FudaoGoodKefu>>() {
                    @Override
                    public void onNext(YxHttpResult<FudaoGoodKefu> result) {
                        FudaoGoodKefu kefu = result.getData();
                        mTvFudaoPhone.setVisibility(View.VISIBLE);
                        // Telephone and WeChat fill the two format arguments of
                        // R.string.fudao_lesson_phone in that order.
                        String text = getString(R.string.fudao_lesson_phone, kefu.getTelephone(), kefu.getWechat());
                        mTvFudaoPhone.setText(text);
                    }
                }));
    }

    /**
     * Builds a synthetic result with code 0 (success) and the submit flag as data, returned with
     * RESULT_OK. The list screen reads the flag to decide whether to open the order list.
     */
    void finishWithResult(boolean isSubmit) {
        YxHttpResult<Boolean> result = new YxHttpResult<>();
        result.setCode(0);
        result.setData(isSubmit);
        Intent intent = new Intent();
        // The list screen reads this result from its stream and forwards it under the same
        // "yxHttpResult" key.
        intent.putExtra("yxHttpResult", result);
        setResult(RESULT_OK, intent);
        finish();
    }
}

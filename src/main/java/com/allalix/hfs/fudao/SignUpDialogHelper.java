/*
 * Runs the sign-up flow for a tutoring activity, acting as the view for the FuDaoSignUpPresenter
 * it creates in its constructor. Entry points either send a request at once from values saved in
 * HfsCommonPref, ask for a phone number first, or open a form with grade and subject pickers. Each
 * request goes out through presenter.signUp with the current activityId. The presenter reports
 * back through showSignUpSuccess and onSignUpResult, which both return early while suppressResult
 * is set, and the other view methods forward to the owning BaseActivity.
 */
package com.allalix.hfs.fudao;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.fudao.contract.FuDaoSignUpContract;
import com.allalix.hfs.fudao.presenter.FuDaoSignUpPresenter;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.hfs.view.WXAttentionFuDaoDialog;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.RxManager;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.student.Student;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SignUpDialogHelper implements FuDaoSignUpContract.FuDaoSignUpView {
    private BaseActivity activity;
    private YxAlertDialog alertDialog;
    private FuDaoSignUpContract.FuDaoSignUpBasePresenter presenter;
    /**
     * Both popups are built once in the constructor and reused by every form this helper shows;
     * each new form resets their selected positions.
     */
    private FuDaoSignUpPop subjectPop;
    private FuDaoSignUpPop gradePop;
    /**
     * Bound only when a form is shown; the picker listeners check these for null because they are
     * created earlier, in the constructor.
     */
    private TextView subjectText;
    private TextView gradeText;
    private DialogInterface.OnClickListener clickListener = null;
    private List<String> gradeList;
    private List<String> subjectList;

    /**
     * Last text typed in the phone input dialog, written on every text change and read when that
     * dialog's submit button is pressed.
     */
    private String phone;
    /**
     * Assigned in showSignUpForm. The picker item listeners use them without a null check, and a
     * picker can only be opened from its arrow after the arrow is bound.
     */
    private ImageView gradeArrow;
    private ImageView subjectArrow;
    /**
     * Statistics source tag. Only showSignUpDialogWithSource sets it, and it is sent by
     * submitWithPhone, by form submissions and by the EXAM_B log calls.
     */
    private String source;
    /**
     * Activity the next request is for; each public entry point overwrites it before sending or
     * showing anything.
     */
    private FuDaoActivityId activityId;
    private OnSignUpResultInterceptor resultInterceptor;

    /**
     * The presenter and both pickers are ready before any entry point runs; showSignUpForm relies
     * on gradeList and subjectList being filled here.
     */
    public SignUpDialogHelper(BaseActivity activity) {
        this.activity = activity;
        presenter = new FuDaoSignUpPresenter(this);
        initSubjectPicker();
        initGradePicker();
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 报名：为 true 时用已保存的资料直接提交，否则显示报名表单
     */
    public void showSignUpDialog(boolean isNotFirst, FuDaoActivityId activityId) {
        // Delegates with an empty source tag.
        showSignUpDialogWithSource(isNotFirst, activityId, "");
    }

    public void showSignUpDialogWithSource(boolean isNotFirst, FuDaoActivityId activityId,
                                           String source) {
        this.source = source;
        this.activityId = activityId;
        // Cleared so an earlier signUpSilently call cannot silence this sign-up's result.
        this.suppressResult = false;
        // true sends at once when a phone is saved, or opens the form titled for a missing phone
        // when none is; false always opens the form with the fill-in title.
        if (isNotFirst) {
            submitWithPhone();
        } else {
            showTip("请填写资料");
        }
    }

    /**
     * Unlike submitWithPhone, a missing saved phone opens the small phone input dialog, not the
     * full form, and no source tag is sent.
     */
    public void startSignUp(FuDaoActivityId activityId) {
        this.activityId = activityId;
        this.suppressResult = false;
        submitSignUp();
    }

    /**
     * 使用已保存的资料直接报名。
     */
    public void signUpWithDefaults(FuDaoActivityId activityId, boolean isAlreadySubscribed) {
        this.activityId = activityId;
        this.suppressResult = false;
        // Sends straight from saved values without checking the phone, always with the subject 数学
        // and an empty source.
        String phone = HfsCommonPref.getPhoneNumber();
        presenter.signUp(HfsCommonPref.getActiveStudentId(),
                Student.Grade.getGradeName(HfsCommonPref.getGrade()),
                phone, "数学", this.activityId, "");
    }

    /**
     * When true, both presenter callbacks return at once. Only signUpSilently sets it from its
     * argument; every other entry point resets it to false.
     */
    private boolean suppressResult;

    /**
     * The flag is set from the argument on every call; the other sign-up entry points clear it, so
     * it does not silence results of later normal sign-ups made through this helper.
     */
    public void signUpSilently(FuDaoActivityId activityId, boolean isAlreadySubscribed) {
        this.suppressResult = isAlreadySubscribed;
        this.activityId = activityId;
        String phone = HfsCommonPref.getPhoneNumber();
        presenter.signUp(HfsCommonPref.getActiveStudentId(),
                Student.Grade.getGradeName(HfsCommonPref.getGrade()),
                phone, "数学", this.activityId, "");
    }

    private void submitSignUp() {
        String phone = HfsCommonPref.getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            showPhoneInputDialog();
        } else {
            // The grade sent is the display name of the saved grade code, looked up through
            // Student.Grade.
            presenter.signUp(HfsCommonPref.getActiveStudentId(),
                    Student.Grade.getGradeName(HfsCommonPref.getGrade()),
                    phone, "数学", activityId, "");
        }
    }

    /**
     * The message text comes from the activity id's string resource, so what is shown depends on
     * which activity the presenter reported.
     */
    private void showReceivedDialog(FuDaoActivityId activityId) {
        DialogUtil.createResTextDialog(activity, activityId.getStringRes(),
                "收到")
                .setPositiveButton(activity.getResources().getString(R.string.i_know), null)
                .create().show();
    }

    private void showPhoneInputDialog() {
        DialogUtil.createInputDialog(activity, "请输入中国大陆11位手机号", new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole current text into the field on each change, so the submit
                // handler reads whatever was last typed.
                phone = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }).setPositiveButton("提交", (dialog, which) -> {
            // A failed check toasts and returns without closing, because dismiss on positive click
            // is turned off below; on success the request is sent and the dialog is closed by
            // hand.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(activity, "请填写11位手机号");
                return;
            }
            if (!CommonUtils.isMobileNumber(phone)) {
                ToastUtils.show(activity, "输入手机格式有误");
                return;
            }
            presenter.signUp(HfsCommonPref.getActiveStudentId(),
                    Student.Grade.getGradeName(HfsCommonPref.getGrade()),
                    phone, "数学", this.activityId, "");
            dialog.dismiss();
        }).setNegativeButton("不用了", null).setDismissOnPositiveClick(false)
                .setCanceledOnTouchOutside(true).create().show();
    }

    /**
     * Used by showSignUpDialogWithSource; it is the one path without a form that passes the source
     * tag through.
     */
    private void submitWithPhone() {
        String phone = HfsCommonPref.getPhoneNumber();
        if (TextUtils.isEmpty(phone)) {
            // 没有保存的手机号时显示报名表单
            showTip("请填写手机号");
        } else {
            presenter.signUp(HfsCommonPref.getActiveStudentId(),
                    Student.Grade.getGradeName(HfsCommonPref.getGrade()),
                    phone, "数学", activityId, source);
        }
    }

    private void showTip(String text) {
        showSignUpForm(text);
    }

    /**
     * Set true just before a form submit sends its request; the dismiss listener reads it to tell
     * a submit from a cancel.
     */
    private boolean submitted = false;

    /**
     * Builds a fresh dialog on each call and stores it in alertDialog, which the close and submit
     * handlers dismiss. Back and outside touches cannot cancel it, so it closes only through those
     * two handlers.
     */
    private void showSignUpForm(String title) {
        submitted = false;
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_fu_dao_sign_up,
                null);
        builder.setCustomView(view);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setOnDismissListener(dialog -> {
            // Any dismiss that did not come through a successful submit counts as a cancel and is
            // logged, but only for EXAM_B. submitted is reset each time a form is shown.
            if (!submitted && activityId == FuDaoActivityId.EXAM_B) {
                BossStatisticsUtils.logCjbg("ks_cjbg_yyydyfdqx_click", source);
            }
        });
        TextView titleText = view.findViewById(R.id.title);
        titleText.setText(title);
        ImageView closeIv = view.findViewById(R.id.close_iv);
        // Closes any open picker first, then the dialog, whose dismiss listener treats this close
        // as a cancel.
        closeIv.setOnClickListener(v -> {
            if (subjectPop != null && subjectPop.isShowing()) {
                subjectPop.dismiss();
            }
            if (gradePop != null && gradePop.isShowing()) {
                gradePop.dismiss();
            }
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });
        EditText nameText = view.findViewById(R.id.name_et);
        nameText.setText(HfsCommonPref.getActiveStudentId());
        RelativeLayout gradeRl = view.findViewById(R.id.grade_rl);
        gradeArrow = view.findViewById(R.id.grade_more_iv);
        // Toggles the grade popup below gradeRl and flips its arrow icon. An open subject popup is
        // closed first, so at most one picker shows at a time.
        gradeArrow.setOnClickListener(v -> {
            if (subjectPop != null && subjectPop.isShowing()) {
                subjectArrow.setImageResource(R.drawable.currency_icon_dropdown);
                subjectPop.dismiss();
            }
            if (gradePop.isShowing()) {
                gradePop.dismiss();
                gradeArrow.setImageResource(R.drawable.currency_icon_dropdown);
            } else {
                gradePop.showAsDropDownFixed(gradeRl);
                gradeArrow.setImageResource(R.drawable.currency_icon_dropup);
            }
        });
        gradeText = view.findViewById(R.id.grade_tv);
        gradeText.setText(Student.Grade.getGradeName(HfsCommonPref.getGrade()));
        if (!TextUtils.isEmpty(gradeText.getText())) {
            // Preselects the saved grade in the popup; indexOf gives -1 when the name is not among
            // the seven entries, and that value is passed on as is.
            int position = gradeList.indexOf(gradeText.getText().toString());
            gradePop.setSelectedPosition(position);
        }
        RelativeLayout subjectRl = view.findViewById(R.id.subject_rl);
        subjectArrow = view.findViewById(R.id.subject_more_iv);
        // Mirror of the grade toggle, for the subject popup.
        subjectArrow.setOnClickListener(v -> {
            if (gradePop != null && gradePop.isShowing()) {
                gradeArrow.setImageResource(R.drawable.currency_icon_dropdown);
                gradePop.dismiss();
            }
            if (subjectPop.isShowing()) {
                subjectPop.dismiss();
                subjectArrow.setImageResource(R.drawable.currency_icon_dropdown);
            } else {
                subjectArrow.setImageResource(R.drawable.currency_icon_dropup);
                subjectPop.showAsDropDownFixed(subjectRl);
            }
        });
        subjectText = view.findViewById(R.id.subject_tv);
        // The form always starts on 数学, position 0 in subjectList, whatever was picked in an
        // earlier form.
        subjectText.setText("数学");
        if (!TextUtils.isEmpty(subjectText.getText())) {
            int position = subjectList.indexOf(subjectText.getText().toString());
            subjectPop.setSelectedPosition(position);
        }

        EditText phoneText = view.findViewById(R.id.phone_et);
        // Prefilled from the saved phone; the user may edit it before submitting.
        phoneText.setText(HfsCommonPref.getPhoneNumber());
        Button submitBtn = view.findViewById(R.id.sign_up_btn);
        submitBtn.setOnClickListener(v -> {
            // Checks run in this order: empty phone, phone format, grade, subject, name. The first
            // failure toasts and returns, leaving the form open.
            if (TextUtils.isEmpty(phoneText.getText())) {
                ToastUtils.show(activity, "请填写11位手机号");
                return;
            }
            if (!CommonUtils.isMobileNumber(phoneText.getText().toString())) {
                ToastUtils.show(activity, "输入手机格式有误");
                return;
            }
            if (TextUtils.isEmpty(gradeText.getText())) {
                ToastUtils.show(activity, "请填写年级");
                return;
            }
            if (TextUtils.isEmpty(subjectText.getText())) {
                ToastUtils.show(activity, "请填写学科");
                return;
            }
            if (TextUtils.isEmpty(nameText.getText())) {
                ToastUtils.show(activity, "请填写姓名");
                return;
            }
            if (activityId == FuDaoActivityId.EXAM_B) {
                BossStatisticsUtils.logCjbg("ks_cjbg_yyydyfdljbm_click", source);
            }
            // Set before the dialog is dismissed so the dismiss listener sees a submit and skips
            // the cancel event.
            submitted = true;
            presenter.signUp(nameText.getText().toString(),
                    gradeText.getText().toString(),
                    phoneText.getText().toString(),
                    subjectText.getText().toString(), activityId, source);
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        // The builder's stock action buttons are hidden because the custom view's own submit and
        // close controls drive the dialog.
        alertDialog.getActionButton(YxAlertDialog.NEGATIVE_INDEX).setVisibility(View.GONE);
        alertDialog.getActionButton(YxAlertDialog.POSITIVE_INDEX).setVisibility(View.GONE);
        alertDialog.show();
    }


    /**
     * Fixed list of seven grade names, also used for the form's preselection. The item listener
     * writes the picked name into the current form's grade text, records the position and closes
     * the popup.
     */
    private void initGradePicker() {
        gradePop = new FuDaoSignUpPop(activity);
        gradeList = new ArrayList<>();
        gradeList.add("初一");
        gradeList.add("初二");
        gradeList.add("初三");
        gradeList.add("初四");
        gradeList.add("高一");
        gradeList.add("高二");
        gradeList.add("高三");
        gradePop.setItems(gradeList);
        gradePop.setOnItemClickListener((pos, item) -> {
            if (gradeText != null) {
                gradeText.setText(item);
            }
            if (gradePop != null) {
                gradePop.setSelectedPosition(pos);
                gradePop.dismiss();
                gradeArrow.setImageResource(R.drawable.currency_icon_dropdown);
            }
        });
    }

    /**
     * Six subjects, with 数学 first to match the form's default; the item listener works like the
     * grade one.
     */
    private void initSubjectPicker() {
        subjectPop = new FuDaoSignUpPop(activity);
        subjectList = new ArrayList<>();
        subjectList.add("数学");
        subjectList.add("语文");
        subjectList.add("英语");
        subjectList.add("物理");
        subjectList.add("化学");
        subjectList.add("生物");
        subjectPop.setItems(subjectList);
        subjectPop.setOnItemClickListener((pos, item) -> {
            if (subjectText != null) {
                subjectText.setText(item);
            }
            if (subjectPop != null) {
                subjectPop.setSelectedPosition(pos);
                subjectPop.dismiss();
                subjectArrow.setImageResource(R.drawable.currency_icon_dropdown);
            }
        });
    }


    /**
     * View contract methods from here to showSignUpSuccess forward unchanged to the owning
     * activity, so the presenter's progress, toasts and subscriptions live on that activity.
     */
    @Override
    public void addDisposable(Disposable disposable) {
        activity.addDisposable(disposable);
    }

    @Override
    public RxManager getRxManager() {
        return activity.getRxManager();
    }

    @Override
    public void showProgress() {
        activity.showProgress();
    }

    @Override
    public void showProgress(String message) {
        activity.showProgress(message);
    }

    @Override
    public void showProgress(int resId) {
        activity.showProgress(resId);
    }

    @Override
    public void dismissProgress() {
        activity.dismissProgress();
    }

    @Override
    public Context context() {
        return activity.context();
    }

    @NotNull
    @Override
    public CompositeDisposable compositeDisposable() {
        return activity.compositeDisposable();
    }

    @Override
    public void showProgress(@NotNull String message, boolean isCancelable) {
        activity.showProgress(message, isCancelable);
    }

    @Override
    public void toast(int resId) {
        activity.toast(resId);
    }

    @Override
    public void toast(@NotNull String msg) {
        activity.toast(msg);
    }

    @NotNull
    @Override
    public Scheduler uiScheduler() {
        return activity.uiScheduler();
    }

    /**
     * A set interceptor replaces the default WXAttentionFuDaoDialog.
     */
    @Override
    public void showSignUpSuccess(FuDaoActivityId activityId) {
        if (suppressResult) return;
        if (resultInterceptor != null) {
            resultInterceptor.onSignUpResult();
        } else {
            WXAttentionFuDaoDialog wxAttentionFuDaoDialog = new WXAttentionFuDaoDialog(activity);
            wxAttentionFuDaoDialog.show();
        }
    }

    @Override
    public void onSignUpResult(YxHttpResult result, FuDaoActivityId activityId) {
        if (suppressResult) return;
        // Code 4315 shows the received dialog for the reported activity. Any other code toasts
        // message and code joined directly, e.g. message 失败 with code 500 shows 失败code == 500.
        if (result.getCode() == 4315) {
            showReceivedDialog(activityId);
        } else {
            ToastUtils.show(activity, result.getMessage() + "code == " + result.getCode());
        }
    }

    /**
     * Passing null brings back the default success dialog.
     */
    public void setResultInterceptor(OnSignUpResultInterceptor interceptor) {
        resultInterceptor = interceptor;
    }

    /**
     * Replaces only the success handling; onSignUpResult still toasts or shows its dialog.
     */
    public interface OnSignUpResultInterceptor {
        void onSignUpResult();
    }
}

/*
 * Looks up a student by the name and code typed in, lets the user pick the school from the
 * matches, and then either binds that student or puts it in place of a virtual one. bind checks
 * the fields and asks the presenter to match. The presenter answers through showBottomDialog, and
 * then through onGetNewStudent, postVirtualStudentSucc or finishPage. finishPage may open the main
 * screen first, depending on is_in_user_center.
 */
package com.allalix.user.bind.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.RouterTable;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.R;
import com.allalix.user.bind.presenter.BindStudentContract;
import com.allalix.user.bind.presenter.BindStudentPresenter;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;

import java.util.List;

/**
 * Finds the student by name and code and binds it to the account. Started for result (10000) by
 * the main screen and the profile, and by sign-up with is_in_user_center 0, which goes on to the
 * main screen. With key_virtual_student_id the found student replaces that one.
 */
@Route(path = RouterTable.User.BIND_STUDENT_PATH)
public class BindStudentActivity extends BaseActivity implements BindStudentContract.View {

    private BindStudentContract.Presenter presenter;
    private EditText nameEdit;
    private EditText codeEdit;
    /**
     * Null or empty means a plain bind; any other value is the student that the match replaces.
     */
    private String virtualStudentId;
    /**
     * Defaults to 1 when the extra is missing; only the value 0 opens the main screen on finish.
     */
    private int inUserCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_student);
        presenter = new BindStudentPresenter(this);
        virtualStudentId = getIntent().getStringExtra("key_virtual_student_id");
        inUserCenter = getIntent().getIntExtra("is_in_user_center", 1);
        nameEdit = (EditText) findViewById(R.id.et_bind_student_name);
        codeEdit = (EditText) findViewById(R.id.et_bind_student_code);
        findViewById(R.id.btn_bind_student).setOnClickListener(v -> bind());
        findViewById(R.id.tv_bind_student_help).setOnClickListener(v -> presenter.onHelpClicked());
    }

    private void bind() {
        String name = nameEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and shows
        // the hint toast instead of sending a request.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
            showToast(getString(R.string.bind_student_code_hint));
            return;
        }
        // No virtual id gives MODE_BIND; any id gives MODE_SWITCH.
        int mode = TextUtils.isEmpty(virtualStudentId) ? BindStudentContract.Presenter.MODE_BIND
                : BindStudentContract.Presenter.MODE_SWITCH;
        presenter.matchStudent(mode, name, code);
    }

    @Override
    public void showBottomDialog(List<MatchStudentInfo.StudentsBean> list, String studentCode) {
        // School names are laid out in list order, so the index the dialog reports picks the same
        // entry back out of list.
        String[] schools = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            schools[i] = list.get(i).getSchoolName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.bind_student)
                .setItems(schools, (DialogInterface dialog, int which) -> {
                    MatchStudentInfo.StudentsBean student = list.get(which);
                    // A plain bind shows progress and binds the chosen student with the typed
                    // code; a switch goes straight to onGetNewStudent with the chosen student's
                    // id.
                    if (TextUtils.isEmpty(virtualStudentId)) {
                        showProgress();
                        presenter.bindStudent(student, studentCode);
                    } else {
                        onGetNewStudent(student.getStudentId());
                    }
                })
                .show();
    }

    @Override
    public void onGetNewStudent(String studentId) {
        // Sends the virtual id and the new student's id to bindStudentByCode.
        dismissProgress();
        presenter.bindStudentByCode(virtualStudentId, studentId);
    }

    @Override
    public void showHelpDialog() {
        DialogUtil.showTitledTextDialog(this, getString(R.string.bind_student_description),
                getString(R.string.bind_student_description_title));
    }

    @Override
    public void finishPage() {
        // With 0 the main screen is opened before this one closes; RESULT_OK is set in either
        // case.
        if (inUserCenter == 0) {
            ARouter.getInstance().build("/app/mainActivity").navigation();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void postVirtualStudentSucc() {
        // A finished virtual-student switch ends the same way as a bind.
        finishPage();
    }
}

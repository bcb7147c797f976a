/*
 * Sets no layout: onCreate asks a BindStudentPresenter to refresh after the binding change, and
 * the presenter's finishPage callback closes the screen with RESULT_OK.
 */
package com.allalix.user.bind.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.RouterTable;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.user.bind.presenter.BindStudentContract;
import com.allalix.user.bind.presenter.BindStudentPresenter;
import com.allalix.yxrequest.users.entity.MatchStudentInfo;

import java.util.List;

/**
 * Opened by the main screen when the server reports the binding changed (BindLoadEvent): reloads
 * the user snapshot and the school config, then closes.
 */
@Route(path = RouterTable.User.BIND_LOADING_PATH)
public class BindLoadingActivity extends BaseActivity implements BindStudentContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BindStudentPresenter(this).refreshAfterBind();
    }

    /**
     * The dialog, student and help callbacks stay empty because this screen only waits for the
     * refresh; finishPage is the one callback that acts.
     */
    @Override
    public void showBottomDialog(List<MatchStudentInfo.StudentsBean> list, String studentCode) {
    }

    @Override
    public void onGetNewStudent(String studentId) {
    }

    @Override
    public void showHelpDialog() {
    }

    @Override
    public void finishPage() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void postVirtualStudentSucc() {
    }
}

/*
 * Lets the user set a username once. The bind button checks the text field, and a confirmation
 * dialog warns that the name cannot be changed afterwards. Only when the user taps OK is the name
 * sent through UserCenterTask.addUserName. A successful response goes to onUpdateUserInfoFinished,
 * which stores the returned name in HfsCommonPref and closes the page. A failed response shows the
 * server message as a toast and leaves the page open for another try.
 */
package com.allalix.user.bind.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.user.R;
import com.allalix.user.mine.task.UserCenterTask;
import com.allalix.utils.CommonUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

public class BindUserNameActivity extends BaseActivity implements View.OnClickListener,UserCenterContract.UpdateUserInfoView {

    private EditText usernameInput;
    /**
     * Created in onCreate before any click can reach bindUsername, which needs it to be non-null.
     */
    private UserCenterTask userCenterTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_username);

        userCenterTask = new UserCenterTask();

        initViews();
    }

    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.et_username);

        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind) {
            String username = usernameInput.getText().toString();
            // The checks run in order, so an empty field is reported before the format check and
            // CommonUtils.isValidUsername never sees an empty string. Only text that passes both
            // checks reaches the confirmation dialog.
            if (TextUtils.isEmpty(username)) {
                DialogUtil.showMessageDialog(this, "用户名不能为空");
            } else if (!CommonUtils.isValidUsername(username)) {
                DialogUtil.showMessageDialog(this, "用户名不合法,用户名长度是6-30位，" + "首位必须是字母开头，后面支持数字，减号，字母.");
            } else {
                showUsernameConfirmDialog(username);
            }
        }
    }

    /**
     * username is final because the anonymous OK listener captures it. Cancel has a null listener,
     * so it only closes the dialog and no request is sent.
     */
    private void showUsernameConfirmDialog(final String username) {
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(this);
        builder.setMessage("用户名设置后不可修改");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress indicator is shown here rather than in bindUsername; onResult
                // dismisses it before checking whether the request succeeded.
                showProgress(getString(R.string.progressloading));
                bindUsername(username);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * The subscription is registered with BaseActivity's addDisposable. A success hands getData()
     * to onUpdateUserInfoFinished, and a failure shows getMessage() as a toast without closing the
     * page.
     */
    private void bindUsername(String username) {
        addDisposable(userCenterTask.addUserName(username)
                .compose(YxSchedulers.<YxHttpResult<UserSnapshot>>applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult<UserSnapshot>>() {
                    @Override
                    public void onResult(YxHttpResult<UserSnapshot> userSnapshotYxHttpResult) {
                        dismissProgress();
                        if(userSnapshotYxHttpResult.isSuccess()){
                            onUpdateUserInfoFinished(userSnapshotYxHttpResult.getData());
                        }else{
                            ToastUtils.showToast(context(),userSnapshotYxHttpResult.getMessage());
                        }

                    }
                }));
    }

    @Override
    public void onUpdateUserInfoFinished(UserSnapshot userSnapshot) {
        // With null data the preferences are left untouched and the page stays open, even though
        // the request reported success.
        if (userSnapshot != null) {
            Log.e("username",userSnapshot.getUsername());
            // The returned username is written through setUserName, and setAllowToChangeUserName(false)
            // follows before the page closes.
            HfsCommonPref.setUserName(userSnapshot.getUsername());
            HfsCommonPref.setAllowToChangeUserName(false);
            finish();
        }
    }
}

/*
 * Shows the signed-in user's avatar and name, and when the login control is tapped it asks the
 * presenter for a token that goes back to the caller as the "token" extra with RESULT_OK. If no
 * user is logged in at creation, it first opens AuthLoginActivity for a result under request code
 * 10. A successful result shows the user info, and any other result closes this screen. Before a
 * token is requested, the click handler checks the installed companion package's version code and
 * the login state, so the presenter is called only when both checks pass. The presenter answers
 * through setToken or tokenFail.
 */
package com.allalix.user.fdLogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.user.R;
import com.allalix.user.UserTask;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.ToastUtils;

import org.jetbrains.annotations.NotNull;

public class AuthActivity extends BaseActivity implements AuthContract.View {

    AuthContract.Presenter presenter;
    ImageView avatarView;
    TextView nameView;
    TextView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        avatarView = findViewById(R.id.avatar_iv);
        nameView = findViewById(R.id.name_tv);
        loginView = findViewById(R.id.loginTv);
        // The presenter is created before the login branch, so the click handler has it on either
        // path.
        presenter = new AuthPresenter(this,new UserTask());
        if (!HfsApp.isUserLogin()) {
            startActivityForResult(new Intent(this, AuthLoginActivity.class), 10);
        } else {
            showUserInfo();
        }
        loginView.setOnClickListener(v->{
            // the installed com.dravotec app must be at least version code 136
            if (getFdVersionCode()<136){
                showToast("请更新辅导版本后再来尝试～");
                return;
            }
            // Login may lapse while this screen is open, so it is checked again on every tap. The
            // relaunch reuses request code 10, so a cancelled login here also closes this screen.
            if (!HfsApp.isUserLogin()){
                ToastUtils.show(this,"登录失效，请重新登录");
                startLoginActivity();
                return;
            }
            presenter.requestToken();
        });
    }

    /**
     * Reads versionCode of the installed com.dravotec package; returns 0 and logs when the package
     * is not found.
     */
    private int getFdVersionCode() {
        PackageManager pm = getPackageManager();
        PackageInfo pinfo;
        int version = 0;
        try {
            // When the package is absent, version stays at 0, which the click handler treats as
            // too old (0 < 136).
            pinfo = pm.getPackageInfo("com.dravotec",
                    0);
            version = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.log("getFdVersion",e.getMessage());
        }
        return version;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and RESULT_OK must both match. A back press from the login screen, or
        // any other result, finishes this activity.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            showUserInfo();
        } else {
            finish();
        }
    }

    private void showUserInfo() {
        UmengEvent.onEvent(this,"uc_fdsq_Pfddly");
        GlideUtil.loadImage(this,
                HfsCommonPref.getAvatarUrl(),
                R.drawable.bitmap_student,
                avatarView);
        // Student clients show the student's own name, and other clients show the parent form.
        if (HfsApp.getInstance().isStudentClient()) {
            showStudentName();
        } else {
            showParentName();
        }
    }

    /**
     * Uses the first non-empty value in the order student name, nickname, account. The account is
     * set even if it is empty.
     */
    void showStudentName() {
        String name = HfsCommonPref.getStudentName();
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        } else {
            name = HfsCommonPref.getNickName();
            if (!TextUtils.isEmpty(name)) {
                nameView.setText(name);
            } else {
                name = HfsCommonPref.getUserInfo().getAccount();
                nameView.setText(name);
            }
        }
    }

    /**
     * A non-empty student name gets a parent suffix. Without one, the nickname is skipped and the
     * account is shown directly.
     */
    void showParentName() {
        String name = HfsCommonPref.getStudentName();
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name + "家长");
        } else {
            name = HfsCommonPref.getUserInfo().getAccount();
            nameView.setText(name);
        }
    }

    void startLoginActivity() {
        startActivityForResult(new Intent(this, AuthLoginActivity.class), 10);
    }

    @Override
    public void setToken(@NotNull String token) {
        // Hands the token back to the caller and closes, ending this authorization flow.
        UmengEvent.onEvent(this,"uc_dlsq_Bljdl");
        Intent intent = new Intent();
        intent.putExtra("token",token);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void tokenFail() {
        // Only a toast is shown, and the screen stays open so the user can tap again.
        ToastUtils.show(this,"登录失败");
    }
}

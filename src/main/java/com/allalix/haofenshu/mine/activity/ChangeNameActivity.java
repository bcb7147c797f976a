/*
 * Edits the user's nickname, with the field prefilled from the cached nickname. The confirm button
 * rejects an empty entry with a toast and closes without a request when the text equals the
 * starting name. Otherwise it sends the name as the "nickName" field through
 * UpdateUserInfoPresenter. onUpdateUserInfoFinished stores the sent name with PrefUtil and closes
 * on a non-null snapshot; on null it only hides the progress.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.presenter.UpdateUserInfoPresenter;
import com.allalix.haofenshu.utils.PrefUtil;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.contract.UserCenterContract;
import com.allalix.yxrequest.userCenter.entity.UserSnapshot;

public class ChangeNameActivity extends BaseActivity implements UserCenterContract.UpdateUserInfoView {

    private EditText nameInput;
    private String originalName;
    private String pendingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        setEventId("wd_nc_self_in");
        nameInput = (EditText) findViewById(R.id.et_change_nick_name);
        // The starting name comes from the cached nickname; it is also used to detect an
        // unchanged entry.
        originalName = HfsCommonPref.getNickName();
        nameInput.setText(originalName);
        Editable editable = nameInput.getText();
        // Places the cursor after the last character so typing continues the existing name.
        Selection.setSelection(editable, editable.length());
        findViewById(R.id.btn_changename_confirm).setOnClickListener(v -> {
            String newName = nameInput.getText().toString();
            // isEmpty is true for null or zero length, but a name of only spaces passes this check
            // and is sent.
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(ChangeNameActivity.this, R.string.username_is_empty, Toast
                        .LENGTH_SHORT).show();
            } else if (TextUtils.equals(newName, originalName)) {
                finish();
            } else {
                saveNickName(newName);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void saveNickName(String name) {
        // pendingName holds the sent name when the result arrives.
        pendingName = name;
        showProgress("正在更新昵称...");
        UpdateUserInfoPresenter presenter = new UpdateUserInfoPresenter(ChangeNameActivity.this);
        presenter.updateUserInfo("nickName", name);
    }

    @Override
    public void onUpdateUserInfoFinished(UserSnapshot userSnapshot) {
        // A null snapshot leaves the screen open with the typed text, so the user can confirm
        // again.
        if (userSnapshot != null) {
            originalName = pendingName;
            PrefUtil.setNickname(pendingName);
            finish();
        }
        // Runs in both branches, closing the progress opened in saveNickName.
        dismissProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

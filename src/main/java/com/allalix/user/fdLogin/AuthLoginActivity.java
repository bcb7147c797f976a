/*
 * Collects credentials for a login made inside this flow, either by account and password or by a
 * WeChat authorization whose code arrives as an FdLoginEvent on the EventBus. A LoginPresenter
 * does the work and calls back through the LoginContract.View methods. On success, startMain marks
 * the app logged in and returns RESULT_OK to the caller. Saved accounts from setAccounts prefill
 * the fields and feed a drop-down popup, built on first use, where the user can pick or delete an
 * entry. ButterKnife binds the annotated views in onCreate, and the EventBus subscription lasts
 * from onCreate to onDestroy.
 */
package com.allalix.user.fdLogin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.event.FdLoginEvent;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.utils.RecyclerViewUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxEditText;
import com.allalix.user.R;
import com.allalix.user.start.adapter.AccountPopAdapter;
import com.allalix.user.start.presenter.LoginContract;
import com.allalix.user.start.presenter.LoginPresenter;
import com.allalix.user.start.test.AccountFactory;
import com.allalix.user.start.test.TestAccountActivity;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.ConfigUtils;
import com.allalix.yxrequest.users.entity.LoginInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthLoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.tv_version_info)
    TextView mTvVersionInfo;
    @BindView(R.id.btn_test_account)
    Button mBtnTestAccount;
    @BindView(R.id.fl_login_logo)
    FrameLayout mFlLoginLogo;
    @BindView(R.id.cb_release)
    CheckBox mCbRelease;
    @BindView(R.id.et_login_account)
    YxEditText mEtLoginAccount;
    @BindView(R.id.iv_show_pop)
    ImageView mIvShowPop;
    @BindView(R.id.line_login)
    View mLineLogin;
    @BindView(R.id.et_login_pwd)
    YxEditText mEtLoginPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    /**
     * Assigned in onCreate, and created again in onLoginEvent if it is still null.
     */
    LoginContract.Presenter presenter;

    /**
     * Built on the first showWindow call and reused afterwards; it stays null until then.
     */
    private PopupWindow popupWindow;
    private RecyclerView accountRecyclerView;
    private AccountPopAdapter accountAdapter;
    /**
     * The latest list from setAccounts, shared by the popup adapter, deleteAccount and the pop
     * icon's visibility checks.
     */
    private List<AccountDb> accounts;
    private InputMethodManager inputMethodManager;
    /**
     * Code from the latest FdLoginEvent, passed to loginWithToken.
     */
    private String loginCode;

    /**
     * Request code for TestAccountActivity, matched in onActivityResult.
     */
    public static final int ACCOUNT_CODE = 0x02;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_login);
        UmengEvent.onEvent(this, "uc_fdsq_Pfddlf");
        // Binding must come before any @BindView field is used, so it precedes updateLoginHint and
        // the listeners below.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onLoginEvent receives codes only while
        // this screen exists.
        EventBus.getDefault().register(this);
        updateLoginHint();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        presenter = new LoginPresenter(this);
        presenter.loadAccounts();


        // The release switch, test account button and version text are hidden on this screen.
        mCbRelease.setVisibility(View.GONE);
        mBtnTestAccount.setVisibility(View.GONE);
        mTvVersionInfo.setVisibility(View.GONE);

        mEtLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Emptying the account also empties the password, so a saved password is not left
                // paired with a different account.
                if (TextUtils.isEmpty(s)) {
                    mEtLoginPwd.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mBtnLogin.setOnClickListener(v -> {
            UmengEvent.onEvent(this, "uc_fdsq_Bdl");
            // Passes the current field text untrimmed.
            presenter.loginWithPassword(mEtLoginAccount.getText().toString(), mEtLoginPwd.getText().toString());
        });
        // Uses whatever accounts holds at this point. setAccounts repeats the same check whenever
        // a list arrives, so a later result still updates the icon.
        mIvShowPop.setVisibility(accounts == null || accounts.size() == 0 ? View.GONE : View.VISIBLE);
        mRootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // When the root's bottom edge moves, for example as the soft keyboard opens or closes,
            // an open popup is dismissed because its anchor may have shifted.
            if (oldBottom != bottom) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void startTestAccountActivity(View view) {
        Intent intent = new Intent(context(), TestAccountActivity.class);
        // Tells the test account screen which environment is active. Its pick comes back under
        // ACCOUNT_CODE.
        intent.putExtra("isRelease", ConfigUtils.isRelease());
        startActivityForResult(intent,ACCOUNT_CODE);
    }

    private void onReleaseChecked(CompoundButton buttonView, boolean isChecked) {
        presenter.setStudentMode(isChecked);
    }

    private void updateLoginHint() {
        // The hint text and login button background follow the client type.
        if (HfsApp.getInstance().isStudentClient()) {
            mEtLoginAccount.setHint(R.string.hint_login_account_student);
            mBtnLogin.setBackgroundResource(R.drawable.log_icon_default_xs);
        } else {
            mEtLoginAccount.setHint(R.string.hint_login_account_parent);
            mBtnLogin.setBackgroundResource(R.drawable.log_icon_default_jz);
        }
    }


    @Override
    public void setNeedChangePwd(boolean need) {

    }

    @Override
    public void showNotKedaAccountDialog() {

    }

    @Override
    public void setAccounts(List<AccountDb> accounts) {
        this.accounts = accounts;
        mIvShowPop.setVisibility(this.accounts == null || this.accounts.size() == 0 ? View.GONE : View.VISIBLE);
        // A non-empty list prefills both fields from its first entry. A null or empty list hides
        // the pop icon and leaves the fields as they are.
        if (accounts != null && accounts.size() > 0) {
            mEtLoginAccount.setText(this.accounts.get(0).getAccount());
            mEtLoginPwd.setText(this.accounts.get(0).getPassword());
        }
    }

    /**
     * MAIN thread mode lets this handler use views and the presenter directly, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(FdLoginEvent event) {
        LogUtils.e("=======onLoginEvent=======" + event.getCode());
        // Creates a presenter if none exists yet, so the token login always has one to call.
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        loginCode = event.getCode();
        presenter.loginWithToken(loginCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void startMain() {
        // Marks the app logged in before returning RESULT_OK. AuthActivity shows user info only
        // when this result arrives with request code 10.
        HfsApp.setIsLogin(true);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.back_iv)
    void back() {
        finish();
    }


    @Override
    public void startBindPhone() {
        // These outcomes cannot be completed on this screen, so each one shows a toast and leaves
        // the screen open.
        ToastUtils.show(this, "该账号需要激活手机，请打开好分数激活");
    }

    @Override
    public void startBindWeChat(boolean hfs) {
        ToastUtils.show(this, "微信未绑定好分数，请移步至好分数APP绑定微信后再试！");
    }

    @Override
    public void showChangeBind(LoginInfo loginInfo) {
        ToastUtils.show(this, "微信未绑定好分数，请移步至好分数APP绑定微信后再试！");
    }

    @OnClick(R.id.iv_show_pop)
    public void showWindow() {
        UmengEvent.onEvent(this, "uc_dl_Bzhxl");
        // The keyboard is hidden only when the password field has focus, before the popup appears.
        if (mEtLoginPwd.isFocused()) {
            hideSoftInput();
        }
        // The first call builds the popup, adapter and listeners. Later calls reuse them, and
        // setItems runs only in this first build.
        if (popupWindow == null) {
            LinearLayout contentView = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.popwindow_login, null);
            accountRecyclerView = contentView.findViewById(R.id.lv_pop_account);
            accountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            accountAdapter = new AccountPopAdapter(this, presenter);
            accountRecyclerView.setHasFixedSize(true);
            accountRecyclerView.setAdapter(accountAdapter);

            accountAdapter.setItems(accounts);
            popupWindow = new PopupWindow();
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable together with outside touch lets a tap outside the popup
            // dismiss it. Focusable makes the popup take input while shown.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            // Restores the down arrow however the popup closes.
            popupWindow.setOnDismissListener(() -> {
                mIvShowPop.setImageResource(R.drawable.down_icon_default);
            });
            contentView.setOnClickListener(v -> popupWindow.dismiss());

            accountAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (view, position) -> {
                UmengEvent.onEvent(this, "uc_dl_Bzhxl_xz");
                AccountDb accountDb = (AccountDb) accountAdapter.getItemAt(position);
                // A null item is ignored and the popup stays open.
                if (accountDb != null) {
                    mEtLoginAccount.setText(accountDb.getAccount());
                    mEtLoginPwd.setText(accountDb.getPassword());
                    popupWindow.dismiss();
                }
            });
        }

        // The list height is recomputed on every show, with 6 passed as the helper's limit
        // argument, and then the up arrow is set.
        RecyclerViewUtils.setRecyclerViewHeight(accountRecyclerView, accountAdapter, 6);
        mIvShowPop.setImageResource(R.drawable.up_icon_default);
        // Anchored below the line under the account field.
        popupWindow.showAsDropDown(mLineLogin);
    }

    private void hideSoftInput() {
        int softInputMode = getWindow().getAttributes().softInputMode;
        // Skips the call when the window's soft input mode is hidden or no view has focus, since
        // the window token comes from the focused view.
        if (softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void deleteAccount(AccountDb account) {
        // Removes the entry from the list shared with the popup. If the deleted account is the one
        // currently typed in, both fields are cleared.
        accounts.remove(account);
        if (TextUtils.equals(account.getAccount(), mEtLoginAccount.getText().toString())) {
            mEtLoginAccount.setText("");
            mEtLoginPwd.setText("");
        }
        // If entries remain, the list is resized. If none remain, the popup closes and the pop
        // icon is hidden.
        if (accounts != null && accounts.size() > 0) {
            mIvShowPop.setVisibility(View.VISIBLE);
            RecyclerViewUtils.setRecyclerViewHeight(accountRecyclerView, accountAdapter, 6);
        } else {
            popupWindow.dismiss();
            mIvShowPop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from TestAccountActivity fills the fields, using its curAccount extra.
        if (requestCode == ACCOUNT_CODE && resultCode == Activity.RESULT_OK){
            AccountFactory.Account curAccount = (AccountFactory.Account) data.getSerializableExtra("curAccount");
            mEtLoginAccount.setText(curAccount.getAccount());
            mEtLoginPwd.setText(curAccount.getPwd());
        }
    }

    @OnClick(R.id.wechat_login_btn)
    public void wechatLogin() {
        // Without WeChat installed, no authorization starts. Otherwise WXUtil starts one tagged
        // with the WECHATE_FD_LOGIN source value.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.show(this, "请确认安装并打开微信客户端");
            return;
        }
        WXUtil.requestAuth(this, FromType.WECHATE_FD_LOGIN.getValue());
    }

}

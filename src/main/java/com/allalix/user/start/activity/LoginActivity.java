/*
 * Drives the password login screen. The presenter created in onCreate loads saved accounts and
 * performs password or token logins, then calls back into this view through setAccounts,
 * startMain, startBindPhone, startBindWeChat, showChangeBind and deleteAccount. The two text
 * watchers and the agreement toggle share the flags accountFilled, passwordFilled and agreed, and
 * every change goes through updateLoginButton, so the button becomes clickable only when all three
 * hold. A disclaimer panel in a web view stays up until the user agrees or declines once, and
 * HfsCommonPref persists that choice. A saved-account dropdown is built lazily, and a LoginEvent
 * arriving through EventBus triggers a token login whose code is kept for a later bind screen.
 */
package com.allalix.user.start.activity;

import android.content.Context;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.iyunxiao.checkupdate.UpdateHelper;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.ad.wxAd.enums.FromType;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.event.LoginEvent;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.room.common.entities.AccountDb;
import com.allalix.hfs.utils.ParentJumpUtil;
import com.allalix.hfs.utils.RecyclerViewUtils;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.hfs.utils.YxWebViewClient;
import com.allalix.log.LogUtils;
import com.allalix.ui.AdvancedWebView;
import com.allalix.ui.BrowserProgressBar;
import com.allalix.ui.YxEditText;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.user.ClientServiceActivity;
import com.allalix.user.R;
import com.allalix.user.R2;
import com.allalix.user.bind.activity.ActiveBindPhoneActivity;
import com.allalix.user.pwd.activity.ActiveChangePwdActivity;
import com.allalix.user.pwd.activity.ChangePwdSafeActivity;
import com.allalix.user.pwd.activity.ForgetPwdActivity;
import com.allalix.user.start.adapter.AccountPopAdapter;
import com.allalix.user.start.presenter.LoginContract;
import com.allalix.user.start.presenter.LoginPresenter;
import com.allalix.user.start.test.AccountFactory;
import com.allalix.user.start.test.TestAccountActivity;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.yxrequest.ConfigUtils;
import com.allalix.yxrequest.users.entity.LoginInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter path lets other modules open this screen by route string instead of by class.
 */
@Route(
        path = "/user/login"
)
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R2.id.btn_login)
    Button mBtnLogin;

    @BindView(R2.id.btn_register)
    TextView mBtnRegister;
    /**
     * Assigned in onCreate, and assigned again in onLoginEvent if it is still null when an event
     * arrives.
     */
    LoginContract.Presenter presenter;

    @BindView(R2.id.et_login_account)
    YxEditText mEtLoginAccount;

    @BindView(R2.id.et_login_pwd)
    YxEditText mEtLoginPwd;

    @BindView(R2.id.tv_login_forget_pwd)
    TextView mTvLoginForgetPwd;

    @BindView(R2.id.cb_release)
    CheckBox mCbRelease;

    @BindView(R2.id.btn_test_account)
    Button mBtnTestAccount;

    @BindView(R2.id.tv_version_info)
    TextView mTvVersionInfo;

    @BindView(R2.id.ll_other_login)
    LinearLayout mLlOtherLogin;

    @BindView(R2.id.iv_wechate_login_ben)
    ImageView mWechateLoginBen;

    @BindView(R2.id.go_parent)
    TextView mGoParentTv;

    @BindView(R2.id.agreement_ll_student)
    LinearLayout mAgreementLlStudent;

    @BindView(R2.id.agreement_tv_student)
    TextView mAgreementTvStudent;

    @BindView(R2.id.logins_root)
    LinearLayout mRootView;

    @BindView(R2.id.tv_login_user_help)
    TextView mTvLoginUserHelp;

    @BindView(R2.id.web_view)
    AdvancedWebView mWebView;

    @BindView(R2.id.progressBar)
    BrowserProgressBar mBrowserProgressBar;

    @BindView(R2.id.tv_not_agree)
    TextView mTvNotAgree;

    @BindView(R2.id.tv_agree)
    TextView mTvAgree;

    @BindView(R2.id.rl_tiao_kuan)
    RelativeLayout mRlTiaoKuan;

    @BindView(R2.id.iv_show_pop)
    ImageView mIvShowPop;

    @BindView(R2.id.line_account)
    View mLineLogin;

    /**
     * Kept in step by the text watchers and read whenever the login button state is recomputed.
     */
    private boolean accountFilled;
    private boolean passwordFilled;
    /**
     * Stays null until the first showWindow call, then the same popup is reused for later
     * openings.
     */
    private PopupWindow accountPopup;
    /**
     * The same list object is handed to the dropdown adapter, so removing an entry in
     * deleteAccount also changes what the popup shows.
     */
    private List<AccountDb> accounts;
    private AccountPopAdapter accountAdapter;
    private RecyclerView accountList;
    private InputMethodManager inputMethodManager;
    /**
     * The request codes are matched in onActivityResult to decide how each returning screen's
     * result is handled.
     */
    public static final int REGISTER_CODE = 0;
    public static final int BINDPHONE_CODE = 1;
    public static final int ACCOUNT_CODE = 2;
    public static final String REGISTER_NUM = "register_num";
    /**
     * The presenter sets this before startMain runs, and startMain reads it to decide whether to
     * open the password change screen.
     */
    private boolean needChangePwd = false;
    private WebViewClient webViewClient;
    @BindView(R2.id.iv_agreement)
    ImageView mAgreementIv;
    /**
     * Mirrors the persisted agreement flag and is updated together with it by the decline, agree
     * and toggle handlers.
     */
    private boolean agreed;
    /**
     * Holds the code from the most recent LoginEvent so startBindWeChat can forward it, and it is
     * null if no event has arrived.
     */
    private String loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("dl_home_self_in");
        setContentView(R.layout.activity_logins);
        // The matching unregister happens in onDestroy, and registration must precede any
        // LoginEvent this screen is meant to receive.
        EventBus.getDefault().register(this);
        UmengEvent.onEvent(this, "uc_dl_Pdl");
        // Binding has to happen before any of the annotated views are touched below, or they would
        // still be null.
        ButterKnife.bind(this);

        agreed = HfsCommonPref.isPrivacyAgreementAgreed();
        boolean privacyAgreementShown = HfsCommonPref.isPrivacyAgreementShown();
        // Once the agreement was shown, the disclaimer panel stays hidden and its web view is never set up.
        // In that case the agree and disagree listeners are not attached.
        if (privacyAgreementShown) {
            mRlTiaoKuan.setVisibility(View.GONE);
        } else {
            mRlTiaoKuan.setVisibility(View.VISIBLE);
            initDisclaimer();
        }
        setupClientView();
        // Draws the agreement icon from the persisted state, because on later launches the
        // disclaimer panel never updates it.
        updateAgreementIcon(agreed);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The presenter must exist before loadAccounts, since that call reports back through
        // setAccounts.
        presenter = new LoginPresenter(this);
        presenter.loadAccounts();
        // The release checkbox, test account button and version label are always hidden on this
        // screen.
        mCbRelease.setVisibility(View.GONE);
        mBtnTestAccount.setVisibility(View.GONE);
        mTvVersionInfo.setVisibility(View.GONE);
        mEtLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the account also clears the password, and that in turn fires the
                // password watcher, which resets passwordFilled.
                if (TextUtils.isEmpty(s)) {
                    mEtLoginPwd.setText("");
                    accountFilled = false;
                    updateLoginButton(false);
                } else {
                    accountFilled = true;
                    // accountFilled has just become true, so only the other two flags are left to
                    // check.
                    updateLoginButton(agreed && passwordFilled);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
       mEtLoginPwd.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // the password counts as filled from six characters on
               if (s.length() > 5) {
                   passwordFilled = true;
                   updateLoginButton(agreed && accountFilled);
               } else {
                   passwordFilled = false;
                   updateLoginButton(false);
               }
           }

           @Override
           public void afterTextChanged(Editable s) {
           }
       });
       // The button reads both fields at click time, so it logs in with whatever is typed or
       // prefilled at that moment.
       mBtnLogin.setOnClickListener(view -> presenter.loginWithPassword(mEtLoginAccount.getText().toString(),
               mEtLoginPwd.getText().toString()));
       // setOnClickListener makes a view clickable again, so the state has to be re-applied here
       // or the button would accept taps before the fields are filled.
       updateLoginButton(agreed && accountFilled && passwordFilled);
       mBtnRegister.setOnClickListener(view -> openRegister());
        mTvLoginForgetPwd.setOnClickListener(view -> openForgetPwd());
        // Reflects the accounts list as it stands right now, and setAccounts updates the arrow
        // again whenever the presenter delivers the list.
        mIvShowPop.setVisibility(accounts == null || accounts.size() == 0 ? View.GONE : View.VISIBLE);

        // A change in the root's bottom edge means the layout was resized, for example when the
        // soft keyboard opens or closes. In that case an open dropdown is dismissed so it is not
        // left anchored to a stale position.
        mRootView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight,
                                                 oldBottom) -> {
            if (oldBottom != bottom) {
                if (accountPopup != null && accountPopup.isShowing()) {
                    accountPopup.dismiss();
                }
            }
        });

        mAgreementIv.setOnClickListener(view -> toggleAgreement());

        checkUpdate();
    }

    /**
     * Expects the picked account back under ACCOUNT_CODE, and onActivityResult reads it from the
     * "curAccount" extra.
     */
    private void openTestAccount(View view) {
        Intent intent = new Intent(context(), TestAccountActivity.class);
        intent.putExtra("isRelease", ConfigUtils.isRelease());
        startActivityForResult(intent, ACCOUNT_CODE);
    }

    private void onReleaseChecked(CompoundButton compoundButton, boolean isChecked) {
        presenter.setStudentMode(isChecked);
    }

    /**
     * Applies the student or parent hint, colors and disabled button background. When ShieldUtil
     * reports shielding, it also hides the parent app link on the student client and the
     * other-login options on both clients.
     */
    private void setupClientView() {
        // 初始化图片、字颜色
        if (HfsApp.getInstance().isStudentClient()) {
            mEtLoginAccount.setHint(R.string.hint_login_account_student);
            mBtnLogin.setBackgroundResource(R.drawable.log_btn_disabled_xs);
            mBtnRegister.setTextColor(getResources().getColor(R.color.r01));
            mTvLoginUserHelp.setTextColor(getResources().getColor(R.color.r01));
            mGoParentTv.setVisibility(View.VISIBLE);
            mAgreementTvStudent.setTextColor(getResources().getColor(R.color.r01));
            UmengEvent.onEvent(this, "uc_dl_Bydjzd");

            if (ShieldUtil.isShielded()) {
                mGoParentTv.setVisibility(View.GONE);
            }

        } else {
            mEtLoginAccount.setHint(R.string.hint_login_account_parent);
            mBtnLogin.setBackgroundResource(R.drawable.log_btn_disabled_jz);
            mBtnRegister.setTextColor(getResources().getColor(R.color.y04));
            mTvLoginUserHelp.setTextColor(getResources().getColor(R.color.y04));
            mAgreementTvStudent.setTextColor(getResources().getColor(R.color.y04));

            mGoParentTv.setVisibility(View.GONE);
        }
        if (ShieldUtil.isShielded()) {
            mLlOtherLogin.setVisibility(View.GONE);
            mWechateLoginBen.setVisibility(View.GONE);
        }
    }

    /**
     * Without a network the panel is hidden and the method returns before the agree and decline
     * listeners are attached. The shown flag is not persisted in that case, so the panel is tried
     * again on the next launch.
     */
    private void initDisclaimer() {
        if (!NetWorkStateUtils.isNetworkAvailable(HfsApp.getInstance())) {
            mRlTiaoKuan.setVisibility(View.GONE);
            return;
        }
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // The client suffix is appended to the default user agent string so the page can tell the
        // student client from the parent client.
        String ua = webSettings.getUserAgentString();
        if (HfsCommonPref.isStudentClient()) {
            webSettings.setUserAgentString(ua + "HFS_XS");
        } else {
            webSettings.setUserAgentString(ua + "HFS_JZ");
        }
        webViewClient = new YxWebViewClient(mBrowserProgressBar);
        mWebView.setWebViewClient(webViewClient);
        if (HfsApp.getInstance().isStudentClient()) {
            // For example, a student client loads buildWebUrl("disclaimer.html?type=") followed by
            // "1&location=1", and a parent client ends in "2&location=1".
            mWebView.loadUrl(Constants.buildWebUrl("disclaimer.html?type=") + "1"
                    + "&location=1");
        } else {
            mWebView.loadUrl(Constants.buildWebUrl("disclaimer.html?type=") + "2"
                    + "&location=1");
        }
        // Declining persists both the shown flag and a false agreement, so the panel stays hidden
        // later and the button stays disabled until the icon is toggled.
        mTvNotAgree.setOnClickListener(view -> {
            agreed = false;
            HfsCommonPref.markPrivacyAgreementShown();
            HfsCommonPref.setPrivacyAgreementAgreed(false);
            updateAgreementIcon(agreed);
            mRlTiaoKuan.setVisibility(View.GONE);
            updateLoginButton(false);
        });
        mTvAgree.setOnClickListener(view -> {
            agreed = true;
            HfsCommonPref.markPrivacyAgreementShown();
            HfsCommonPref.setPrivacyAgreementAgreed(true);
            updateAgreementIcon(agreed);
            mRlTiaoKuan.setVisibility(View.GONE);
            // agreed is now true, so the button depends only on the two field flags.
            updateLoginButton(passwordFilled && accountFilled);
        });
    }

    /**
     * An unagreed state uses the same gray icon on both clients, and only the agreed state differs
     * by client color.
     */
    private void updateAgreementIcon(boolean agree) {
        if (!agree) {
            if (HfsApp.getInstance().isStudentClient()) {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_gray);
            } else {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_gray);
            }
        } else {
            if (HfsApp.getInstance().isStudentClient()) {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_red);
            } else {
                mAgreementIv.setBackgroundResource(R.drawable.log_icon_default_yellow);
            }
        }
    }

    /**
     * The icon is drawn from the negated value before the flag flips, so the icon, the persisted
     * preference and the field end up matching. For example, when agreed is true, the gray icon is
     * shown, the preference is set false, and then the field becomes false.
     */
    private void toggleAgreement() {
        updateAgreementIcon(!agreed);
        if (agreed) {
            HfsCommonPref.setPrivacyAgreementAgreed(false);
            updateLoginButton(false);
            agreed = false;
        } else {
            updateLoginButton(passwordFilled && accountFilled);
            HfsCommonPref.setPrivacyAgreementAgreed(true);
            agreed = true;
        }
    }

    /**
     * Sets both the clickable flag and a background that varies by client, and all enable and
     * disable decisions on this screen pass through here.
     */
    private void updateLoginButton(boolean clickable) {
        if (clickable) {
            mBtnLogin.setClickable(true);
            if (HfsApp.getInstance().isStudentClient()) {
                mBtnLogin.setBackgroundResource(R.drawable.log_icon_default_xs);
            } else {
                mBtnLogin.setBackgroundResource(R.drawable.log_icon_default_jz);
            }
        } else {
            mBtnLogin.setClickable(false);
            if (HfsApp.getInstance().isStudentClient()) {
                mBtnLogin.setBackgroundResource(R.drawable.log_btn_disabled_xs);
            } else {
                mBtnLogin.setBackgroundResource(R.drawable.log_btn_disabled_jz);
            }
        }
    }

    /**
     * Delivered on the main thread. The null guard covers an event that arrives before the
     * presenter is assigned, since EventBus registration happens earlier in onCreate than the
     * presenter's creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        LogUtils.e("=======onLoginEvent=======" + event.getCode());
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
        // The code is stored before the login starts, so a bind screen opened from the presenter's
        // response can forward it.
        loginCode = event.getCode();
        presenter.loginWithToken(event.getCode());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When the list is not empty, the first saved account is prefilled. Setting the text fires
     * both watchers, so the login button state updates without an explicit call here.
     */
    @Override
    public void setAccounts(List<AccountDb> accounts) {
        this.accounts = accounts;
        if (this.accounts == null || this.accounts.size() == 0) {
            mIvShowPop.setVisibility(View.GONE);
        } else {
            mIvShowPop.setVisibility(View.VISIBLE);
        }
        if (this.accounts != null && this.accounts.size() > 0) {
            mEtLoginAccount.setText(accounts.get(0).getAccount());
            mEtLoginPwd.setText(accounts.get(0).getPassword());
        }
    }

    /**
     * Marks the app as logged in and opens the main screen. It may stack the password change
     * screen on top when the presenter flagged it, and it always finishes this screen.
     */
    @Override
    public void startMain() {
        ARouter.getInstance().build("/app/mainActivity").navigation();
        HfsApp.setIsLogin(true);
        if (needChangePwd) {
            Intent intent = new Intent(this, ChangePwdSafeActivity.class);
            intent.putExtra("isLogin", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void startBindPhone() {
        // The result comes back to onActivityResult under BINDPHONE_CODE.
        startActivityForResult(new Intent(this, ActiveBindPhoneActivity.class), BINDPHONE_CODE);
    }

    @Override
    public void startBindWeChat(boolean forceReplace) {
        // forceReplace is true only when the user confirms replacing an existing binding in
        // showChangeBind.
        Intent intent = new Intent(this, WeChatBindPhoneActivity.class);
        intent.putExtra("forceReplace", forceReplace);
        intent.putExtra("code", loginCode);
        startActivity(intent);
    }

    /**
     * roleType 1 selects the student account label and any other value selects the parent label.
     * Confirming calls startBindWeChat(true), and the negative button has no listener, so it only
     * closes the dialog.
     */
    @Override
    public void showChangeBind(LoginInfo info) {
        String loginName = info.getLoginName();
        int roleType = info.getRoleType();
        DialogUtil.createAlertBuilder(this,
                "你的微信已经绑定账户为" + loginName + "的" + (roleType == 1 ? "学生账号"
                        : "家长账号") + "，是否更换绑定？", "提示")
                .setPositiveButton("是", (dialog, which) -> startBindWeChat(true)).setNegativeButton("不用了",
                null).create().show();
    }

    private void openForgetPwd() {
        UmengEvent.onEvent(this, "uc_dl_Bwjmm");
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    private void openRegister() {
        UmengEvent.onEvent(this, "uc_dl_Bzc");
        // Registration reports back under REGISTER_CODE with the new number in the REGISTER_NUM
        // extra.
        startActivityForResult(new Intent(this, UserRegisterActivity.class), REGISTER_CODE);
    }

    /**
     * Hides the keyboard first when the password field has focus, then builds the popup on first
     * use.
     */
    @OnClick(R2.id.iv_show_pop)
    public void showWindow() {
        UmengEvent.onEvent(this, "uc_dl_Bzhxl");
        if (mEtLoginPwd.isFocused()) {
            hideSoftInput();
        }
        if (accountPopup == null) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout
                            .popwindow_login,
                    null);
            accountList = (RecyclerView) view.findViewById(R.id.lv_pop_account);
            accountList.setLayoutManager(new LinearLayoutManager(this));
            accountAdapter = new AccountPopAdapter(this, presenter);
            accountList.setHasFixedSize(true);
            accountList.setAdapter(accountAdapter);
            accountAdapter.setItems(accounts);
            accountPopup = new PopupWindow();
            accountPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            accountPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the popup, which
            // older platform versions require.
            accountPopup.setBackgroundDrawable(new BitmapDrawable());
            accountPopup.setOutsideTouchable(true);
            accountPopup.setFocusable(true);
            accountPopup.setContentView(view);
            accountPopup.setOnDismissListener(() -> {
                mIvShowPop.setImageResource(R.drawable.down_icon_default);
            });
            view.setOnClickListener(v -> {
                accountPopup.dismiss();
            });
            // Choosing an entry fills both fields, and the text watchers then recompute the button
            // state.
            accountAdapter.setOnItemClickListener((v, position) -> {
                UmengEvent.onEvent(this, "uc_dl_Bzhxl_xz");
                AccountDb db = (AccountDb) accountAdapter.getItemAt(position);
                if (db != null) {
                    mEtLoginAccount.setText(db.getAccount());
                    mEtLoginPwd.setText(db.getPassword());
                    accountPopup.dismiss();
                }
            });
        }
        // The list height is recomputed on every opening because deleteAccount may have shrunk the
        // list since the popup was built.
        RecyclerViewUtils.setRecyclerViewHeight(accountList, accountAdapter, 6);
        // The arrow points up while the popup is open, and the dismiss listener turns it back
        // down.
        mIvShowPop.setImageResource(R.drawable.up_icon_default);
        accountPopup.showAsDropDown(mLineLogin);
    }

    /**
     * Hides the keyboard only when the window is not already in the hidden soft input state and
     * some view holds focus.
     */
    private void hideSoftInput() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Removes the entry from the list shared with the adapter. If the removed account is the one
     * currently shown, both fields are cleared. When no accounts remain, the popup is dismissed
     * and the arrow is hidden.
     */
    @Override
    public void deleteAccount(AccountDb db) {
        accounts.remove(db);
        if (TextUtils.equals(db.getAccount(), mEtLoginAccount.getText().toString())) {
            mEtLoginAccount.setText("");
            mEtLoginPwd.setText("");
        }
        if (accounts != null && accounts.size() > 0) {
            mIvShowPop.setVisibility(View.VISIBLE);
            RecyclerViewUtils.setRecyclerViewHeight(accountList, accountAdapter, 6);
        } else {
            accountPopup.dismiss();
            mIvShowPop.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNeedChangePwd(boolean needChangePwd) {
        this.needChangePwd = needChangePwd;
    }

    @Override
    public void showNotKedaAccountDialog() {
        // Confirming the message finishes this screen.
        DialogUtil.showMessageDialog(this,
                "此版本为示范学校定制APP，其他学校用户请移步官方途径下载，谢谢合作！", (dialog, which) -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful registration the returned number goes into the account field and the
        // password is cleared, so the user types the new password.
        if (requestCode == LoginActivity.REGISTER_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String num = data.getStringExtra(REGISTER_NUM);
                if (!TextUtils.isEmpty(num)) {
                    mEtLoginAccount.setText(num);
                    mEtLoginPwd.setText("");
                }
            }
        }
        //跳转至激活界面
        if (requestCode == BINDPHONE_CODE && resultCode == RESULT_OK) {
            // After a successful phone binding this screen opens ActiveChangePwdActivity and
            // finishes.
            Intent intent = new Intent(this, ActiveChangePwdActivity.class);
            intent.putExtra("phone_number", mEtLoginPwd.getText().toString());
            startActivity(intent);
            finish();
        }
        // A test account picked in TestAccountActivity fills both fields, which the watchers then
        // evaluate.
        if (requestCode == ACCOUNT_CODE && resultCode == RESULT_OK && data != null) {
            AccountFactory.Account serializableExtra = (AccountFactory.Account) data.getSerializableExtra("curAccount");
            mEtLoginAccount.setText(serializableExtra.getAccount());
            mEtLoginPwd.setText(serializableExtra.getPwd());
        }
    }

    @OnClick(R2.id.tv_login_user_help)
    public void toClientService() {
        UmengEvent.onEvent(this, "uc_dl_Bzxfw");
        startActivity(new Intent(this, ClientServiceActivity.class));
    }

    @OnClick(R2.id.iv_wechate_login_ben)
    public void wechatLogin() {
        UmengEvent.onEvent(this, "uc_dl_bwxdl");
        // Sends the WeChat auth request tagged with the login FromType value.
        WXUtil.requestAuth(this, FromType.WECHATE_LOGIN.getValue());
    }

    @OnClick(R2.id.go_parent)
    public void goParent() {
        ParentJumpUtil.jumpToParentApp(this);
    }

    @OnClick(R2.id.agreement_tv_student)
    public void openAgreementStudent() {
        UmengEvent.onEvent(this, "uc_dl_Bfwtk");
        openDisclaimer();
    }

    private void checkUpdate() {
        // The callback passed to the update helper closes this screen when the helper invokes it.
        UpdateHelper.checkUpdate(this, 0, false, true, () -> finish());
    }

    /**
     * Opens the disclaimer in WebViewActivity with type 1 for the student client and 2 for the
     * parent client. Unlike the inline panel, this URL has no location parameter.
     */
    private void openDisclaimer() {
        Intent intent = new Intent(this, WebViewActivity.class);
        if (HfsApp.getInstance().isStudentClient()) {
            intent.putExtra("url", Constants.buildWebUrl
                    ("disclaimer.html?type=") + "1");
        } else {
            intent.putExtra("url", Constants.buildWebUrl
                    ("disclaimer.html?type=") + "2");
        }
        startActivity(intent);
    }
}

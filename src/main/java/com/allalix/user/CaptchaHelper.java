/*
 * Shows and refreshes an SVG image captcha in a dialog and hands the typed code to a
 * caller-supplied listener. showCaptcha accepts result codes 0 and 4048, parses the picture and
 * builds the dialog once on first use. Later calls only swap the image and clear the input. The
 * refresh link comes back through onClick, which refetches a captcha for the same key and feeds
 * the answer into showCaptcha again. Fetches are registered on the given BaseView's disposables,
 * and the dialog closes only through dismissCaptcha.
 */
package com.allalix.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.PictureDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.allalix.hfs.base.BaseView;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.users.entity.CaptchaData;

import io.reactivex.functions.Action;

public class CaptchaHelper implements View.OnClickListener {

    public interface OnVerifyConfirmListener {
        void onVerify(String phone, String code);
    }

    /**
     * Created lazily on the first good captcha and reused afterwards. Its views are bound to
     * codeImage and codeInput only at that time.
     */
    private YxAlertDialog loginDialog;
    private ImageView codeImage;
    private EditText codeInput;
    /**
     * The key passed to showCaptcha is used twice: as the refetch argument in onClick, and as the
     * first (phone) argument given to onVerify.
     */
    private String captchaKey;
    private UserTask userTask;
    private OnVerifyConfirmListener confirmListener;

    /**
     * Time of the last accepted refresh tap, used to drop taps less than one second apart.
     */
    private long lastClickTime;

    private BaseView view;


    public CaptchaHelper(BaseView view) {
        this.view = view;
        userTask = new UserTask();
    }

    public void showCaptcha(Context context, String key, YxHttpResult<CaptchaData> result, final OnVerifyConfirmListener confirmListener) {
        captchaKey = key;
        this.confirmListener = confirmListener;
        // Code 4048 still carries a picture to show. It is treated like 0 here, and it adds a
        // toast only when the dialog is already open.
        if (result.getCode() == 0 || result.getCode() == 4048) {
            CaptchaData captchaData = result.getData();
            if (captchaData != null && !TextUtils.isEmpty(captchaData.getPic())) {
                SVG svg = parseSvg(captchaData.getPic());
                // parseSvg returns null on a parse error, so the helper shows an error toast and
                // leaves any open dialog as it is.
                if (svg == null) {
                    ToastUtils.show(context, "获取验证码错误");
                    return;
                }


                if (loginDialog == null) {
                    YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
                    View root = LayoutInflater.from(context).inflate(R.layout.alert_dialog_verifycode, null);
                    builder.setCustomView(root);
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The listener field is read when the button is clicked, not captured,
                            // so a later showCaptcha call with a new listener replaces it for the
                            // existing dialog.
                            if (CaptchaHelper.this.confirmListener == null) {
                                throw new IllegalArgumentException("OnVerifyConfirmListener 不能为空");
                            }
                            String code = codeInput.getText().toString();
                            // An empty code never reaches the listener; the dialog stays open with
                            // a toast.
                            if (TextUtils.isEmpty(code)) {
                                ToastUtils.show(context, "请输入验证码");
                                return;
                            }

                            CaptchaHelper.this.confirmListener.onVerify(captchaKey, code);
                        }
                    }).setDismissOnPositiveClick(false);
                    codeImage = (ImageView) root.findViewById(R.id.verify_code_iv);
                    root.findViewById(R.id.refresh_tv).setOnClickListener(this);
                    codeInput = (EditText) root.findViewById(R.id.verify_code_et);
                    codeInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The hint sits left-aligned while the field is empty, and typed text
                            // is centered.
                            if (TextUtils.isEmpty(s)) {
                                codeInput.setGravity(Gravity.LEFT);
                            } else {
                                codeInput.setGravity(Gravity.CENTER);
                            }
                        }
                    });
                    loginDialog = builder.create();
                }

                // The image view is put on a software layer before the SVG, rendered to a Picture,
                // is set as a PictureDrawable.
                codeImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                codeImage.setImageDrawable(new PictureDrawable(svg.renderToPicture()));
                // Each new picture clears the previous attempt.
                codeInput.setText("");
                if (!loginDialog.isShowing()) {
                    loginDialog.show();
                } else {
                    if (result.getCode() == 4048) {
                        ToastUtils.show(context, "验证码错误");
                    }
                }
            } else {
                ToastUtils.show(context, "获取验证码错误");
            }
        } else {
            ToastUtils.show(context, "获取验证码错误");
        }
    }

    public void dismissCaptcha() {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    /**
     * Returns null for an empty string or an unparsable picture, and logs parse errors.
     */
    private SVG parseSvg(String pic) {
        SVG svg = null;
        if (TextUtils.isEmpty(pic)) {
            return svg;
        } else {
            try {
                svg = SVG.getFromString(pic);
            } catch (SVGParseException e) {
                LogUtils.logError("getSVG", e.getMessage());
            }
            return svg;
        }
    }

    @Override
    public void onClick(View v) {
        // For example, taps at 1000 ms and 1800 ms: the second is dropped and lastClickTime stays
        // 1000, so a tap at 2100 ms goes through.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        view.addDisposable(userTask
                .fetchUserByName(captchaKey)
                .compose(YxSchedulers.applySchedulers())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                      // Runs on success and on error alike, so the progress indicator is closed
                      // whatever the outcome.
                      view.dismissProgress();
                    }
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<CaptchaData>>() {
                    @Override
                    public void onResult(YxHttpResult<CaptchaData> s) {
                        if (s.isSuccess()) {
                            // Reuses the stored key and listener. Since the dialog already exists,
                            // this only redraws the image and clears the input.
                            showCaptcha(view.context(), captchaKey, s, confirmListener);
                        } else {
                            s.showMessage(view.context());
                        }
                    }
                })
        );
    }
}

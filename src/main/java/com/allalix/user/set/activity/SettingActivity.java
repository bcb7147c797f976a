/*
 * Runs the settings screen with an eye-protection toggle, the cache size with a link to
 * ClearCacheActivity, and about, account, terms and logout entries. The eye-protection state is
 * kept in HfsCommonPref and shown by eyeProtectIcon. On Android M and later the mode can stay on
 * only while the overlay permission is granted, so onCreate turns it off when the permission is
 * missing, and a click requests the permission instead of toggling. Turning the mode on or off
 * also shows or hides the overlay through EyeProtectHelper.
 */
package com.allalix.user.set.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.Constants;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.CacheUtil;
import com.allalix.hfs.utils.EyeProtectHelper;
import com.allalix.hfs.utils.OverlayPermissionUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.user.R;
import com.allalix.utils.RomUtil;

@Route(path = "/user/activity/SettingActivity")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView cacheSizeView;
    /**
     * Its background drawable is the only visual sign of the toggle state, so it has to change
     * whenever the preference changes.
     */
    private ImageView eyeProtectIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("wd_sz_self_in");
        setContentView(R.layout.activity_settings);
        findViewById(R.id.rl_eyes_protect_mode).setOnClickListener(this);
        findViewById(R.id.rl_set_clear_cache).setOnClickListener(this);
        findViewById(R.id.rl_set_about_us).setOnClickListener(this);
        findViewById(R.id.btn_set_logout).setOnClickListener(this);
        findViewById(R.id.accountSafe).setOnClickListener(this);
        cacheSizeView = (TextView) findViewById(R.id.tv_setting_cache_size);
        eyeProtectIcon = (ImageView) findViewById(R.id.iv_eyes_protect_mode);
        // On Android M and later, a missing overlay permission forces the stored mode off and
        // shows the off icon, whatever the preference held before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (OverlayPermissionUtil.hasOverlayPermission(SettingActivity.this)) {
                updateEyeProtectIcon();
            } else {
                eyeProtectIcon.setBackgroundResource(R.drawable.set_swit_hy_default);
                HfsCommonPref.setEyeProtectMode(false);
            }
        } else {
            updateEyeProtectIcon();
        }
        findViewById(R.id.rl_native_test).setVisibility(View.GONE);
        findViewById(R.id.rl_deviceId).setVisibility(View.GONE);
        findViewById(R.id.rl_tiaokuan).setOnClickListener(this);
    }

    private void openNativeJump(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Constants.buildWebUrl("#/nativeJump"));
        startActivity(intent);
    }

    /**
     * Both clients use the same off drawable but different on drawables, chosen from the stored
     * preference.
     */
    private void updateEyeProtectIcon() {
        if (HfsApp.getInstance().isStudentClient()) {
            eyeProtectIcon.setBackgroundResource(
                    HfsCommonPref.isEyeProtectMode() ? R.drawable.set_swit_hy_selected
                            : R.drawable.set_swit_hy_default);
        } else {
            eyeProtectIcon.setBackgroundResource(
                    HfsCommonPref.isEyeProtectMode() ? R.drawable.set_swit_hy_jz : R.drawable.set_swit_hy_default);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up the new size after the user returns from
        // ClearCacheActivity.
        setCacheSize();
    }

    public void setCacheSize() {
        addDisposable(CacheUtil.getCacheSizeText(this)
                .subscribeWith(new YxSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        cacheSizeView.setText(s);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_eyes_protect_mode) {

            // Below Android M the permission handling is left to handleEyeProtectClick, which
            // depends on the ROM type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (OverlayPermissionUtil.hasOverlayPermission(SettingActivity.this)) {
                    toggleEyeProtectMode();
                } else {
                    Toast.makeText(SettingActivity.this, getString(R.string.eyes_protect_mode_toast),
                            Toast.LENGTH_SHORT).show();
                    // The toggle is not flipped here; the user has to tap again after granting the
                    // permission.
                    OverlayPermissionUtil.requestOverlayPermission(SettingActivity.this);
                }
            } else {
                handleEyeProtectClick();
            }

        } else if (id == R.id.rl_set_clear_cache) {

            UmengEvent.onEvent(this, "other_xzgl_Bqchc");
            startActivity(new Intent(this, ClearCacheActivity.class));

        } else if (id == R.id.rl_set_about_us) {

            UmengEvent.onEvent(this, "other_xzgl_Bgyhfs");
            startActivity(new Intent(this, AboutActivity.class));

        } else if (id == R.id.btn_set_logout) {

            UmengEvent.onEvent(this, "other_xzgl_Btc");
            HfsApp.getInstance().getIntentHelp().startLogin(this, false);

        } else if (id == R.id.rl_tiaokuan) {
            Intent intent = new Intent(this, WebViewActivity.class);
            if (HfsApp.getInstance().isStudentClient()) {
                // The terms page gets type=1 for the student client and type=2 otherwise, appended
                // to the built URL.
                intent.putExtra("url", Constants.buildWebUrl("disclaimer.html?type=") + "1");
            } else {
                intent.putExtra("url", Constants.buildWebUrl("disclaimer.html?type=") + "2");
            }
            startActivity(intent);

        } else if (id == R.id.accountSafe) {
            startActivity(new Intent(this, AccountAndSafeActivity.class));
        }
    }

    /**
     * hy 护眼模式
     */
    private void toggleEyeProtectMode() {
        // The preference is written before the icon and overlay change, using the value read
        // first: if it was true, it becomes false, the off icon is shown and hideEyes is called.
        boolean currEyeProtectMode = HfsCommonPref.isEyeProtectMode();
        HfsCommonPref.setEyeProtectMode(!currEyeProtectMode);
        if (currEyeProtectMode) {

            UmengEvent.onEvent(this, "kf_wd_sz_Bgbhyms");

            eyeProtectIcon.setBackgroundResource(R.drawable.set_swit_hy_default);
            EyeProtectHelper.getInstance().hideEyes();
        } else {

            UmengEvent.onEvent(this, "kf_wd_sz_Bkqhyms");

            if (HfsApp.getInstance().isStudentClient()) {
                eyeProtectIcon.setBackgroundResource(R.drawable.set_swit_hy_selected);
            } else {
                eyeProtectIcon.setBackgroundResource(R.drawable.set_swit_hy_jz);
            }
            EyeProtectHelper.getInstance().showEyes();
        }
    }

    private void handleEyeProtectClick() {
        // Restricted and overlay-limited ROMs both toggle only when the overlay permission is
        // reported as granted; otherwise they show the hint toast without requesting the
        // permission. Any other ROM toggles with no check.
        if (RomUtil.isRestrictedRom()) {
            if (OverlayPermissionUtil.hasOverlayPermission(SettingActivity.this)) {
                toggleEyeProtectMode();
            } else {
                Toast.makeText(SettingActivity.this, getString(R.string.eyes_protect_mode_toast),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (RomUtil.isOverlayLimitedRom()) {
            if (OverlayPermissionUtil.hasOverlayPermission(SettingActivity.this)) {
                toggleEyeProtectMode();
            } else {
                Toast.makeText(SettingActivity.this, getString(R.string.eyes_protect_mode_toast),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            toggleEyeProtectMode();
        }
    }
}

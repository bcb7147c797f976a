/*
 * Shows the app's about screen with the version text, a logo and a title bar themed for the
 * student or the other client, plus a row that starts an update check. Clicks on the update row
 * and the logo arrive in onClick. Logo taps are counted in clickCount, and the tenth tap opens
 * DebugActivity.
 */
package com.allalix.user.set.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.iyunxiao.checkupdate.UpdateHelper;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.mine.task.MineTask;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.user.R;
import com.allalix.utils.CommonUtils;

@Route(path = "/user/activity/AboutActivity")
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private MineTask mineTask = new MineTask();
    /**
     * Counts logo taps for the life of this activity instance and is never reset, so only the
     * tenth tap launches the debug screen and later taps do nothing.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The analytics event id is set only for the student client.
        if (HfsApp.getInstance().isStudentClient()) {
            setEventId("wd_gyhfs_self_in");
        }
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rl_about_update_version).setOnClickListener(this);
        findViewById(R.id.rl_about_help).setOnClickListener(this);
        findViewById(R.id.ll_about_help).setVisibility(View.GONE);
        findViewById(R.id.rl_about_give_good).setOnClickListener(this);
        findViewById(R.id.ll_about_give_good).setVisibility(View.GONE);
        findViewById(R.id.iv_about_logo).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_about_version)).setText(
                String.format(getResources().getString(R.string.versionname), CommonUtils.getVersionName(this)));
        RelativeLayout rl_head_about = (RelativeLayout) findViewById(R.id.rl_head_about);
        YxTitleContainer ytc_head_about = (YxTitleContainer) findViewById(R.id.ytc_head_about);
        ImageView iv_about_logo = (ImageView) findViewById(R.id.iv_about_logo);
        // Student and non-student clients get a different header colour, logo and title bar type;
        // the values 12 and 13 are passed straight to YxTitleContainer.
        if (HfsApp.getInstance().isStudentClient()) {
            rl_head_about.setBackgroundResource(R.color.r01);
            iv_about_logo.setImageResource(R.drawable.mine_logo_default);
            ytc_head_about.setTitleBarType(12);
        } else {
            rl_head_about.setBackgroundResource(R.color.y04);
            iv_about_logo.setImageResource(R.drawable.aboutus_logo);
            ytc_head_about.setTitleBarType(13);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_about_update_version) {

            checkUpdate();

        } else if (id == R.id.iv_about_logo) {

            // tapping the logo ten times opens the debug screen
            clickCount++;
            if (clickCount == 10) {
                startActivity(new Intent(this, DebugActivity.class));
            }
        }
    }

    private void checkUpdate() {
        // The whole update flow is delegated to UpdateHelper; the meaning of the int and boolean
        // arguments is defined there.
        UpdateHelper.checkUpdate(this, 1, true, false);
    }


}

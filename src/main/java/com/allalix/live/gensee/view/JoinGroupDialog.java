/*
 * Shows a bottom dialog after a course purchase or claim that invites the user to join a group.
 * The view is built on the first showJoinDialog call and reused afterwards. Its texts and images
 * follow the shield mode read at build time, and the join button opens either a mini program or an
 * in-app web page. Each show and each button tap records an analytics event whose name depends on
 * whether the app runs as the student client, and dismissDialog hides the shared instance.
 */
package com.allalix.live.gensee.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.HfsApp;
import com.allalix.hfs.h5.WebViewActivity;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.hfs.utils.WXUtil;
import com.allalix.live.gensee.R;
import com.allalix.ui.dialog.YxBottomDialog;

public class JoinGroupDialog {

    /**
     * Built lazily by showJoinDialog and kept for the life of this object; stays null until a call
     * is not stopped by ShieldUtil.isAllShielded.
     */
    private YxBottomDialog dialog;
    private Context context;

    public JoinGroupDialog(Context context) {
        this.context = context;
    }

    /**
     * The click listeners capture isAidFudao, isAdGroup, groupId and groupName only when the
     * dialog is first built, so later calls with other arguments do not change what the join
     * button does; they only show the dialog and log the exposure event again.
     */
    public void showJoinDialog(boolean isAidFudao, boolean isAdGroup, String groupId, String groupName) {
        // When everything is shielded nothing is built, shown or logged.
        if (ShieldUtil.isAllShielded()) {
            return;
        }

        if (dialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_join_group, null, false);
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            ImageView ivClose = contentView.findViewById(R.id.iv_close);
            TextView tvJoin = contentView.findViewById(R.id.tv_wx_join);
            TextView tvSubTitle = contentView.findViewById(R.id.tv_subtitle);
            ImageView ivIntroduce = contentView.findViewById(R.id.iv_introduce);

            String title;
            String lassTip;
            int bgIntroduceRes;
            int bgBtnRes;
            // Read only while building, so a later change of shield mode does not restyle a dialog
            // that already exists.
            boolean isShield = ShieldUtil.isShieldMode();

            if (isShield) {
                title = "恭喜您领课成功√";
                lassTip = "您已获得福利社入群资格";
                bgIntroduceRes = R.drawable.live_img_xs;
                bgBtnRes = R.drawable.live_btn_hsrq;
            } else {
                title = "您已购课成功√";
                lassTip = "点击下方获取最新课程情报";
                bgIntroduceRes = R.drawable.live_img_jz;
                bgBtnRes = R.drawable.live_btn_dwrq;
            }

            tvTitle.setText(title);
            tvSubTitle.setText(lassTip);
            ivIntroduce.setImageResource(bgIntroduceRes);
            tvJoin.setBackgroundResource(bgBtnRes);

            // Closing dismisses the dialog first, then logs a close event named for the client
            // type.
            ivClose.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (HfsApp.getInstance().isStudentClient()) {
                    UmengEvent.onEvent(context, "course_lqcg_Bgb");
                } else {
                    UmengEvent.onEvent(context, "course_zfcg_Bgb");
                }
            });

            tvJoin.setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (isAidFudao) {
                    UmengEvent.onEvent(context, "course_zfcg_Brq");
                    // The caller's group is used only for an ad group with a non-empty id; for
                    // example isAdGroup true with groupId "" falls back to the fixed mini program
                    // and page below.
                    if (isAdGroup && !TextUtils.isEmpty(groupId)) {
                        WXUtil.openMiniProgram(context, groupId, groupName);
                    } else {
                        WXUtil.openMiniProgram(context, "YOUR_MINI_PROGRAM_ID", "pages/sweepCodeConfig/sweepCodeConfig?pageTitle=%e6%95%99%e8%82%b2%e8%b5%84%e6%ba%90%e9%9b%86%e4%b8%ad%e8%90%a5&title=%e7%ab%8b%e5%8d%b3%e5%8a%a0%e5%85%a5%e8%af%be%e7%a8%8b%e4%b8%93%e5%b1%9e%e7%a6%8f%e5%88%a9%e7%be%a4&imgPath=https%3a%2f%2fks3-cn-beijing.ksyun.com%2fslwimage%2fODTools%2fyunying%2f%25E5%2585%25AC%25E5%25BC%2580%25E8%25AF%25BE%25E6%258A%25A5%25E5%2590%258D%25E5%2590%258E.png&tipsLine1=%e5%9b%9e%e5%a4%8d%e2%80%9c1%e2%80%9d%e6%88%96%e7%82%b9%e5%87%bb%e6%b5%ae%e7%aa%97%e2%80%94%e8%8e%b7%e5%8f%96%e8%bf%9b%e7%be%a4%e9%93%be%e6%8e%a5&tipsLine2=%e9%80%89%e6%8b%a9%e5%af%b9%e5%ba%94%e7%be%a4%e7%bb%84%e5%85%a5%e7%be%a4&btnText=%e7%82%b9%e5%87%bb%e9%93%be%e6%8e%a5%e7%ab%8b%e5%8d%b3%e5%85%a5%e7%be%a4");
                    }
                } else {
                    // Without the aid flag the join button opens a fixed page in WebViewActivity,
                    // passed through the "url" extra.
                    Intent toDravotecHome = new Intent(context, WebViewActivity.class);
                    toDravotecHome.putExtra("url", "https://m2.app.example/v2/#/5d2c5e570000504c379e7273/dravotec/1/dravotec_0315_homepage");
                    context.startActivity(toDravotecHome);
                }

                // Logged for every join tap after the branch above, whichever target was opened.
                if (HfsApp.getInstance().isStudentClient()) {
                    UmengEvent.onEvent(context, "course_lqcg_Brq");
                } else {
                    UmengEvent.onEvent(context, "course_zfcg_Brq");
                }
            });

            YxBottomDialog.Builder b = new YxBottomDialog.Builder(context);
            b.setCustomView(contentView);
            dialog = b.setCanceledOnTouchOutside(false).create();
        }

        // The isShowing check stops repeated calls from showing the dialog again, but the exposure
        // event below is still logged on each call.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        if (HfsApp.getInstance().isStudentClient()) {
            UmengEvent.onEvent(context, "course_zbk_Plqcg");
        } else {
            UmengEvent.onEvent(context, "course_zbk_Pzfcg");
        }
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Fetches an invitation secret from the server and shows a share dialog whose WeChat and QQ
 * buttons send a registration link carrying that secret. inviteStudent and inviteParent only act
 * when the context is a BaseActivity, and they add the subscription to that activity's
 * disposables. The request goes through ClassMateTask with role type 1 for a student or 2 for a
 * parent. On success, a share method builds the title, link and warning text and passes them to
 * showShareDialog.
 */
package com.allalix.hfs.credit.creditTask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.CreditPref;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.task.ClassMateTask;
import com.allalix.hfs.utils.share.YxShareUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.students.entity.InvitationSecretInfo;

import io.reactivex.Flowable;

public class InvitationHelper {

    /**
     * The same context is later cast to BaseActivity in the share methods; those are reached only
     * from callbacks that already checked instanceof.
     */
    private Context context;

    public InvitationHelper(Context context) {
        this.context = context;
    }

    private Flowable<YxHttpResult<InvitationSecretInfo>> requestInvitationSecret(String secret, boolean isParent) {
        // The role type sent here matches the roleType query value in the matching share link: 1
        // for a student, 2 for a parent.
        int roleType = isParent ? 2 : 1;
        return new ClassMateTask().getInvitationSecret(secret, roleType)
                .compose(YxSchedulers.applySchedulers());
    }

    public void inviteStudent(String studentId) {
        // For a context that is not a BaseActivity, no request is made and nothing is shown.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(requestInvitationSecret(studentId, false)
                    .subscribeWith(new YxSubscriber<YxHttpResult<InvitationSecretInfo>>() {

                        @Override
                        public void onResult(YxHttpResult<InvitationSecretInfo> yxHttpResult) {
                            // A null result shows a generic retry toast, a failed result shows the
                            // server's message, and only a success goes on to sharing, reading
                            // getData() directly.
                            if (yxHttpResult != null) {
                                if (yxHttpResult.isSuccess()) {
                                    shareStudentInvitation(yxHttpResult.getData().getSecret());
                                } else {
                                    ToastUtils.show(context, yxHttpResult.getMessage());
                                }
                            } else {
                                ToastUtils.show(context, "获取分享信息失败，请重试");
                            }
                        }
                    }));
        }
    }

    private void shareStudentInvitation(String secret) {
        YxShareUtils utils = new YxShareUtils((BaseActivity) context);
        String title = "班上好友" + CreditPref.getStudentName() + "邀请你注册好分数一起查分赢积分！";
        // The secret is appended as the last query parameter, next to fromType=1 and roleType=1.
        String url = "https://share.example/official/reportapp/register?fromType=1&roleType=1&secret=" + secret;
        String message = "由于分享链接带有同学的信息，不要随意分享到朋友圈或他人。";
        showShareDialog(title, url, message, utils);
    }

    public void inviteParent() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(requestInvitationSecret("", true)
                    .subscribeWith(new YxSubscriber<YxHttpResult<InvitationSecretInfo>>() {

                        @Override
                        public void onResult(YxHttpResult<InvitationSecretInfo> data) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    shareParentInvitation(data.getData().getSecret());
                                } else {
                                    ToastUtils.show(context, data.getMessage());
                                }
                            } else {
                                ToastUtils.show(context, "获取分享信息失败，请重试");
                            }
                        }
                    }));
        }
    }

    private void shareParentInvitation(String secret) {
        YxShareUtils utils = new YxShareUtils((BaseActivity) context);
        String title = "您的孩子" + CreditPref.getStudentName() + "邀请你注册好分数，好分数帮您查分看成绩！";
        String url = "https://share.example/official/reportapp/register?fromType=1&roleType=2&secret=" + secret;
        String message = "由于用户注册后即可查看你的成绩，因此要直接分享给家长，不要分享到朋友圈或他人，以免泄漏自己的隐私。";
        showShareDialog(title, url, message, utils);
    }

    private void showShareDialog(String title, String url, String message, YxShareUtils utils) {
        // A null context ends the method before any view is inflated.
        if (context == null) return;
        YxAlertDialog.Builder builder = new YxAlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_invitation_dialog, null);
        builder.setTitle("温馨提示");
        builder.setView(view);
        builder.setCanceledOnTouchOutside(true);
        builder.setCancelable(true);
        // Both share buttons send the same fixed text, title, icon and link; only the target media
        // differs. Neither click handler dismisses the dialog.
        view.findViewById(R.id.share_wx_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.shareContentToMedia("我在好分数等你哦~", title, R.drawable.share_app_icon, url, SHARE_MEDIA.WEIXIN);
            }
        });
        view.findViewById(R.id.share_qq_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.shareContentToMedia("我在好分数等你哦~", title, R.drawable.share_app_icon, url, SHARE_MEDIA.QQ);
            }
        });
        TextView messageTv = view.findViewById(R.id.message_tv);
        messageTv.setText(message);
        YxAlertDialog dialog = builder.create();
        // With the builder's buttons at indexes 1 and 0 hidden, the dialog is closed only by
        // cancelling, which the builder allows via back or a touch outside.
        dialog.getButton(1).setVisibility(View.GONE);
        dialog.getButton(0).setVisibility(View.GONE);
        if (context != null) {
            dialog.show();
        }
    }
}

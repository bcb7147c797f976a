/*
 * Shows the prompt for a members-only wrong-question feature and declares the callback used when
 * unlocking a subject succeeds.
 */
package com.allalix.exam.error;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allalix.hfs.R;
import com.allalix.hfs.utils.BuyPathHelp;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.yxrequest.wrongItems.entity.ErrorLockedDetailEntity;

/**
 * 错题解锁状态工具类
 */
public class ErrorLockStatusManager {
    /**
     * Each button reports its own analytics event before it acts. Cancel only dismisses the
     * dialog. The positive button records the purchase-path source page and then routes to
     * "/app/memberCenter" through ARouter.
     */
    public static void showMemberDialog(Context context) {
        DialogUtil.createSimpleDialog(context, "会员功能，请开通使用")
                .setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> {
                    UmengEvent.onEvent(context,"exam_ctb_Rjsts1_Bqx");
                    dialog.dismiss();
                })
                .setPositiveButton(context.getResources().getString(R.string.open_member), (dialog, which) -> {
                    UmengEvent.onEvent(context,"exam_ctb_Rjsts1_Bcwhy");
                    BuyPathHelp.trackPage(context, "hy029");
                    ARouter.getInstance().build("/app/memberCenter").navigation();
                })
                .create().show();
    }

    /**
     * Implementers receive the unlocked detail entity.
     */
    public interface OnUnLockSubjectSuccessfullyListener {
        void onUnLockSubjectSuccessfully(ErrorLockedDetailEntity entity);
    }
}

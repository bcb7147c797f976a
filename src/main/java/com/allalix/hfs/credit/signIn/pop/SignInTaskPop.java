/*
 * Full-screen sign-in task popup. updateState pushes the sign-in state into the task layout and
 * sets the receive button. The button is either a disabled image with no click handling, or an
 * active one that dismisses the popup and asks the OnGetRewardListener for the reward. The close
 * button always dismisses; only when a close listener is set does it also log a click event and
 * notify that listener.
 */
package com.allalix.hfs.credit.signIn.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.signIn.view.SignInTaskLayout;
import com.allalix.log.LogUtils;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

/**
 * 签到任务对话框
 */
public class SignInTaskPop extends SignInBasePop {

    private ImageView receiveButton; //签到领取按钮

    private SignInTaskLayout taskLayout;

    private ImageView closeButton;

    private OnGetRewardListener rewardListener;

    private OnClosedClickListener closedListener;

    public SignInTaskPop(Context context) {
        super(context);
    }

    public void setOnGetRewardListener(OnGetRewardListener listener) {
        this.rewardListener = listener;
    }

    public void setOnClosedClickListener(OnClosedClickListener listener) {
        this.closedListener = listener;
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_task_pop,
                null);
        receiveButton = (ImageView) contentView.findViewById(R.id.receive_iv);
        taskLayout = (SignInTaskLayout) contentView.findViewById(R.id.sign_in_state_layout);
        closeButton = (ImageView) contentView.findViewById(R.id.close_iv);
        // The popup is dismissed before the listener runs, and the analytics event is logged only
        // when a listener is present.
        closeButton.setOnClickListener(v->{
            dismiss();
            if (closedListener != null) {
                LogUtils.logEvent("rw_home_qdtcgb_click");
                closedListener.onClosedClick();

            }
        });
        return contentView;
    }

    public void updateState(CreditSignInState state) {
        // A null state leaves the layout and button untouched, including any click handler from a
        // previous update.
        if (state == null) {
            return;
        }

        taskLayout.setSignInTask(state);
        // Once today's reward is claimed, the click listener set by an earlier update is removed,
        // so the disabled-looking button does not trigger a claim.
        if (state.isTodayHadReceived()) {
            receiveButton.setImageResource(R.drawable.check_btn_button_disabled);
            receiveButton.setOnClickListener(null);
        } else {
            receiveButton.setImageResource(R.drawable.check_btn_button_default);
            // Each update replaces the handler, so only the latest state decides what the button
            // does. Without a reward listener, a tap still closes the popup.
            receiveButton.setOnClickListener(v->{
                dismiss();
                if (rewardListener != null) {
                    rewardListener.getReward();
                }
            });
        }
    }

    /**
     * Called after the popup has been dismissed by a tap on the active receive button.
     */
    public interface OnGetRewardListener {
        void getReward();
    }

    public interface OnClosedClickListener {
        void onClosedClick();
    }
}

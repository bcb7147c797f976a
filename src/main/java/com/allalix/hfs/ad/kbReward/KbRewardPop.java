/*
 * Shows one reward package. show() inflates the pop-up with parent's layout params, fills the
 * title and one line per reward, and adds it to parent. The close button dismisses it at once. The
 * claim button first sends the claim request. It dismisses only when the reply succeeds; otherwise
 * it shows the reply's message and leaves the pop-up up.
 */
package com.allalix.hfs.ad.kbReward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.R;
import com.allalix.hfs.ad.AdTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.userCenter.entity.KbReward;

/**
 * The reward-package pop-up: lists the rewards over the whole window; claiming it or closing it
 * removes it and tells the listener.
 */
public class KbRewardPop {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final KbReward kbReward;

    public KbRewardPop(KbReward kbReward) {
        this.kbReward = kbReward;
    }

    public void show(ViewGroup parent, OnDismissListener listener) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_kb_reward, parent, false);
        ((TextView) view.findViewById(R.id.tv_kb_reward_title)).setText(kbReward.getDescription());
        StringBuilder rewards = new StringBuilder();
        // A null reward list leaves the content empty. Each reward adds a line ending in a
        // newline, which trim() drops from the last one. For example, rewards A with 2 and B with
        // 1 give "A ×2\nB ×1".
        if (kbReward.getRewards() != null) {
            for (KbReward.Reward reward : kbReward.getRewards()) {
                rewards.append(reward.getGoodName()).append(" ×").append(reward.getNumber()).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.tv_kb_reward_content)).setText(rewards.toString().trim());
        // Both buttons share this, so each removes the view and then calls the listener, which may
        // be null.
        Runnable dismiss = () -> {
            parent.removeView(view);
            if (listener != null) {
                listener.onDismiss();
            }
        };
        view.findViewById(R.id.ib_kb_reward_close).setOnClickListener(v -> dismiss.run());
        view.findViewById(R.id.btn_kb_reward_claim).setOnClickListener(v -> new AdTask().claimKbReward()
                .compose(YxSchedulers.applySchedulers())
                .subscribeWith(new YxSubscriber<YxHttpResult>() {
                    @Override
                    public void onResult(YxHttpResult result) {
                        if (result.isSuccess()) {
                            dismiss.run();
                        } else {
                            result.showMessage(parent.getContext());
                        }
                    }
                }));
        parent.addView(view);
    }
}

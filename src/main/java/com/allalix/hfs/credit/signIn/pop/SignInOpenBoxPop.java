/*
 * Full-screen popup whose box cycles through two level images at 150 ms per step with a repeat
 * count of 3, then switches to a still box image when the animator ends. Tapping the open button
 * closes this popup and opens a new SignInBoxRewardPop anchored to the same view. The new popup
 * receives the reward from setReward and the reward dismiss listener. setReward and show must
 * therefore both come before that tap.
 */
package com.allalix.hfs.credit.signIn.pop;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allalix.hfs.credit.R;
import com.allalix.hfs.view.LevelImageView;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;

/**
 *  打开盒子对话框
 *
 */
public class SignInOpenBoxPop extends SignInBasePop implements View.OnClickListener {

    private CreditSignInReward reward;

    private LevelImageView boxBgImage; //盒子背景图片

    private ImageView openBoxButton; //打开盒子按钮

    /**
     * Kept apart from the base dismiss listener so the caller hears when the following reward
     * popup closes, not this one.
     */
    private OnPopDismissListener rewardDismissListener;

    /**
     * Anchor from the last show, used again to place the reward popup.
     */
    private View popView;

    public SignInOpenBoxPop(Context context) {
        super(context);
    }

    public void setReward(CreditSignInReward reward) {
        this.reward = reward;
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_open_box_pop,
                null);
        boxBgImage = contentView.findViewById(R.id.box_bg_iv);
        boxBgImage.setMaxImageLevel(2);
        boxBgImage.setImageLevelSize(2);
        boxBgImage.setAnimationDuration(150);
        boxBgImage.setAnimationRepeatCount(3);
        boxBgImage.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                boxBgImage.setImageResource(R.drawable.check_img_box1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        openBoxButton = contentView.findViewById(R.id.open_box_iv);
        openBoxButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void show(View view) {
        super.show(view);
        popView = view;
        boxBgImage.setImageResource(R.drawable.open_box_bg_image_level);
        boxBgImage.startLevelAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        boxBgImage.stopLevelAnimation();
    }

    public void setOnRewardDismissListener(OnPopDismissListener rewardDismissListener) {
        this.rewardDismissListener = rewardDismissListener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_box_iv) {
            dismiss();
            // A new reward popup is built on every tap. With a null reward its views stay as
            // inflated, because showReward ignores null.
            SignInBoxRewardPop rewardPop = new SignInBoxRewardPop(context);
            rewardPop.setOnDismissListener(rewardDismissListener);
            rewardPop.showReward(reward);
            rewardPop.show(popView);
        }
    }
}

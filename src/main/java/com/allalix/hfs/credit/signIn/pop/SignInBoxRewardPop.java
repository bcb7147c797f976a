/*
 * Full-screen popup that reveals a sign-in reward. showReward fills in the points count and the
 * bonus box's name and picture. show plays a staged reveal driven by a main-looper Handler: after
 * the base show draws the first box image, a message at 100 ms swaps in a level drawable and
 * starts its animation, and a message at 200 ms makes the reward row visible. The confirm button
 * dismisses the popup and stops the animation, and the base class's dismiss listener fires when
 * the window closes.
 */
package com.allalix.hfs.credit.signIn.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.view.LevelImageView;
import com.allalix.utils.GlideUtil;
import com.allalix.utils.glide.GlideCustomCircleTransform;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;

public class SignInBoxRewardPop extends SignInBasePop implements View.OnClickListener {

    /**
     * Message codes for the two delayed reveal steps posted from show; they only need to differ
     * from each other.
     */
    private static final int MSG_SHOW_BG = 0x3E9;

    private static final int MSG_SHOW_REWARD = 0x3EA;

    private LevelImageView boxBgImage;

    private ImageView pointIcon;

    private TextView pointCountText;

    private ImageView rewardImage;

    private TextView rewardNameText;

    private LinearLayout rewardLayout;

    private ImageView sureButton;

    /**
     * Bound to the context's main looper so view updates run on the UI thread. This initialiser
     * runs after the base constructor has set context, but after createContentView as well.
     */
    private Handler handler = new Handler(context.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_BG:
                    boxBgImage.setImageResource(R.drawable.box_bg_image_level);
                    boxBgImage.startLevelAnimation();
                    break;
                case MSG_SHOW_REWARD:
                    rewardLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    public SignInBoxRewardPop(Context context) {
        super(context);
    }

    public void showReward(CreditSignInReward reward) {
        if (reward != null) {
            // The points number is joined with a fixed text suffix. Nothing changes when reward is
            // null, and the name and picture are left as they are when there is no bonus box.
            pointCountText.setText(reward.getPointsNumber() + "\u79ef\u5206");
            CreditSignInReward.SignInBoxReward boxReward = reward.getBonusBox();
            if (boxReward != null) {
                rewardNameText.setText(boxReward.getGoodsName());
                // A null or empty picture URL skips loading, so the image view keeps whatever it
                // showed before.
                if(!TextUtils.isEmpty(boxReward.getGoodsPicture())) {
                    // The image is centre-cropped, then the circle transform is applied with 2 dp
                    // converted to pixels for the display density plus a second value of 3. At
                    // density 3.0, the 2 dp becomes 6 px.
                    RequestOptions options = new RequestOptions().transform(new Transformation[]{
                            new CenterCrop(),
                            new GlideCustomCircleTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                                    context.getResources().getDisplayMetrics()), 3)});
                    GlideUtil.loadWithOptions(context, boxReward.getGoodsPicture(), rewardImage,
                            options);
                }
            }
        }
    }


    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sign_in_box_reward_pop,
                null);
        boxBgImage = (LevelImageView) contentView.findViewById(R.id.box_bg_iv);
        // The animation uses three levels at 400 ms per step with a repeat count of 3, configured
        // once here before any show starts it.
        boxBgImage.setImageLevelSize(3);
        boxBgImage.setMaxImageLevel(3);
        boxBgImage.setAnimationDuration(400);
        boxBgImage.setAnimationRepeatCount(3);
        pointIcon = (ImageView) contentView.findViewById(R.id.point_iv);
        pointCountText = (TextView) contentView.findViewById(R.id.point_count_tv);
        rewardImage = (ImageView) contentView.findViewById(R.id.reward_iv);
        rewardNameText = (TextView) contentView.findViewById(R.id.reward_name_tv);
        rewardLayout = (LinearLayout) contentView.findViewById(R.id.reward_ll);
        sureButton = (ImageView) contentView.findViewById(R.id.box_reward_sure_iv);
        sureButton.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void show(View view) {
        super.show(view);
        boxBgImage.setImageResource(R.drawable.check_img_getbox1);
        // Both delays count from this call, so the background swap at 100 ms always comes before
        // the reward row at 200 ms.
        handler.sendEmptyMessageDelayed(MSG_SHOW_BG, 100);
        handler.sendEmptyMessageDelayed(MSG_SHOW_REWARD, 200);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The level animation is stopped after the window has been asked to close.
        boxBgImage.stopLevelAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.box_reward_sure_iv) {
            dismiss();
        }
    }
}

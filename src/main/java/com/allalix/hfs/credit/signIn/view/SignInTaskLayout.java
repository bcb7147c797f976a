/*
 * Shows a seven-day sign-in strip from a CreditSignInState. setSignInTask pairs reward entry i
 * with day slot i. A received day gets the disabled background, a visible received mark and a
 * greyed icon. The first unreceived day is treated as today: it gets the highlight background only
 * while today is still unclaimed, and later unreceived days get the normal background. For each
 * slot, the icon and title depend on whether the reward has a bonus box (the chest art) or is
 * plain points.
 */
package com.allalix.hfs.credit.signIn.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.hfs.credit.R;
import com.allalix.yxrequest.tasks.entity.CreditSignInDayReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

import java.util.ArrayList;
import java.util.List;

public class SignInTaskLayout extends LinearLayout {

    private List<View> taskItemViews; // 放置 task item view 的容器

    /**
     * Reset to true at the start of every setSignInTask, so a repeated call again singles out the
     * first unreceived day.
     */
    private boolean isTodayPending = true; // 这里用来标识今天的 item 是否已经处理过，处理过便不再处理

    public SignInTaskLayout(Context context) {
        this(context, null);
    }

    public SignInTaskLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInTaskLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        taskItemViews = new ArrayList<>();
        // attachToRoot is true, so the inflated children become part of this view and the lookups
        // below search them. The order of adds fixes which slot shows which day.
        LayoutInflater.from(context).inflate(R.layout.layout_sign_in_task, this, true);
        // 添加7个 task item
        taskItemViews.add(findViewById(R.id.first_day_ll));
        taskItemViews.add(findViewById(R.id.second_day_ll));
        taskItemViews.add(findViewById(R.id.third_day_ll));
        taskItemViews.add(findViewById(R.id.fourth_day_ll));
        taskItemViews.add(findViewById(R.id.fifth_day_ll));
        taskItemViews.add(findViewById(R.id.sixth_day_ll));
        taskItemViews.add(findViewById(R.id.seventh_day_ll));
    }

    public void setSignInTask(CreditSignInState data) {
        if (data == null) {
            return;
        }
        List<CreditSignInDayReward> list = data.getRewards();
        if (list == null || list.size() == 0) {
            return;
        }
        // Any list whose size is not exactly seven is ignored and the slots keep their old look,
        // because index i selects taskItemViews entry i directly.
        if (list.size() != 7) {
            return;
        }
        isTodayPending = true;
        for (int i = 0; i < list.size(); i++) {
            CreditSignInDayReward dayReward = list.get(i);
            View taskItemView = taskItemViews.get(i);
            // 下面几个控件用来显示 task item 的 图标、标题、领取标志
            ImageView myIconIv = taskItemView.findViewById(R.id.reward_icon_iv);
            TextView myNameTv = taskItemView.findViewById(R.id.reward_name_tv);
            ImageView myReceiveStatusIv = taskItemView.findViewById(R.id.reward_receive_status_icon_iv);
            RelativeLayout myItemRl = taskItemView.findViewById(R.id.item_rl);

            if (dayReward.isHadReceived()) {
                // 已领取
                myItemRl.setBackgroundResource(R.drawable.bg_sign_in_task_item_disable);
                myReceiveStatusIv.setVisibility(View.VISIBLE);
                // A null bonus box marks a points reward. Otherwise the chest icon is used, here
                // in its disabled form.
                if (dayReward.getBonusBox() == null) {
                    myIconIv.setImageResource(R.drawable.jfsc_icon_jifen_disabled);
                } else {
                    myIconIv.setImageResource(R.drawable.jfsc_icon_baoxiang_disabled);
                }
            } else {
                // 未领取
                myReceiveStatusIv.setVisibility(View.GONE);
                // Example: with days 1 to 3 received, day 4 is the first unreceived entry and
                // takes this branch. If today is unclaimed it gets check_bg_theday, and days 5 to
                // 7 fall to the else branch with the able background.
                if (isTodayPending) {
                    if (data.isTodayHadReceived()) {
                        // 如果今天已经领取了
                        myItemRl.setBackgroundResource(R.drawable.bg_sign_in_task_item_able);
                    } else {
                        // 如果今天还没领取
                        myItemRl.setBackgroundResource(R.drawable.check_bg_theday);
                    }
                    isTodayPending = false;
                } else {
                    myItemRl.setBackgroundResource(R.drawable.bg_sign_in_task_item_able);
                }
                if (dayReward.getBonusBox() == null) {
                    myIconIv.setImageResource(R.drawable.jfsc_icon_jifen_default);
                } else {
                    myIconIv.setImageResource(R.drawable.jfsc_icon_baoxiang_default);
                }
            }
            // 设置标题文字
            if (dayReward.getBonusBox() == null) {
                myNameTv.setText(dayReward.getPointNumber() + "积分");
            } else {
                myNameTv.setText("宝箱");
            }
        }
    }
}

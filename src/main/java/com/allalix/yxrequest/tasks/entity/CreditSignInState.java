/*
 * Holds the sign-in state read by the GET sign-in endpoint: whether today's reward is already
 * claimed, plus the per-day reward list.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;
import java.util.List;

public class CreditSignInState implements Serializable {

    /**
     *  todayHadReceived (boolean, optional),
     *  rewards (Array[CreditSignInDayReward])
     */

    private boolean todayHadReceived;

    /**
     * This stays null when never set. Java serialization of this object reaches every element, so
     * CreditSignInDayReward must remain Serializable.
     */
    private List<CreditSignInDayReward> rewards;

    public boolean isTodayHadReceived() {
        return todayHadReceived;
    }

    public void setTodayHadReceived(boolean todayHadReceived) {
        this.todayHadReceived = todayHadReceived;
    }

    public List<CreditSignInDayReward> getRewards() {
        return rewards;
    }

    public void setRewards(List<CreditSignInDayReward> rewards) {
        this.rewards = rewards;
    }
}

/*
 * Holds the result of claiming a task's reward, wrapping the awarded point count in a nested
 * object.
 */
package com.allalix.yxrequest.tasks.entity;

import java.io.Serializable;

public class TaskReward implements Serializable {
    /**
     * rewards (TaskRewardPoint, optional)
     */

    private TaskRewardPoint rewards;

    public TaskRewardPoint getRewards() {
        return rewards;
    }

    public void setRewards(TaskRewardPoint rewards) {
        this.rewards = rewards;
    }

    /**
     * The field here is pointsNumber with an s, unlike pointNumber in CreditTaskItem and
     * CreditSignInDayReward, so the two spellings are not interchangeable.
     */
    public class TaskRewardPoint implements Serializable {
        private int pointsNumber;

        public int getPointsNumber() {
            return pointsNumber;
        }

        public void setPointsNumber(int pointsNumber) {
            this.pointsNumber = pointsNumber;
        }
    }
}

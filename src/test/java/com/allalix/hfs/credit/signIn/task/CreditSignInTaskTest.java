/*
 * Runs CreditSignInTask and CreditManagerTask against the seeded account, checking sign-in state,
 * payouts and the point balance. Each reward pays once and a repeat claim is refused. Reading the
 * balance back afterwards shows that only one payout was made.
 */
package com.allalix.hfs.credit.signIn.task;

import com.allalix.hfs.credit.Screens;

import com.allalix.hfs.credit.creditTask.task.CreditManagerTask;
import com.allalix.yxrequest.tasks.entity.CreditSignInReward;
import com.allalix.yxrequest.tasks.entity.CreditSignInState;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CreditSignInTaskTest extends Screens {

    /** The third day's sign-in pays its points and its box once; a second try the same day is refused. */
    @Test
    public void signInOncePerDay() throws Exception {
        CreditSignInTask task = new CreditSignInTask();
        CreditSignInState state = await(task.getSignInState()).getData();
        assertFalse(state.isTodayHadReceived());
        // Reward index 1 taken and index 2 not yet taken puts today on the third day.
        assertTrue(state.getRewards().get(1).isHadReceived());
        assertFalse(state.getRewards().get(2).isHadReceived());

        CreditSignInReward reward = await(task.getSignInReward()).getData();
        assertEquals(10, reward.getPointsNumber());
        assertEquals("会员体验券", reward.getBonusBox().getGoodsName());
        // After signing in, today's flag is set, and the second claim below is refused.
        assertTrue(await(task.getSignInState()).getData().isTodayHadReceived());
        assertFalse(await(task.getSignInReward()).isSuccess());
        // The 300 points the account starts with plus the 10 paid once give 310.
        assertEquals(310, await(new CreditManagerTask().getCreditCurrencyInfo()).getData().getPoint());
    }

    /** A finished task's reward is claimed once; an unfinished one pays nothing. */
    @Test
    public void taskRewardOnlyWhenClaimable() throws Exception {
        CreditManagerTask manager = new CreditManagerTask();
        // t9001 is finished, so claiming it pays 20 points.
        assertEquals(20, await(manager.getTaskReward("t9001")).getData().getRewards().getPointsNumber());
        assertFalse(await(manager.getTaskReward("t9001")).isSuccess());
        // t9002 is not finished, so claiming it pays nothing.
        assertFalse(await(manager.getTaskReward("t9002")).isSuccess());
        // 300 plus the single 20 gives 320, which shows that the refused claims paid nothing.
        assertEquals(320, await(manager.getCreditCurrencyInfo()).getData().getPoint());
    }
}

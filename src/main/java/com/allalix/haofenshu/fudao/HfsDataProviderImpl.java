/*
 * Gives the Fudao module a token fetched through UserTask. init must run before getToken, because
 * the UserTask it uses is only created there.
 */
package com.allalix.haofenshu.fudao;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.fudao.hfs.HfsDataProvider;
import com.allalix.user.UserTask;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

@Route(path = "/Hfs/DataProvider")
public class HfsDataProviderImpl implements HfsDataProvider {
    private UserTask userTask;

    @Override
    public void init(Context context) {
        userTask = new UserTask();
    }

    @NotNull
    @Override
    public Flowable<String> getToken() {
        // A failed result maps to an empty string rather than an error, so subscribers must treat
        // "" as no token.
        return userTask.getFdToken().map(fdTokenYxHttpResult -> {
            if (fdTokenYxHttpResult.isSuccess()) {
                return fdTokenYxHttpResult.getData().getFdToken();
            } else
                return "";
        });
    }
}

/*
 * On any broadcast it receives, asks the task source for the current task result. If the task is
 * finished and its reward is non-zero, it shows a toast with the reward. The intent's contents are
 * never read.
 */
package com.allalix.fudao.bussiness.globletools

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.TaskDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi

class LessonsBroadcastReceiver : BroadcastReceiver() {
    @SuppressLint("CheckResult")
    override fun onReceive(context: Context?, intent: Intent?) {
        kodein.instance<TaskDataSource>().getTaskResult()
                .subscribeUi(onSuccess = {
                    if (it.isFinished&&it.rewardNum!=0) {
                        // The toast uses the injected Context, not the context passed to
                        // onReceive.
                        Toast.makeText(kodein.instance<Context>(),"已观看1分钟，奖励${it.rewardNum}学分", Toast.LENGTH_SHORT).show()
                    }
                })

    }

}

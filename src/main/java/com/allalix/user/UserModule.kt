/*
 * Declares a Kodein module that binds the user feature's task classes and exposes it through a
 * getter for a container to import.
 */
package com.allalix.user

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.user.exchange.CardUseTask
import com.allalix.user.exchange.CreditConsumeTask
import com.allalix.user.mine.task.UserCenterTask
import com.allalix.user.noticecenter.NoticeCenterTask
import com.allalix.user.recharge.fudaolessonpackages.FudaoLessonTask

/**
 * Every binding uses provider, so each lookup builds a new task instance instead of sharing one.
 */
private val userModule = Kodein.Module {
    bind<CardUseTask>() with provider { CardUseTask() }
    bind<CreditConsumeTask>() with provider { CreditConsumeTask() }
    bind<UserCenterTask>() with provider { UserCenterTask() }
    bind<NoticeCenterTask>() with provider { NoticeCenterTask() }
    bind<FudaoLessonTask>() with provider { FudaoLessonTask() }
    bind<UserTask>() with provider { UserTask() }

}

/**
 * Returns the same module object on every call.
 */
fun getUserModule(): Kodein.Module = userModule

/*
 * Registers a set of task classes with Kodein so that code holding a Kodein container can obtain
 * them by type. Each binding uses a provider, so every retrieval calls the no-argument constructor
 * again and no instance is shared between callers.
 */
package com.allalix.hfs

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.hfs.ad.AdTask
import com.allalix.hfs.ad.ExamReleaseTask
import com.allalix.hfs.ad.wxAd.WxAdTask
import com.allalix.hfs.credit.task.PostOperationTask
import com.allalix.hfs.credit.task.PostTaskOperationTask
import com.allalix.hfs.error.KnowledgeVideoTask
import com.allalix.hfs.fudao.FuDaoTask
import com.allalix.hfs.mine.task.ConfigTask
import com.allalix.hfs.mine.task.MineTask
import com.allalix.hfs.mine.task.PaymentsTask
import com.allalix.hfs.score.FeedTask

/**
 * These bindings take effect only once this module is imported into a Kodein container, and each
 * type here may be bound only once per container unless overriding is allowed.
 */
val commonModule = Kodein.Module {
    //task
    bind<WxAdTask>() with provider { WxAdTask() }
    bind<AdTask>() with provider { AdTask() }
    bind<ExamReleaseTask>() with provider { ExamReleaseTask() }
    bind<PostOperationTask>() with provider { PostOperationTask() }
    bind<PostTaskOperationTask>() with provider { PostTaskOperationTask() }
    bind<KnowledgeVideoTask>() with provider { KnowledgeVideoTask() }
    bind<FuDaoTask>() with provider { FuDaoTask() }
    bind<ConfigTask>() with provider { ConfigTask() }
    bind<MineTask>() with provider { MineTask() }
    bind<PaymentsTask>() with provider { PaymentsTask() }
    bind<FeedTask>() with provider { FeedTask() }
}

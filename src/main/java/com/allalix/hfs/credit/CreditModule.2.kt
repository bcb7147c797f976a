/*
 * Registers the credit feature's task classes in a Kodein dependency-injection module, so code
 * holding a Kodein container can get them by type instead of constructing them itself. The module
 * has effect only once it is imported into a container.
 */
package com.allalix.hfs.credit

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.hfs.credit.creditTask.task.ClassMateTask
import com.allalix.hfs.credit.creditTask.task.CreditManagerTask
import com.allalix.hfs.credit.creditTask.task.CreditTask
import com.allalix.hfs.credit.creditTask.task.RegionTask
import com.allalix.hfs.credit.give.task.GiveTask
import com.allalix.hfs.credit.mail.task.MailTask
import com.allalix.hfs.credit.mall.task.CreditMallTask
import com.allalix.hfs.credit.rangkings.task.RankingsTask
import com.allalix.hfs.credit.signIn.task.CreditSignInTask

/**
 * Each binding is keyed by its type argument, so any container that imports this module resolves
 * these tasks through these bindings.
 */
val creditModule = Kodein.Module {
    // A provider binding runs its lambda on every retrieval, so each caller gets a new task object
    // and no task state is shared between callers.
    bind<ClassMateTask>() with provider { ClassMateTask() }
    bind<CreditManagerTask>() with provider { CreditManagerTask() }
    bind<CreditTask>() with provider { CreditTask() }
    bind<RegionTask>() with provider { RegionTask() }
    bind<GiveTask>() with provider { GiveTask() }
    bind<MailTask>() with provider { MailTask() }
    bind<CreditMallTask>() with provider { CreditMallTask() }
    bind<RankingsTask>() with provider { RankingsTask() }
    bind<CreditSignInTask>() with provider { CreditSignInTask() }
    // CreditEntranceRedPointTask has no import, so it resolves from this package,
    // com.allalix.hfs.credit.
    bind<CreditEntranceRedPointTask>() with provider { CreditEntranceRedPointTask() }
}

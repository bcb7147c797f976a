package com.allalix.haofenshu

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.di.KodeinConfig
import com.allalix.exam.getExamModule
import com.allalix.hfs.getCommonModule
import com.allalix.hfs.getKnowledgeModule
import com.allalix.hfs.apimodule.UniversityModuleApi
import com.allalix.hfs.credit.getCreditModule
import com.allalix.hfs.raise.getPracticeModule
import com.allalix.live.gensee.getCourseModule
import com.allalix.user.getUserModule

/**
 * Gathers the Kodein modules of each feature into the shared KodeinConfig instance, so it has to
 * run before any class asks Kodein for a dependency.
 */
object KodeinInit {

    fun init() {
        // The university module is fetched through ARouter, so ARouter must be initialised before
        // this call.
        KodeinConfig.instance.addConfig {
            import(getCourseModule())
            import(getCreditModule())
            import(getExamModule())
            import(getKnowledgeModule())
            import(getPracticeModule())
            import(ARouter.getInstance().navigation(UniversityModuleApi::class.java).getKodeinModule())
            import(getUserModule())
            import(getCommonModule())
        }
    }
}

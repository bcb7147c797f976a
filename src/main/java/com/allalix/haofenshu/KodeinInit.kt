/*
 * Registers the app's Kodein dependency modules in one KodeinConfig block. Most modules are
 * imported directly, but the university module comes from a service located through ARouter.
 */
package com.allalix.haofenshu

import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.di.KodeinConfig
import com.allalix.exam.examModule
import com.allalix.hfs.commonModule
import com.allalix.hfs.knowledgeModule
import com.allalix.hfs.apimodule.UniversityModuleApi
import com.allalix.hfs.credit.creditModule
import com.allalix.hfs.raise.practiceModule
import com.allalix.live.gensee.getCourseModule
import com.allalix.user.getUserModule

object KodeinInit {

    fun init() {
        // ARouter must already be initialized when this block runs, because the university module
        // is looked up through ARouter's navigation call.
        KodeinConfig.addConfig {
            import(getCourseModule())
            import(creditModule)
            import(examModule)
            import(knowledgeModule)
            import(practiceModule)
            import(ARouter.getInstance().navigation(UniversityModuleApi::class.java).getKodeinModule())
            import(getUserModule())
            import(commonModule)
        }
    }
}

/*
 * Registers an ARouter route whose UniversityModuleApi implementation does nothing on init and
 * returns the same university Kodein module object on every call.
 */
package com.allalix.university

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.salomonbrys.kodein.Kodein
import com.allalix.hfs.apimodule.UniversityModuleApi

@Route(path = "/university/module")
class UniversityModuleApiImpl : UniversityModuleApi {
    override fun init(context: Context?) {
    }

    override fun getKodeinModule(): Kodein.Module {
        return getUniversityModule()
    }
}

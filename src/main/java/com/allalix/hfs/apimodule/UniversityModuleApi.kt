/*
 * Defines an ARouter provider whose implementations supply a Kodein dependency module.
 */
package com.allalix.hfs.apimodule

import com.alibaba.android.arouter.facade.template.IProvider
import com.github.salomonbrys.kodein.Kodein

interface UniversityModuleApi : IProvider {

    fun getKodeinModule(): Kodein.Module
}

/*
 * Supplies the YxSP store by calling YxSPManager.getInstance with three values: the Context taken
 * from the Kodein container, the name "defaultsharepreference" and the fixed value 4.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import android.content.Context
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxsp.YxSP
import com.allalix.yxsp.YxSPManager

internal object CacheModuleYxSPClosure : (NoArgBindingKodein) -> YxSP {
    override fun invoke(receiver: NoArgBindingKodein): YxSP {
        return YxSPManager.getInstance(receiver.instance<Context>(), "defaultsharepreference", 4)
    }

}

/*
 * Fills TuitionActivity's @Autowired tuitionApi field when the activity calls ARouter's inject.
 * The field is set to whatever provider ARouter's navigation returns for the TuitionApi class.
 */
package com.dravotec.bussiness.account.tuition

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.tuition.TuitionApi

// ARouter finds this injector by the activity's class name
class `TuitionActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as TuitionActivity).apply{
            tuitionApi = ARouter.getInstance().navigation(TuitionApi::class.java)
        }
    }
    
}

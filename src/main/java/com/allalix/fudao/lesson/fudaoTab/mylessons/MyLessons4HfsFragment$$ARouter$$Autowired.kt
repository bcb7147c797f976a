/*
 * Injects route arguments into a MyLessons4HfsFragment: it fetches ARouter's SerializationService,
 * then copies the "isForHfs" boolean from the fragment's arguments.
 */
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyLessons4HfsFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val fragment = `object` as MyLessons4HfsFragment
        // This throws if the fragment has no arguments bundle, and a missing key gives false.
        val forHfs = fragment.arguments!!.getBoolean("isForHfs")
        fragment.isForHfs = forHfs
    }
}

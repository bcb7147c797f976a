package com.dravotec.bussiness.account

import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.fudao.api.tuition.TuitionApi

// ARouter finds this injector by the fragment's class name (the tree has none for its @Autowired tuitionApi)
class `StudentAccountFragment$$ARouter$$Autowired`: ISyringe {
    override fun inject(target: Any?) {
        (target as StudentAccountFragment).tuitionApi = ARouter.getInstance().navigation(TuitionApi::class.java)
    }
}

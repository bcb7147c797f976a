package com.allalix.hfs.fudao.mvp

import com.allalix.base.YxBaseActivity

/** Base of the tutoring screens' activities: an activity that is also their view (progress, toast, subscriptions). */
open class BaseActivity : YxBaseActivity()

/*
 * Declares a JCommonService subclass that adds no behavior of its own.
 */
package com.allalix.push

import cn.jpush.android.service.JCommonService

class PushService : JCommonService()

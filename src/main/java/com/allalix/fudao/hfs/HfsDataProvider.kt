/*
 * Router-registered service contract that supplies the login token as a Flowable.
 */
package com.allalix.fudao.hfs

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Flowable

interface HfsDataProvider : IProvider {
    fun getToken(): Flowable<String>
}

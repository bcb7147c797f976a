/*
 * Replaces a null data field with a fresh Any() in place, so later steps can read data without a
 * null check.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object UserRepositoryGetSignUpVCodeClosure: (HfsResult<Any>) -> Unit {
    override fun invoke(it: HfsResult<Any>) {
        it.data = it.data ?: Any()
    }
}

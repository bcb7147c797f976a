/*
 * Replaces a null student list with an empty list in place, so callers can iterate without
 * checking for null.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentItem

internal object UserRepositoryGetMyStudentClosure : (HfsResult<List<StudentItem>>) -> Unit{
    override fun invoke(it: HfsResult<List<StudentItem>>) {
        it.data = it.data ?: emptyList()
    }
}

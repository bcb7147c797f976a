/*
 * Reads the phone field from a CommunicationData response. If data is null, the !! operator throws
 * a NullPointerException instead of returning a default.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CommunicationData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object UserRepositoryGetBindPhoneNumberClosure : (HfsResult<CommunicationData>) -> String {

    override fun invoke(it: HfsResult<CommunicationData>): String {
        return it.data!!.phone
    }
}

/*
 * Turns an invitation-code response into an HfsResult that carries only the invitationShortMsg
 * text, for use as an RxJava map step. Code and msg are copied unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InvitationCodeData

import io.reactivex.functions.Function

internal object UserRepositoryGetInvitationShortMsgClosure :
        Function<HfsResult<InvitationCodeData>, HfsResult<String>> {

    override fun apply(t: HfsResult<InvitationCodeData>): HfsResult<String> {
        return mapToInvitationShortMsg(t)
    }

    /**
     * A failed result always gives an empty string. A successful result gives the message, or an
     * empty string when data or invitationShortMsg is null.
     */
    fun mapToInvitationShortMsg(it: HfsResult<InvitationCodeData>): HfsResult<String> {
        return if (it.success) {
            HfsResult(it.code, it.msg, it.data?.invitationShortMsg ?: "")
        } else {
            HfsResult(it.code, it.msg, "")
        }
    }
}

/*
 * A login state event carrying an integer type. The shared instances use 1 for logged in and 2 for
 * logged out. This is not a data class, so equality is by identity.
 */
package com.allalix.fudao.bussiness.users

class LoginStatusChangeEvent(val type: Int) {
    companion object {
        val loggedIn = LoginStatusChangeEvent(1)
        val loggedOut = LoginStatusChangeEvent(2)
    }
}

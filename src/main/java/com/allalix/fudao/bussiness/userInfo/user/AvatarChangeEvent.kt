/*
 * An immutable value that carries the new avatar URL and compares equal by that URL.
 */
package com.allalix.fudao.bussiness.userInfo.user

data class AvatarChangeEvent(val url: String)

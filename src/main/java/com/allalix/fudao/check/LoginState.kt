/*
 * The login check type, which lets one implementation be injected by type.
 */
package com.allalix.fudao.check

interface LoginState : CheckItem

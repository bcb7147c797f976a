/*
 * Shared string constants for labels used elsewhere in the app.
 */
package com.allalix.fudao.common

object Lables {
    const val HOME_PAGE = "home_page"
    const val COMMAND_LIST = "command_list"
    const val SURPLUS_PERIOD = "surplus_period"
}

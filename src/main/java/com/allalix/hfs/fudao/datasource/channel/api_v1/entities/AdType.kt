/*
 * Ad placements, each with its own Int code in value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class AdType(val value: Int) {
    /**
     * The codes are not in sequence: BANNER uses 101, while the others use 1 and 2.
     */
    LAUNCHER(1), BANNER(101), HOME_DIALOG(2),
}

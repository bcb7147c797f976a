/*
 * Holds three event-name strings, all starting with tcp_gate_, for EventCollector.
 */
package com.allalix.fudao.log

object EventsV3_4_1 {
    const val tcpGateListIsEmpty = "tcp_gate_list_is_empty"
    const val tcpGateListError = "tcp_gate_list_error"
    const val tcpGateHttpError = "tcp_gate_http_error"
}

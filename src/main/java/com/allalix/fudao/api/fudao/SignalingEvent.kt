/*
 * Groups signaling event types: objects mark data-free outcomes, while classes carry a message or
 * the reconnect flag.
 */
package com.allalix.fudao.api.fudao

object SignalingEvent {
    object LoginSucc

    class LoginFail(val msg: String)

    class Disconnected(
            /**
             * 是否可以重连
             */
            val reconnectable: Boolean
    )

    class StudentCancel(val msg: String)

    object Closed
}

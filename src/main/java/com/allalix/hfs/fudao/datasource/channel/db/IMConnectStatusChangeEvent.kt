/*
 * IM connection status event; the shared instances carry 1 for connected and 2 for disconnected.
 */
package com.allalix.hfs.fudao.datasource.channel.db

class IMConnectStatusChangeEvent(val status: Int) {
    companion object {
        val CONNECTED = IMConnectStatusChangeEvent(1)
        val DISCONNECTED = IMConnectStatusChangeEvent(2)
    }
}

/*
 * Download task states, each carrying a fixed integer code from 1 to 5.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class DownloadTaskStatus(val value:Int){
    WAITING(1),
    DOWNLOADING(2),
    PAUSE(3),
    COMPLETE(4),
    CANCEL(5)
}

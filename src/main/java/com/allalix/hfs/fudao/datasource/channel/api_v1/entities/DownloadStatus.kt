/*
 * Four download states, with no numeric value attached.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class DownloadStatus{
    IDLE, DOWNLOADING, PAUSE, WAITING
}

/*
 * Converts integer download-state codes into enum constants, and back through value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

enum class LessonDownloadStatus(val value: Int) {
    UNDOWNLOAD(1), DOWNLOADING(2), PAUSE(3), WAITING(4), COMPLETE(5), ERROR(6);

    companion object {
        /**
         * Codes 2 to 6 map to their own constants; anything else, such as 0 or 7, falls back to
         * UNDOWNLOAD, as 1 does.
         */
        fun of(value: Int): LessonDownloadStatus {
            return when (value) {
                ERROR.value -> ERROR
                COMPLETE.value -> COMPLETE
                DOWNLOADING.value -> DOWNLOADING
                PAUSE.value -> PAUSE
                WAITING.value -> WAITING
                else -> UNDOWNLOAD
            }
        }
    }
}

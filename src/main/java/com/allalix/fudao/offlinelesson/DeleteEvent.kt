package com.allalix.fudao.offlinelesson

/**
 * 删除某个课程task的event
 */
data class DeleteEvent(val lessonIds: List<String>)

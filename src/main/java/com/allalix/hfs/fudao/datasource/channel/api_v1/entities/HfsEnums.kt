/*
 * Derives a relation type from a lesson type.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * Null or any other lesson type gives NOT_BOUND.
 */
fun guessRelation(type: LessonType?): RelationType = when (type) {
  LessonType.FORMAL -> RelationType.FORMAL
  LessonType.FREE -> RelationType.FREE
  else -> RelationType.NOT_BOUND
}

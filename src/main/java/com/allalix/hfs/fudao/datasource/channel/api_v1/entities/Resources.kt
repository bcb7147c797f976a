/*
 * Extension functions convert resource items into older bean shapes.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.util.Date

/**
 * A null subject or grade becomes an empty string, and isFavorite maps to 1 or 0.
 */
fun ResourceItem.toOldBean() = ResourceBean(subject?.text ?: "", grade?.text ?: "", id, "", title, url, emptyList(), fileType, Date(createTime), if (isFavorite) 1 else 0)

/**
 * Uses none of the receiver's fields; the result is a new PDF document item with createTime 0.
 */
fun ResourceItem.toPDFFormat(title: String, url: String) = ResourceItem(url = url, fileType = "pdf", type = HfsResourceType.DOCUMENT, title = title, createTime = 0)

fun NewResourceItem.toOldResourceBean() = ResourceItem(id, fileType, type, url, title, subject, grade, isFavorite, createTime)

fun NewResourceItem.toOldCoursewareBean() = CoursewareItem(id, name = title, subject = subject, time = createTime, studyPhase = fdGrade)

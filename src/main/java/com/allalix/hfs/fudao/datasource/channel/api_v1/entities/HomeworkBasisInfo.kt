/*
 * Serializable homework name, intro and category; the defaults are empty text and QUESTION.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HomeworkBasisInfo(val name: String = "", val intro: String = "", val type: HomeworkCategory = HomeworkCategory.QUESTION) : Serializable

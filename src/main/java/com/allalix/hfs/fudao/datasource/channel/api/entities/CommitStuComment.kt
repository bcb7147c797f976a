/*
 * Carries a single commentres integer and is Java-serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class CommitStuComment(val commentres: Int): Serializable

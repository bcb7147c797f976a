/*
 * Serializable holder of three TextEntity values, each defaulting to a freshly constructed
 * TextEntity.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class RecordDetailData(val title: TextEntity = TextEntity(), val name: TextEntity = TextEntity(), val extra: TextEntity = TextEntity()) : Serializable

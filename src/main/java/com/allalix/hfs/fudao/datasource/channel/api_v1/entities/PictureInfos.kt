/*
 * Wraps a PictureInfo list; Java serialization also needs the list's own class to be Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PictureInfos(val picturesInfo:List<PictureInfo>):Serializable

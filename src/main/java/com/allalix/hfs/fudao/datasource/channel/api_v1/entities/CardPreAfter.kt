/*
 * Card with a name, text content and image, each empty by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CardPreAfter(val name:String = "",
                        val content:String = "",
                        val image:String= ""):Serializable

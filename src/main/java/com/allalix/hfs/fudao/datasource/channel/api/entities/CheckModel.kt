/*
 * Wraps a model check result string.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class CheckModel(private val model_result:String = ""): Serializable{

    /**
     * The getter is true only when model_result is exactly "good", whatever value is assigned.
     */
    var good:Boolean = false
    get() {
        return model_result == "good"
    }

}

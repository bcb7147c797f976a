package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName
import com.allalix.network.YxHttpResult

import java.io.Serializable

/**
 * The code accepts whichever listed key the response uses; an absent code stays Int.MAX_VALUE, so
 * it never looks like a real status.
 */
class AFDResult<T> @JvmOverloads constructor(@SerializedName(value = "tempCode", alternate = arrayOf("res", "loginres", "appointmentres", "accountres", "tinfores", "teachersearchres", "sinfores", "commentres", "listsres")) private val tempCode: Int = Int.MAX_VALUE,
                   @SerializedName("hint") private val tempMsg: String = "",
                   @SerializedName(value = "list", alternate = arrayOf("teachers", "teacher", "groups", "courses")) private val tempData: T? = null,
                   var count:Int = 0,
                   var total:Int = 0,
                   var offset:Int = 0): YxHttpResult<T>(), Serializable {
    /**
     * Copies the constructor's values into the inherited code, msg and data. Gson fills the fields
     * only after this has run, so the getters below read them.
     */
    init {
        code = tempCode
        msg = tempMsg
        data = tempData
    }

    override fun getCode(): Int = tempCode

    override fun getMsg(): String = tempMsg

    // A "data" key fills the inherited field, which Gson already reads under that name.
    override fun getData(): T? = tempData ?: super.getData()

}

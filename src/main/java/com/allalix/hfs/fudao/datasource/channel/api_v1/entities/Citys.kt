/*
 * Region entry shown in a picker; ids and type default to -1 when not set.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class Citys ( val lid: Int = -1,
                   val parentId:Int = -1,
                   val name : String = "",
                   val type:Int = -1): IPickerViewData,Serializable {
    /**
     * The picker uses the name as the item's label.
     */
    override fun getPickerViewText(): String {
        return name
    }
}

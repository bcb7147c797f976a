package com.allalix.hfs.fudao

import android.content.Context
import com.umeng.commonsdk.UMConfigure

object UmengEvent {

    /**
     * Initializes the Umeng SDK as a phone device with a fixed channel, and turns on its logging
     * only when logEnabled is true.
     */
    fun init(logEnabled:Boolean, context: Context, appAey:String, extra:String?) {
        UMConfigure.init(context,appAey,"rearif",UMConfigure.DEVICE_TYPE_PHONE,"")
        if(logEnabled){
            UMConfigure.setLogEnabled(true)
        }
    }
}

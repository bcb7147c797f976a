/*
 * Turns a message into a file line. Tag "base:" yields the wrapper's base parameters, and any
 * other tag yields an "event:" line built from the message.
 */
package com.allalix.log.extension;

import com.elvishew.xlog.flattener.Flattener;
import com.allalix.log.wrapper.LogWrapper;

public class YxLogFlattener implements Flattener {
    private LogWrapper logWrapper;

    public YxLogFlattener(LogWrapper wrapper) {
        this.logWrapper = wrapper;
    }

    @Override
    public CharSequence flatten(int logLevel, String tag, String msg) {
        if (tag.equals("base:")) {
            return tag + logWrapper.buildBaseParams();
        }
        return "event:" + logWrapper.buildEventParams(msg);
    }
}

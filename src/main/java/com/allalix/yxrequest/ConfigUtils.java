/*
 * isRelease returns the opposite of the global debug flag, and setStudentMode writes a
 * process-wide static field.
 */
package com.allalix.yxrequest;

import com.allalix.network.GlobalConfigHolder;

public class ConfigUtils {
    private static boolean studentMode;

    public static boolean isRelease() {
        return !GlobalConfigHolder.INSTANCE.getDebug();
    }

    public static void setStudentMode(boolean studentMode) {
        ConfigUtils.studentMode = studentMode;
    }
}

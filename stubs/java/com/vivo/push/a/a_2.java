// Stand-in for the vivo push SDK's internal sender `a_2` (not served by any registry; obfuscated names as called): keeps the last report, sends nothing.
package com.vivo.push.a;

import android.content.Context;

import com.vivo.push.y;

public class a_2 {
    public static String lastValue;
    public static y lastCommand;

    public static void a(Context context, String value, y command) {
        lastValue = value;
        lastCommand = command;
    }
}

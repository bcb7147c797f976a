// Stand-in for the vivo push SDK's internal switch `f` (not served by any registry; obfuscated names as called): push cannot be turned on or off here, so both answer false.
package com.vivo.push.c;

import android.content.Context;

final class f {
    static boolean a(Context context) {
        return false;
    }

    static boolean b(Context context) {
        return false;
    }
}

// Stand-in for the vivo push SDK's internal store `r` (not served by any registry; obfuscated names as called): nothing is stored, so a() finds no model.
package com.vivo.push.util;

import android.content.Context;

import com.vivo.push.model.b;

public class r {
    public static b a(Context context) {
        return null;
    }
}

// Stand-in for Alipay security SDK's ModuleFactory (not served by any registry): no security module is present, so it answers null.
package com.alipay.security.mobile.module.context.core;

import android.content.Context;

public class ModuleFactory {
    public static SecurityModule getModule(Context context) {
        return null;
    }
}

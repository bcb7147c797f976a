/*
 * Gets a SecurityModule for an Android context by passing it to ModuleFactory, but returns null
 * without calling the factory when the context is null.
 */
package com.alipay.security.mobile.module.context;

import android.content.Context;

import com.alipay.security.mobile.module.context.core.ModuleFactory;
import com.alipay.security.mobile.module.context.core.SecurityModule;

public final class ModuleProvider {
    public static SecurityModule getModule(Context context) {
        if (context == null) {
            return null;
        }
        return ModuleFactory.getModule(context);
    }
}

// Stand-in for Alipay security SDK's SecurityModule (not served by any registry).
package com.alipay.security.mobile.module.context.core;

public interface SecurityModule {
}

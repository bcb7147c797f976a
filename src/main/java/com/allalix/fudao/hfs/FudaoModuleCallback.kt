/*
 * Marker interface for an ARouter provider that adds no methods of its own.
 */
package com.allalix.fudao.hfs

import com.alibaba.android.arouter.facade.template.IProvider

interface FudaoModuleCallback : IProvider

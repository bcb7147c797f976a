/*
 * Checks each HTTP result's code and posts an AccessInvalidEvent on RxBus when it is 10 or 1101;
 * every result is still judged accessible.
 */
package com.allalix.hfs.fudao.datasource.net.accessInvalid

import com.allalix.hfs.fudao.RxBus
import com.allalix.network.AccessibleCheckResult
import com.allalix.network.OnAccessibleCheckListener
import com.allalix.network.YxHttpResult

class AccessInvalidListener : OnAccessibleCheckListener {

    override fun check(result: YxHttpResult<Any>): AccessibleCheckResult {
        if (result.code == 10 || result.code == 1101) {
            RxBus.post(AccessInvalidEvent())
        }
        // Returned for every code, so the posted event is the only signal a matching code
        // produces.
        return AccessibleCheckResult.ACCESSIBLE
    }

}

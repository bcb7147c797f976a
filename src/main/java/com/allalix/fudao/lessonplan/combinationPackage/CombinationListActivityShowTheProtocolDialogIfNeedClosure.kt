/*
 * Wraps an action so invoking this closure just runs okAction.
 */
package com.allalix.fudao.lessonplan.combinationPackage

class CombinationListActivityShowTheProtocolDialogIfNeedClosure(val okAction: () -> Unit) : () -> Unit {
    override fun invoke() = okAction()
}

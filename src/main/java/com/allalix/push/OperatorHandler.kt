/*
 * Serializes JPush alias, tag and mobile-number requests through one FIFO queue. Each public
 * method wraps its request in an Operator with a fresh sequence, appends it and starts dispatch if
 * idle. Only the head is executed, and it stays queued until handleResult sees the SDK result for
 * its sequence. Success or a non-retryable error removes it and runs the next. A retryable code
 * re-executes the same operator after a delay, leaving the queue blocked until then.
 */
package com.allalix.push

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.JPushMessage
import com.allalix.push.Logger.logError
import com.allalix.push.Logger.logVerbose
import com.allalix.push.Operator.AddTags
import com.allalix.push.Operator.CleanTags
import com.allalix.push.Operator.DeleteAlias
import com.allalix.push.Operator.DeleteTags
import com.allalix.push.Operator.SetAlias
import com.allalix.push.Operator.SetMobileNumber
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal object OperatorHandler {
    /**
     * incrementAndGet yields 1, 2, 3 and so on, so every queued operator has a distinct sequence.
     */
    private var sequenceCounter = AtomicInteger(0)
    /**
     * Error codes treated as transient; any other non-zero code drops the operator without a
     * retry.
     */
    private val retryErrorCodes = setOf(6002, 6011, 6014, 6017, 6020, 6021, 6022, -996, -994)
    // 调用极光sdk的方法时，需要指定一个自增序列，极光sdk确认调用结果时会回调指定sdk返回结果，所以依靠这个序列号可以确定操作结果
    // 内部通过operator 进行封装
    var operators = mutableListOf<Operator>()

    // 保证同一时间只有一个操作在执行，上一个操作回调后再执行下一个
    private var dispatching = AtomicBoolean(false)

    private val mainHandler = Handler(Looper.getMainLooper())

    internal fun setAlias(context: Context, alias: String) {
        addOperator(SetAlias(sequenceCounter.incrementAndGet(), alias))
        startDispatch(context)
    }

    internal fun deleteAlias(context: Context) {
        addOperator(DeleteAlias(sequenceCounter.incrementAndGet()))
        startDispatch(context)
    }

    internal fun addTags(context: Context, tags: Set<String>) {
        addOperator(AddTags(sequenceCounter.incrementAndGet(), tags))
        startDispatch(context)
    }

    internal fun deleteTags(context: Context, tags: Set<String>) {
        addOperator(DeleteTags(sequenceCounter.incrementAndGet(), tags))
        startDispatch(context)
    }

    internal fun cleanTags(context: Context) {
        addOperator(CleanTags(sequenceCounter.incrementAndGet()))
        startDispatch(context)
    }

    internal fun setMobileNumber(context: Context, number: String) {
        addOperator(SetMobileNumber(sequenceCounter.incrementAndGet(), number))
        startDispatch(context)
    }

    internal fun handleResult(context: Context, jPushMessage: JPushMessage) {
        val seq = jPushMessage.sequence
        // A result whose sequence matches no queued operator is only logged, and the queue is not
        // advanced.
        val operator = operators.firstOrNull { it.sequence == seq }
        if (null == operator) {
            logError("handle nothing,errorCode=${jPushMessage.errorCode}")
            return
        }
        logVerbose("handleResult:$operator")
        when {
            jPushMessage.errorCode == 0 -> {
                logVerbose("success:$operator")
                removeOperator(operator)
                dispatchNext(context)
            }
            jPushMessage.errorCode !in retryErrorCodes -> {
                logError("failed:$operator,errorCode:${jPushMessage.errorCode}")
                logVerbose("can not retry:$operator")
                removeOperator(operator)
                dispatchNext(context)
            }
            else -> {
                logError("failed:$operator,errorCode:${jPushMessage.errorCode}")
                // Debug builds retry after 5000 ms, others after 30000 ms. The operator stays at
                // the head and keeps its sequence, so the next result is matched to it again.
                val delay = if (YxPush.isDebug) 5 * 1000L else 30 * 1000L
                logVerbose("retry in $delay ms:$operator")
                mainHandler.postDelayed({
                    operator.execute(context)
                }, delay)
            }
        }
    }

    private fun addOperator(operator: Operator) {
        operators.add(operator)
        logVerbose("add:$operator")
    }

    private fun removeOperator(operator: Operator) {
        operators.remove(operator)
        logVerbose("remove:$operator")
    }

    private fun startDispatch(context: Context) {
        // Only the caller that flips false to true starts execution; while a request is in flight,
        // later calls just leave their operator queued.
        if (dispatching.compareAndSet(false, true)) {
            dispatchNext(context)
        }
    }

    private fun dispatchNext(context: Context) {
        // Reads the head without removing it; removal happens only in handleResult.
        val operator = operators.firstOrNull()
        if (null != operator) {
            invoke(context, operator)
        } else {
            logVerbose("all operator done")
            // Clearing the flag lets the next enqueue restart dispatch.
            dispatching.set(false)
        }
    }

    private fun invoke(context: Context, operator: Operator) {
        logVerbose("invoke:$operator")
        operator.execute(context)
    }
}

/*
 * Wraps each JPush alias, tag or mobile-number call as an object carrying the sequence number
 * passed to the SDK, so a later result with that sequence can be matched back to it. Identity is
 * the sequence alone, which lets OperatorHandler find and remove a queued operator by sequence.
 * execute can be called again for a retry, resending the same sequence.
 */
package com.allalix.push

import android.content.Context
import cn.jpush.android.api.JPushInterface

internal abstract class Operator(val sequence: Int) {

    /**
     * 以sequence作为hash和equal的判断
     */
    override fun hashCode(): Int {
        return sequence
    }

    /**
     * Operators of different kinds are equal whenever their sequences match, e.g. SetAlias(3, a)
     * equals CleanTags(3); objects of any other type are never equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Operator) {
            sequence == other.sequence
        } else {
            false
        }
    }

    /**
     * Each call issues one SDK request; the outcome arrives asynchronously, not as a return value.
     */
    abstract fun execute(context: Context)

    class SetAlias(sequence: Int, val alias: String) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.setAlias(context, sequence, alias)
        }

        override fun toString(): String {
            return "SetAlias(sequence='$sequence',alias='$alias')"
        }
    }

    class DeleteAlias(sequence: Int) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.deleteAlias(context, sequence)
        }

        override fun toString(): String {
            return "DeleteAlias(sequence='$sequence)"
        }
    }

    class AddTags(sequence: Int, val tags: Set<String>) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.addTags(context, sequence, tags)
        }

        override fun toString(): String {
            return "AddTags(sequence='$sequence,tags=$tags)"
        }
    }

    class DeleteTags(sequence: Int, val tags: Set<String>) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.deleteTags(context, sequence, tags)
        }

        override fun toString(): String {
            return "DeleteTags(sequence='$sequence,tags=$tags)"
        }
    }

    class CleanTags(sequence: Int) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.cleanTags(context, sequence)
        }

        override fun toString(): String {
            return "CleanTags(sequence='$sequence)"
        }
    }

    class SetMobileNumber(sequence: Int, val number: String) : Operator(sequence) {
        override fun execute(context: Context) {
            JPushInterface.setMobileNumber(context, sequence, number)
        }

        override fun toString(): String {
            return "SetMobileNumber(sequence='$sequence,number='$number')"
        }
    }
}

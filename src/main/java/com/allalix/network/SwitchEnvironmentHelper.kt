/*
 * A process-wide mutable flag, false at start, marking whether the test environment is chosen.
 */
package com.allalix.network

object SwitchEnvironmentHelper {
    var isTestEnvironment: Boolean = false
}

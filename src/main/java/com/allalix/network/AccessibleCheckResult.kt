/*
 * A two-valued outcome type with no fields or behaviour of its own.
 */
package com.allalix.network

enum class AccessibleCheckResult { ACCESSIBLE, HANDLED }

/*
 * Class annotation kept at runtime, so reflection can read its base URL and optional name.
 */
package com.allalix.network

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BaseUrl(val value: String, val name: String = "")

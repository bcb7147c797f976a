package com.allalix.fudao.web

/** Web page addresses of the tutoring part (written from its callers). */
object WebUtils {

    /** [path] under [base], with exactly one slash between them. */
    fun buildUrl(base: String, path: String): String = base.trimEnd('/') + "/" + path.trimStart('/')
}

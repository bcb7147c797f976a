/*
 * Identifies one page of a PDF file and converts it to and from a URL on BASE_URL. The path
 * parameter holds the file path Base64-encoded and then URI-encoded, and the page parameter holds
 * the page number. Two requests are equal when both path and page match.
 */
package com.allalix.fudao.glide.pdf

import android.net.Uri
import android.util.Base64

class PDFRequest {
    var path: String = ""

    var page: Int = 0

    companion object {
        const val BASE_URL = "http://pdf.pdf-loader.example"
    }

    constructor(url: String) {
        val uri = Uri.parse(url)
        // getQueryParameter returns the value already URI-decoded, so decodePath only has to
        // reverse the Base64 step done by encodePath.
        path = uri.getQueryParameter("path")
        path = decodePath(path)
        page = uri.getQueryParameter("page").toInt()
    }

    constructor(path: String, page: Int) {
        this.path = path
        this.page = page
    }

    fun toUrl(): String {
        return "$BASE_URL?path=${encodePath(path)}&page=$page"
    }

    /**
     * 使用Base64编码URI
     */
    private fun encodePath(path: String): String {
        return Uri.encode(Base64.encodeToString(path.toByteArray(), Base64.DEFAULT))
    }

    private fun decodePath(path: String): String {
        return String(Base64.decode(path, Base64.DEFAULT))
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other is PDFRequest) {
            return other.path == path && other.page == page
        }
        return false
    }

    override fun hashCode(): Int {
        return path.hashCode() + page
    }
}

/*
 * Caches MuPDFCore documents by file path so that reopening the same PDF reuses one instance.
 * openDocument is synchronized and leaves at most one entry in the map.
 */
package com.allalix.fudao.glide.pdf

import com.artifex.mupdf.MuPDFCore

/**
 * 保存相关PDF文档避免重复打开
 */
object PDFStore {
    private val documents = mutableMapOf<String, MuPDFCore>()

    @Synchronized
    fun openDocument(path: String): MuPDFCore {
        // Asking for a different path calls closeAll first. A cached core is reused only while c()
        // returns false; otherwise it is removed and a new one is opened.
        if (documents.isNotEmpty()) {
            val doc = documents[path]
            if (doc != null) {
                if (!doc.c()) {
                    return doc
                } else {
                    documents.remove(path)
                }
            } else {
                closeAll()
            }
        }
        return MuPDFCore(path).apply {
            documents[path] = this
        }
    }

    fun closeDocument(path: String) {
        documents[path]?.b()
        documents.remove(path)
    }

    fun closeAll() {
        documents.forEach { (_, core) ->
            core.b()
        }
        documents.clear()
    }
}

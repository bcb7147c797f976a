/*
 * Registers with Glide a loader factory from GlideUrl models to InputStream. Each build call
 * returns a new PDFGlideLoader and ignores the multi-model factory, and teardown has nothing to
 * release.
 */
package com.allalix.fudao.glide.pdf

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class PDFGlideLoaderFactory: ModelLoaderFactory<GlideUrl, InputStream> {
    override fun teardown() {
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
        return PDFGlideLoader()
    }
}

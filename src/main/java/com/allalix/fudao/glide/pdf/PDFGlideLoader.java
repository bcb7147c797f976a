/*
 * Glide model loader that claims only URLs starting with the PDF request base URL and turns each
 * into load data keyed by that URL, served by a PDF page fetcher that gets the requested width as
 * its size limit.
 */
package com.allalix.fudao.glide.pdf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

public class PDFGlideLoader implements ModelLoader<GlideUrl, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl glideUrl, int width, int height, @NonNull Options options) {
        return new LoadData<>(glideUrl, new PDFUriDataFetcher(glideUrl, width));
    }

    @Override
    public boolean handles(@NonNull GlideUrl glideUrl) {
        return glideUrl.toStringUrl().startsWith(PDFRequest.BASE_URL);
    }
}

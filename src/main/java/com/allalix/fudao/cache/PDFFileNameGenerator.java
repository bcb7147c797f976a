/*
 * Builds cache keys for document URLs. If the URL's file part contains exactly one '=' and the
 * text after it is at least 32 characters, the first 32 of those characters are used. For example,
 * "/doc?id=" followed by 40 characters keeps the first 32. Failing that, the key comes from the
 * URL path, then from the whole URL. A malformed URL gives null.
 */
package com.allalix.fudao.cache;

import android.text.TextUtils;

import com.allalix.fudao.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

import timber.log.Timber;

public class PDFFileNameGenerator extends Downloader.DefaultFileNameGenerator {
    @Override
    public String generate(String url) {
        try {
            URL demoUrl = new URL(url);
            // getFile includes the query, so an '=' in the query string is found here.
            String[] split = demoUrl.getFile().split("=");

            if (split.length == 2 && split[1].length() >= 32) {
                return split[1].substring(0, 32);
            }
            String path = demoUrl.getPath();
            if (!TextUtils.isEmpty(path)) {
                return StringUtils.toCacheKey(path);
            }
            return super.generate(url);
        } catch (MalformedURLException e) {
            Timber.e(e);
            return null;
        }
    }
}

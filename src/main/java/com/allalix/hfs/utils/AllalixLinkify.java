/*
 * Turns regex matches in a Spannable into clickable links that open the app's own WebViewActivity
 * instead of an external browser. addCustomLinks walks every match of the pattern and drops those
 * the optional MatchFilter rejects. For each match it keeps, makeUrl applies the optional
 * TransformFilter and then normalises or adds the scheme prefix. applyLink then attaches an
 * AllalixUrlSpan over the matched range. The span keeps the link colour but draws no underline.
 */
package com.allalix.hfs.utils;

import android.content.Intent;
import android.os.Parcel;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.allalix.hfs.h5.WebViewActivity;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现url链接点击自动跳转
 */
public class AllalixLinkify extends Linkify {

    private static final void applyLink(final String url, final int start,
                                 final int end, final Spannable text) {
        AllalixUrlSpan span = new AllalixUrlSpan(url);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the match outside the link.
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static final boolean addCustomLinks(Spannable s, Pattern p, String scheme,
                                   MatchFilter matchFilter, TransformFilter transformFilter) {
        boolean hasMatches = false;
        // A null scheme gives an empty prefix. Locale.ROOT keeps the lowercasing the same on
        // devices with other locales, such as Turkish ones.
        String prefix = (scheme == null) ? "" : scheme.toLowerCase(Locale.ROOT);

        Matcher m = p.matcher(s);

        while (m.find()) {
            int start = m.start();
            int end = m.end();
            boolean allowed = true;

            if (matchFilter != null) {
                allowed = matchFilter.acceptMatch(s, start, end);
            }

            if (allowed) {
                // The scheme goes in as a one-element array, so schemes[0] in makeUrl is always
                // this prefix.
                String url = makeUrl(m.group(0), new String[]{prefix}, m,
                        transformFilter);

                applyLink(url, start, end, s);
                hasMatches = true;
            }
        }

        return hasMatches;
    }

    private static final String makeUrl(String url, String[] schemes, Matcher matcher,
                                   TransformFilter transformFilter) {
        String result = url;

        if (transformFilter != null) {
            result = transformFilter.transformUrl(matcher, result);
        }

        boolean hasPrefix = false;

        for (int i = 0; i < schemes.length; i++) {
            if (result.regionMatches(true, 0, schemes[i], 0,
                    schemes[i].length())) {
                hasPrefix = true;
                if (!result.regionMatches(false, 0, schemes[i], 0,
                        schemes[i].length())) {
                    result = schemes[i]
                            + result.substring(schemes[i].length());
                }

                break;
            }
        }

        if (!hasPrefix) {
            result = schemes[0] + result;
        }

        return result;
    }


    public static class AllalixUrlSpan extends URLSpan {

        public AllalixUrlSpan(String url) {
            super(url);
        }

        /**
         * Rebuilds the span from a Parcel, so it can be restored the same way as a plain URLSpan.
         */
        public AllalixUrlSpan(Parcel src) {
            super(src);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Setting the link colour ourselves and turning off the underline replaces URLSpan's
            // default underlined style.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // This replaces URLSpan's default ACTION_VIEW launch: the URL goes to WebViewActivity
            // as the "url" extra, with "backMode" set to true.
            Intent intent = new Intent(widget.getContext(), WebViewActivity.class);
            intent.putExtra("url",getURL());
            intent.putExtra("backMode",true);
            widget.getContext().startActivity(intent);
        }
    }

}

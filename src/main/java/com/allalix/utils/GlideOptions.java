package com.allalix.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores, in the shape Glide's generator gives it (the generator is
 * not run); this app's modules add no options of their own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}

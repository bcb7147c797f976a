/*
 * Forwards Glide's setup hooks to one GlideConfiguration and supplies a factory that makes every
 * RequestManager a GlideRequests. applyOptions, registerComponents and the manifest-parsing switch
 * all come from that delegate, and no module classes are excluded.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.allalix.utils.GlideConfiguration;
import com.allalix.utils.GlideRequests;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for the app module GlideConfiguration (the
 * processor is not run: GlideRequests is in the tree). Glide finds it by this name.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfiguration appGlideModule = new GlideConfiguration();

    GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * This method and getRequestManagerFactory override package-private members, which is why the
     * class has to sit in Glide's own package.
     */
    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each build call returns a new GlideRequests over the given lifecycle and tree node, so
        // the RequestManagers Glide hands out through this factory are the app's GlideRequests
        // subclass.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}

package com.allalix.haofenshu;

import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import java.nio.ByteBuffer;
import java.util.Map;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app starts as on a phone: the manifest's content providers are created before App.onCreate (OkDownloadProvider
 * sets OkDownload up). Robolectric 4.18.1 does this only when its test environment's installContentProviders is on,
 * which is off unless set; META-INF/services names this plugin, which Robolectric's injector takes for its environment.
 */
public class ManifestProviders extends AndroidSandbox.TestEnvironmentSpec {
    public ManifestProviders() {
        super(Environment.class);
    }

    public static class Environment extends AndroidTestEnvironment {
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }

        /**
         * FileProvider keeps each authority's folders in a static cache, read as the provider starts: on a phone they stay
         * where they are, but each test has its own, so this test's app reads them again (not the class's first test's).
         */
        @Override
        public void setUpApplicationState(String tmpDirName, Configuration config, AndroidManifest appManifest) {
            ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
            // The native graphics runtime looks up its java.nio and FileDescriptor classes on the first call that needs them
            // (a buffer copy, a decode from a file descriptor) with the JNIEnv of whichever thread called last: two image
            // loads starting together on the app's pools gave one thread the other's JNIEnv, the lookup failed and the
            // JVM aborted (exit code 134). One such call here, on this thread before the app's, makes the lookup once.
            DefaultNativeRuntimeLoader.injectAndLoad();
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
            super.setUpApplicationState(tmpDirName, config, appManifest);
        }
    }
}

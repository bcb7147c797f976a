package com.allalix.haofenshu;

import android.support.v4.content.FileProvider;

import java.util.Map;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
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
            super.setUpApplicationState(tmpDirName, config, appManifest);
        }
    }
}

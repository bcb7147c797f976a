package com.allalix.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Stops the runtime's finalizer watchdog, which kills the app when a finalizer runs too long. */
public class WatchDogKiller {

    public static void stopWatchDog() {
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instance = clazz.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            Object daemon = instance.get(null);
            Method stop = clazz.getSuperclass().getDeclaredMethod("stop");
            stop.setAccessible(true);
            stop.invoke(daemon);
        } catch (Throwable e) {
            Log.w("WatchDogKiller", "stopWatchDog: " + e);
        }
    }
}

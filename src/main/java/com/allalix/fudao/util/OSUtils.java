package com.allalix.fudao.util;

import android.hardware.Camera;

/**
 * Device checks (written from its callers).
 */
public class OSUtils {

    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }
}

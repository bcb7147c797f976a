package com.allalix.permission;

import android.app.Activity;

/**
 * Entry point: {@code Granter.with(activity).permissions(...).request(granted[, denied])} asks for
 * runtime permissions through the activity (see PermissionHandler).
 */
public class Granter {

    private final Activity activity;

    private Granter(Activity activity) {
        this.activity = activity;
    }

    public static Granter with(Activity activity) {
        return new Granter(activity);
    }

    public PermissionHandler permissions(String... permissions) {
        return new PermissionHandler(activity, permissions);
    }

    public PermissionHandler permission(String permission) {
        return permissions(permission);
    }
}

/*
 * Headless fragment that hosts the runtime permission request and forwards resume events and
 * permission results to the PermissionHandler set on it; with no handler set, both are ignored.
 */
package com.allalix.permission;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class RequestPermissionFragment extends Fragment {

    private PermissionHandler handler;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the handler reference across configuration changes, so a
        // result that arrives after a rotation still reaches it.
        setRetainInstance(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // Each resume, including the one after the system dialog closes or after returning
            // from settings, runs the handler's check again.
            handler.request();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        if (handler != null) {
            handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void setHandler(final PermissionHandler handler) {
        this.handler = handler;
    }

    public PermissionHandler getHandler() {
        return this.handler;
    }
}

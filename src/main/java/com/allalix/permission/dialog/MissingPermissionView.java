/*
 * Callbacks for a missing-permission view: shown, settings pressed, cancel pressed, and closed.
 */
package com.allalix.permission.dialog;

public interface MissingPermissionView {

    void onShow();

    void onSettingsClick();
    void onCancelClick();

    void onClose();
}

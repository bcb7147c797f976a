/*
 * Runs the Android runtime permission request for one activity through a headless fragment. A
 * public request method stores the listeners and calls startRequest, which grants at once if every
 * permission is already held, and otherwise attaches the fragment and asks the system through it.
 * The fragment hands results back to onRequestPermissionsResult. It also calls request() on every
 * resume, which re-checks after the system dialog or the settings screen. A denial either goes
 * straight to the denied listeners or first shows a non-cancelable dialog offering Close or
 * Settings. notifyGranted and notifyDenied both clear the in-flight flag and remove the fragment.
 */
package com.allalix.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.allalix.permission.callback.OnDeniedListener;
import com.allalix.permission.callback.OnDeniedListener2;
import com.allalix.permission.callback.OnGrantedListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHandler {

    private static final String FRAGMENT_TAG = "com.allalix.permission.fragment";
    private static final String PACKAGE_PREFIX = "package:";
    /**
     * Tags this handler's system permission requests; only a result carrying this code can take
     * the granted branch.
     */
    private static final int REQUEST_CODE = 200;

    private AlertDialog rationaleDialog;
    private Activity activity;
    private String[] permissions;
    private RequestPermissionFragment fragment;
    /**
     * True while a system permission request is pending; it stops a second request from starting
     * while the first is open.
     */
    private boolean requesting = false;
    /**
     * Once true, request() returns at once, so later fragment resumes do not ask again;
     * startRequest resets it.
     */
    private boolean granted = false;
    private boolean showRationale;
    private OnGrantedListener grantedListener;
    private OnDeniedListener deniedListener;
    private OnDeniedListener2 deniedListener2;

    /**
     * Creates a PermissionHandler
     *
     * @param activity    the activity
     * @param permissions the required permissions
     */
    PermissionHandler(final Activity activity, final String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.showRationale = true;
    }

    /**
     * Request user permission(s)
     */
    void request() {
        // Called from the fragment's onResume, so it must stay quiet after a grant and cheap when
        // nothing is pending.
        if (granted) {
            return;
        }

        if (hasAllPermissions()) {
            notifyGranted();
            return;
        }

        requestInFragment(permissions);
    }

    /**
     * Receives permission request result
     *
     * @param requestCode  request code
     * @param permissions  permissions
     * @param grantResults permission request results
     */
    void onRequestPermissionsResult(final int requestCode,
                                    @NonNull final String[] permissions,
                                    @NonNull final int[] grantResults) {
        // Success is decided by checking the permissions again rather than by reading
        // grantResults; a result with any other request code falls into the denial branch too.
        if (requestCode == REQUEST_CODE && hasAllPermissions()) {
            notifyGranted();
        } else {
            final int size = grantResults.length;
            final List<String> deniedPermissions = new ArrayList<>();

            // grantResults and permissions are parallel arrays, so index i pairs each result with
            // its permission name.
            for (int i = 0; i < size; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // With the rationale shown, the denied listeners are not called until the user presses
            // Close; pressing Settings reports nothing yet.
            if (showRationale) {
                showRationaleDialog(deniedPermissions);
            } else {
                notifyDenied(deniedPermissions);
            }
        }
    }

    /**
     * Checks and requests user permission(s)
     */
    private void startRequest() {
        // Clearing granted lets a handler that was granted before run a fresh request.
        granted = false;
        if (hasAllPermissions()) {
            notifyGranted();
            return;
        }
        // An existing fragment is reused; detachFragment sets this back to null after each
        // outcome, so a later request attaches again.
        if (fragment == null) {
            fragment = attachFragment();
        }
        requestInFragment(permissions);
    }

    public void request(final OnGrantedListener grantedListener) {
        this.grantedListener = grantedListener;
        startRequest();
    }

    /**
     * Checks and requests user permission(s)
     *
     * @param grantedListener the {@code OnGrantedListener} interface's callback
     * @param deniedListener  the {@code OnDeniedListener} interface's callback
     */
    public void request(final OnGrantedListener grantedListener,
                        final OnDeniedListener deniedListener) {
        this.grantedListener = grantedListener;
        this.deniedListener = deniedListener;
        startRequest();
    }

    /**
     * Checks and requests user permission(s)
     *
     * @param grantedListener the {@code OnGrantedListener} interface's callback
     * @param deniedListener  the {@code OnDeniedListener2} interface's callback
     */
    public void request(final OnGrantedListener grantedListener,
                        final OnDeniedListener2 deniedListener) {
        this.grantedListener = grantedListener;
        this.deniedListener2 = deniedListener;
        startRequest();
    }

    /**
     * Set whether show the rationale
     *
     * @param showRationale true if display the rationale
     * @return PermissionHandler instance
     */
    public PermissionHandler setShowRationale(final boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    /**
     * Returns <code>true</code> if the user has all the necessary permissions
     * <code>false</code> otherwise
     *
     * @return boolean
     */
    boolean hasAllPermissions() {
        // Below API 23 there are no runtime permissions, so the check always succeeds there.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // An empty permissions array finds no missing permission and returns true.
        for (final String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted callback
     */
    void notifyGranted() {
        // State is reset and the fragment removed before the callback runs, so the listener can
        // start a new request from inside onGranted.
        requesting = false;
        granted = true;
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            rationaleDialog.dismiss();
        }
        detachFragment();
        if (grantedListener != null) {
            grantedListener.onGranted();
        }
    }

    /**
     * Denied callback
     */
    void notifyDenied(List<String> deniedPermissions) {
        requesting = false;
        detachFragment();
        // When both denied listeners are set, both fire, the list-taking one first.
        if (deniedListener2 != null) {
            deniedListener2.onDenied(deniedPermissions);
        }
        if (deniedListener != null) {
            deniedListener.onDenied();
        }
    }

    /**
     * Get request permissions
     *
     * @return Permissions array
     */
    String[] getPermissions() {
        return permissions;
    }

    /**
     * Requests the permissions through the attached fragment
     *
     * @param permissions permissions to request
     */
    @SuppressLint("NewApi")
    private void requestInFragment(final String[] permissions) {
        // The system permission dialog pauses and resumes the host, and the fragment's onResume
        // then calls request(); this guard keeps that resume from issuing a second request.
        if (requesting) {
            return;
        }

        requesting = true;
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    /**
     * 拒绝时显示的对话框
     *
     * @param deniedPermissions 拒绝的权限组
     */
    private void showRationaleDialog(final List<String> deniedPermissions) {
        // The retained fragment may now belong to a newer activity instance, for example after a
        // rotation, so the dialog is built on that activity.
        if (fragment != null && fragment.getActivity() != null) {
            activity = fragment.getActivity();
        }

        // The dialog is rebuilt for each denial, so its close button reports the current denied
        // list.
        if (rationaleDialog == null || !rationaleDialog.isShowing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("授权失败");
            builder.setMessage("当前应用缺少必要权限。\n\n请到应用详情-权限-打开相关的权限。\n\n授权成功后返回即可。");
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    notifyDenied(deniedPermissions);
                }
            });

            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openAppSettings();
                }
            });
            // With cancel disabled, the user has to pick Close or Settings, so one of the two
            // outcomes always follows.
            builder.setCancelable(false);
            rationaleDialog = builder.create();
        }
        rationaleDialog.show();
    }

    /**
     * Attach runtime permission fragment
     *
     * @return the RequestPermissionFragment instance
     */
    private RequestPermissionFragment attachFragment() {
        // Looks up the fragment by tag first, so an instance retained across recreation is reused
        // instead of being added twice.
        final FragmentManager fragmentManager = activity.getFragmentManager();

        RequestPermissionFragment fragment = (RequestPermissionFragment)
            fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestPermissionFragment();
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // Running the pending transaction now attaches the fragment before requestPermissions
            // is called on it just after.
            fragmentManager.executePendingTransactions();
        }
        // Points the fragment back at this handler so results and resumes reach the current
        // instance.
        fragment.setHandler(this);
        return fragment;
    }

    /**
     * Remove permission request fragment
     */
    private void detachFragment() {
        final FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        // Cleared even when no fragment was attached, so startRequest will always attach a fresh
        // one next time.
        fragment = null;
    }

    /**
     * Opens application settings
     */
    private void openAppSettings() {
        // Clearing the flag lets the fragment's onResume, after the user returns from settings,
        // check again and either grant or ask again.
        requesting = false;
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI selects this app's own details page in the system settings.
        intent.setData(Uri.parse(PACKAGE_PREFIX + activity.getPackageName()));
        activity.startActivity(intent);
    }
}

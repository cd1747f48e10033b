/*
 * Wraps the AndroidX permission check so that a RuntimeException thrown during the check becomes a
 * denied result and never reaches the caller.
 */
package com.tordavio.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        try {
            return ContextCompat.checkSelfPermission(context, permission);
        } catch (RuntimeException e) {
            // Callers treat a failed check as not granted.
            return PackageManager.PERMISSION_DENIED;
        }
    }
}

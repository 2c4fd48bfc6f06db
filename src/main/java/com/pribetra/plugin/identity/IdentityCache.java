/*
 * Resolves an identity string once per process and caches it in a volatile static. Double-checked
 * locking means only the first caller scans the sources. Sources are tried in
 * IdentitySource.sources() order, and the first non-null read wins. A source that throws is
 * skipped, and IdentityException is raised when no source yields a value.
 */
package com.pribetra.plugin.identity;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pribetra.plugin.exception.IdentityException;

public class IdentityCache {

    private static volatile String cachedIdentity = null;

    public static String getIdentity(final Context context, final boolean allowRefresh) throws IdentityException {

        //读取缓存
        String result = cachedIdentity;
        if (result == null) {
            synchronized (IdentityCache.class) {
                result = cachedIdentity;
                if (result == null) {
                    for (IdentitySource source : IdentitySource.sources()) {
                        try {
                            result = source.read(context);
                            cachedIdentity = result;
                        } catch (IdentityException ignore) {
                        }
                        if (result != null) {
                            return result;
                        }
                    }
                    throw new IdentityException();
                }
            }
        }
        return result;

    }

    //未授予权限时抛出SecurityException
    static void enforcePermission(final Context context, final String permission) {
        // Checks this app's own grant for the permission; anything but granted raises
        // SecurityException.
        if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission " + permission + " is required");
        }
    }

}

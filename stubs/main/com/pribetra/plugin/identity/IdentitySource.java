/*
 * sources yields a single source, which throws IdentityException when the Android ID is null or
 * empty.
 */
package com.pribetra.plugin.identity;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.pribetra.plugin.exception.IdentityException;

import java.util.Collections;

/**
 * Stand-in for the outside payment plugin's device identity sources: here only the Android ID.
 */
public abstract class IdentitySource {

    public static Iterable<IdentitySource> sources() {
        return Collections.<IdentitySource>singletonList(new IdentitySource() {
            @Override
            public String read(Context context) throws IdentityException {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(id)) {
                    throw new IdentityException();
                }
                return id;
            }
        });
    }

    public abstract String read(Context context) throws IdentityException;
}

/*
 * Background thread that records, in the private "PelmeVo" preferences file, that the first run is
 * over by setting "first_in" to false.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Context;
import android.content.SharedPreferences;

class FirstRunPrefsThread extends Thread{
    final ContainerActivity activity;

    FirstRunPrefsThread(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences sharedPrefs;
        SharedPreferences.Editor edit;
        sharedPrefs = activity.getSharedPreferences("PelmeVo", Context.MODE_PRIVATE);
        edit = sharedPrefs.edit();
        edit.putBoolean("first_in", false);
        // commit writes synchronously, which is why this runs off the caller's thread.
        edit.commit();
    }
}

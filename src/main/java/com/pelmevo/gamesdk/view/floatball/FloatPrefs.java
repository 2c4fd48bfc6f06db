/*
 * Keeps the floating ball's x, y, docked side and a display-on-home flag in a private
 * SharedPreferences file. Each getter reopens the file through the stored context. Each setter
 * commits synchronously, so the value is written before the call returns.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.content.Context;
import android.content.SharedPreferences;

public class FloatPrefs {
    private Context context;
    public FloatPrefs(Context context) {
        this.context = context;
    }
    /**
     * All saved values live under this file name, so renaming it loses them.
     */
    private SharedPreferences getPrefs() {return context.getSharedPreferences("prefer_floating", Context.MODE_PRIVATE);}
    private SharedPreferences.Editor getEditor() {return getPrefs().edit();}
    /**
     * Defaults when nothing is saved: x 0, y 150, docked left and displayed on home.
     */
    public float getFloatX() {return getPrefs().getFloat("float_x", 0.0f);}
    public void saveFloatX(float x) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat("float_x", x);
        editor.commit();
    }
    public void saveDisplayOnHome(boolean show) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("display_on_home", show);
        editor.commit();
    }
    public float getFloatY() {return getPrefs().getFloat("float_y", 150.0f);}
    public void saveFloatY(float y) {
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat("float_y", y);
        editor.commit();
    }
    public void saveIsRight(boolean right) {
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean("is_right", right);
        editor.commit();
    }
    public boolean isDisplayOnHome() {return getPrefs().getBoolean("display_on_home", true);}
    public boolean isRight() {return getPrefs().getBoolean("is_right", false);}
}

/*
 * Five public string constants that other code can share as keys. The class has no state or
 * behaviour.
 */
package com.pelmevo.gamesdk.view.floatball;

public class FloatConstants {

    public static final String PREFER_FLOATING = "prefer_floating";

    public static final String FLOAT_X = "float_x";

    public static final String FLOAT_Y = "float_y";

    public static final String DISPLAY_ON_HOME = "display_on_home";

    public static final String IS_RIGHT = "is_right";
}

package com.melteto.dhxt.views;

import android.widget.PopupWindow;

/**
 * A message popup over the game page; MainActivity declares one and shows none yet.
 */
public class H5MessageWindow extends PopupWindow {
}

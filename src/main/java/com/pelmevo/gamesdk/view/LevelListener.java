/*
 * Receives each password-strength level, 0 to 3, that SafetyView applies.
 */
package com.pelmevo.gamesdk.view;

public interface LevelListener {
    void onLevelChanged(int level);
}

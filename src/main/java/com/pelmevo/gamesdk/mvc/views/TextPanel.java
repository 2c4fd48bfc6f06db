/*
 * Panel contract with show and hide hooks and a method that receives text.
 */
package com.pelmevo.gamesdk.mvc.views;

public interface TextPanel {
    void onShow();
    void onHide();
    void onText(String text);
}

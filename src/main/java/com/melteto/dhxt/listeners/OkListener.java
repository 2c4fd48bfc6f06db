/*
 * Callback with one confirm method and one cancel method.
 */
package com.melteto.dhxt.listeners;

public interface OkListener {
    void ok();

    void cancel();
}

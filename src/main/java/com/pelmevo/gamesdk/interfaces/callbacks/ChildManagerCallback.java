/*
 * onSwitchChild passes the chosen User.ChildUser, while onAddChild and onReturn carry nothing and
 * leave navigation to the host.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The child-account manager of the person centre: add a child, switch to one, or back.
 */
public interface ChildManagerCallback {
    void onAddChild();
    void onSwitchChild(User.ChildUser childUser);

    void onReturn();
}

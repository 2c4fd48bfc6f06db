/*
 * onUpgraded passes the upgraded User, while onReturn, onUpgradeByPhone and onShowAgreement carry
 * no data.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The page that upgrades a guest to an account.
 */
public interface UpgradeCallback {
    void onReturn();
    void onUpgraded(User user);
    void onUpgradeByPhone();
    void onShowAgreement();
}
